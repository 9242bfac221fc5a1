/*
 * Shows an account screen with a withdraw button gated by a balance threshold, a formatted amount
 * and an account number that is copied on tap. The constructor reads a SessionManager value and
 * parses it into balanceValue before onCreate runs. onCreate binds the views and sets the
 * formatted amount text. onClick dispatches on the view id to the withdraw check, back navigation
 * or the clipboard copy.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;

import io.codec.StringTableDecoder;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class AccountNumberActivity extends IdleTimeoutActivity implements View.OnClickListener {

    private Button withdrawButton;
    private TextView backButton;
    private TextView balanceText;
    private TextView accountNumberText;

    /**
     * Threshold in the same units as balanceValue: a balance of 14999 shows the notice dialog,
     * while 15000 opens WithdrawActivity.
     */
    private int minimumAmount = 15000;
    private String balanceRaw;
    private int balanceValue;

    public AccountNumberActivity() {
        // Runs at construction, before onCreate, so SessionManager must already hold this value;
        // the replacement strips text from it ahead of the numeric parse below.
        this.balanceRaw = SessionManager.getInstance().getRegion().replace(StringTableDecoder.decodeString(4881), StringTableDecoder.decodeString(4882));
        // Integer.parseInt throws NumberFormatException if any non-digit text is left after the
        // replace and trim, which aborts creating the activity.
        this.balanceValue = Integer.parseInt(balanceRaw.replace(StringTableDecoder.decodeString(4883), StringTableDecoder.decodeString(4884)).trim());
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dj);

        this.withdrawButton = (Button) findViewById(R.id.cl);
        this.withdrawButton.setOnClickListener(this);

        this.backButton = (TextView) findViewById(R.id.a3z);
        this.backButton.setOnClickListener(this);

        String balanceText = SessionManager.getInstance().getTimezone();
        DecimalFormat df = new DecimalFormat(StringTableDecoder.decodeString(4885));
        // At most 11 trailing characters reach BigDecimal, so a 14-character digit string
        // "12345678901234" becomes "45678901234", while shorter strings pass whole; any
        // non-numeric character makes BigDecimal throw.
        this.balanceText = (TextView) findViewById(R.id.a3s);
        // Only the last 11 characters are formatted
        this.balanceText.setText(StringTableDecoder.decodeString(4886) + df.format(new BigDecimal(balanceText.length() > 11
                ? balanceText.substring(balanceText.length() - 11) : balanceText)));

        this.accountNumberText = (TextView) findViewById(R.id.a42);
        this.accountNumberText.setOnClickListener(this);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.cl) {
            // balanceValue is fixed when the activity is constructed, so a balance that changes
            // later is not seen until a new instance is created.
            if (balanceValue < minimumAmount) {
                final NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(StringTableDecoder.decodeString(4887));
                dialog.messageText.setText(StringTableDecoder.decodeString(4888));
            } else {
                Intent intent = new Intent(this, WithdrawActivity.class);
                intent.putExtra(StringTableDecoder.decodeString(4889), StringTableDecoder.decodeString(4890));
                startActivityForResult(intent, 1);
            }
        } else if (v.getId() == R.id.a3z) {
            onBackPressed();
        } else if (v.getId() == R.id.a42) {
            // The copied text is taken straight from the displayed TextView, so whatever the
            // layout or onCreate put there is what lands on the clipboard, and a long toast
            // confirms the copy.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(StringTableDecoder.decodeString(4891));
            ClipData clip = ClipData.newPlainText(StringTableDecoder.decodeString(4892), accountNumberText.getText().toString());
            clipboard.setPrimaryClip(clip);
            Context context = v.getContext();
            CharSequence text = StringTableDecoder.decodeString(4893);
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(context, text, duration);
            toast.show();
        }

    }
}
