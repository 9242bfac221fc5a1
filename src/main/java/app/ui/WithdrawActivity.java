package app.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;

/**
 * Cash withdrawal, opened by AccountNumberActivity once the balance reaches its minimum and by
 * app.ui.main.activity.MenuActivity below its limit. It takes the amount to withdraw and hands it
 * back to the caller under AMOUNT; an empty amount gets a notice instead.
 */
public class WithdrawActivity extends IdleTimeoutActivity implements View.OnClickListener {
    public static final String AMOUNT = "amount";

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
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.show();
                dialog.titleText.setText(R.string.withdraw_title);
                dialog.messageText.setText(R.string.withdraw_empty);
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(AMOUNT, amount));
            finish();
        } else if (v.getId() == R.id.result_back) {
            onBackPressed();
        }
    }
}
