/*
 * Confirmation screen that reads message and code extras at creation and wires a back button and a
 * second button. Back finishes with no result set. The second button opens an ExitConfirmDialog
 * whose two buttons are handled by ShareClickListener and ShareDismissClickListener. When a
 * response passes AppUtils2.handleResponseAlt, onResult shows a NoticeDialog whose OK button is
 * handled by FinishWithResultClickListener.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.ExitConfirmDialog;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;

import io.codec.StringTableDecoder;

public class csmatSTDA extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {
    String code;

    @Override
    public final void onResult(Object... o) {
        if (AppUtils2.handleResponseAlt((String) o[0], this)) {
            final NoticeDialog dialog = new NoticeDialog(this);
            // The transparent window background means only the dialog's own layout is drawn, not
            // the default window frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            dialog.titleText.setText(StringTableDecoder.decodeString(7928));
            dialog.messageText.setText(StringTableDecoder.decodeString(7929));
            dialog.okButton.setText(StringTableDecoder.decodeString(7930));

            dialog.okButton.setOnClickListener(new FinishWithResultClickListener(this, dialog));
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing without setResult hands the caller RESULT_CANCELED, which
        // TransactionPickActivity ignores.
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.b5) {
            onBackPressed();
        } else if (view.getId() == R.id.d0) {
            final ExitConfirmDialog dialog = new ExitConfirmDialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            dialog.titleText.setText(StringTableDecoder.decodeString(7924));
            dialog.messageText.setText(StringTableDecoder.decodeString(7925));
            dialog.confirmButton.setText(StringTableDecoder.decodeString(7926));
            dialog.cancelButton.setText(StringTableDecoder.decodeString(7927));

            dialog.confirmButton.setOnClickListener(new ShareClickListener(this, dialog));
            dialog.cancelButton.setOnClickListener(new ShareDismissClickListener(this, dialog));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_share);

        final TextView titleText = (TextView) findViewById(R.id.j7);
        titleText.setText(StringTableDecoder.decodeString(7920));

        final Button backButton = (Button) findViewById(R.id.b5);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        final Button cancelButton = (Button) findViewById(R.id.d0);
        cancelButton.setOnClickListener(this);
        cancelButton.setText(StringTableDecoder.decodeString(7921));

        // The launching intent must carry extras; both values come from it, keyed by decoded
        // names.
        message = getIntent().getExtras().getString(StringTableDecoder.decodeString(7922));
        code = getIntent().getExtras().getString(StringTableDecoder.decodeString(7923));
    }

    String message;
}
