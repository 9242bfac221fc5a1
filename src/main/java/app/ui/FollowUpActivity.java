package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

/**
 * Page TransferConfirmActivity opens, without extras, after an accepted reply when its caller
 * marked the transfer as a step of another payment. It says the step is done; OK or back closes
 * it with RESULT_OK and the marker TransferConfirmActivity checks, so the screens close back as a
 * chain.
 */
public class FollowUpActivity extends IdleTimeoutActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hi);
        ((TextView) findViewById(R.id.j7)).setText(getResources().getString(R.string.a2_follow_up));
        findViewById(R.id.d0).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.d0) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(StringTableDecoder.decodeString(8392), StringTableDecoder.decodeString(8394));
        setResult(RESULT_OK, data);
        finish();
    }
}
