package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

/**
 * Cash withdrawal, opened by AccountNumberActivity once the balance reaches its minimum and by
 * app.ui.main.activity.MenuActivity below its limit. It sends the amount to withdraw through
 * RequestTask, with the device id, user id and session id as that menu appends them; an empty
 * amount gets a notice instead. An accepted answer shows a notice whose OK closes this screen with
 * the extra the menu's onActivityResult reads (id 4639), so the menu closes too.
 */
public class WithdrawActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

    private EditText amountInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_page);
        ((TextView) findViewById(R.id.result_title)).setText(R.string.withdraw_title);
        ((TextView) findViewById(R.id.result_text)).setText(R.string.withdraw_text);
        amountInput = (EditText) findViewById(R.id.result_input);
        amountInput.setVisibility(View.VISIBLE);
        View confirm = findViewById(R.id.result_confirm);
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(this);
        findViewById(R.id.result_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.result_confirm) {
            String amount = amountInput.getText().toString().trim();
            if (amount.isEmpty()) {
                NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(R.string.withdraw_title);
                dialog.messageText.setText(R.string.withdraw_empty);
                return;
            }
            String did = AppUtils2.deviceId(this);
            new RequestTask(this, this).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(4375) + did
                    + StringTableDecoder.decodeString(4376) + userId + StringTableDecoder.decodeString(4377) + sessionId
                    + StringTableDecoder.decodeString(4378) + amount, 0);
        } else if (v.getId() == R.id.result_back) {
            onBackPressed();
        }
    }

    @Override
    public final void onResult(Object... result) {
        if (AppUtils2.handleResponse((String) result[0], this)) {
            showOutcome(StringTableDecoder.decodeString(4379), StringTableDecoder.decodeString(4380),
                    StringTableDecoder.decodeString(4639), StringTableDecoder.decodeString(4381));
        }
    }
}
