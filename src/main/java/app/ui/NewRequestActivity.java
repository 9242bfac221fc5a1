package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

/**
 * The requests menu's "new request" screen. The amount comes from one of six preset options or is
 * typed once the field is touched. Sending puts it through RequestTask with the device id and the
 * session values, as the menu's own requests append them; an accepted answer shows a notice whose
 * OK closes this screen with the extra the menu's onActivityResult reads (id 9347), so the menu
 * closes too.
 */
public class NewRequestActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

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
            new RequestTask(this, this).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(9216)
                    + AppUtils2.deviceId(this) + StringTableDecoder.decodeString(9217) + timeoutMinutes
                    + StringTableDecoder.decodeString(9218) + sessionId + StringTableDecoder.decodeString(9219)
                    + SessionManager.getInstance().getTimezone() + StringTableDecoder.decodeString(9220) + amount, 0);
        }
    }

    @Override
    public final void onResult(Object... result) {
        if (AppUtils2.handleResponse((String) result[0], this)) {
            showOutcome(StringTableDecoder.decodeString(9221), StringTableDecoder.decodeString(9222),
                    StringTableDecoder.decodeString(9347), StringTableDecoder.decodeString(9223));
        }
    }
}
