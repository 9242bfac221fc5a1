package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renlara.mb.R;

/**
 * The requests menu's "new request" screen. The amount comes from one of six preset options or is
 * typed once the field is touched; sending hands the amount back to the menu as this screen's
 * result.
 */
public class NewRequestActivity extends IdleTimeoutActivity implements View.OnClickListener {

    /** Result extra that carries the amount entered. */
    public static final String EXTRA_AMOUNT = "amount";

    EditText amountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_request);

        ((Button) findViewById(R.id.b5)).setOnClickListener(this);
        ((Button) findViewById(R.id.d0)).setOnClickListener(this);
        amountView = (EditText) findViewById(R.id.request_amount);

        LinearLayout option1 = (LinearLayout) findViewById(R.id.request_option_1);
        LinearLayout option2 = (LinearLayout) findViewById(R.id.request_option_2);
        LinearLayout option3 = (LinearLayout) findViewById(R.id.request_option_3);
        LinearLayout option4 = (LinearLayout) findViewById(R.id.request_option_4);
        LinearLayout option5 = (LinearLayout) findViewById(R.id.request_option_5);
        LinearLayout option6 = (LinearLayout) findViewById(R.id.request_option_6);
        // Each option clears the other five when it becomes selected.
        option1.setOnClickListener(new OptionOneClickListener(this, option2, option3, option4, option5, option6));
        option2.setOnClickListener(new OptionTwoClickListener(this, option1, option3, option4, option5, option6));
        option3.setOnClickListener(new OptionThreeClickListener(this, option1, option2, option4, option5, option6));
        option4.setOnClickListener(new OptionFourClickListener(this, option1, option2, option3, option5, option6));
        option5.setOnClickListener(new OptionFiveClickListener(this, option1, option2, option3, option4, option6));
        option6.setOnClickListener(new OptionSixClickListener(this, option1, option2, option3, option4, option5));
        amountView.setOnTouchListener(new EditFocusTouchListener(this, option1, option2, option3, option4, option5, option6));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.b5) {
            onBackPressed();
        } else if (view.getId() == R.id.d0) {
            String amount = amountView.getText().toString().trim();
            if (amount.isEmpty()) {
                amountView.setError(getString(R.string.request_amount_empty));
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_AMOUNT, amount));
            finish();
        }
    }
}
