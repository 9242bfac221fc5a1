package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

/**
 * Shows a notice the server sent in answer to a request (AppUtils2.handleResponse opens it with the
 * message as an extra). OK closes it and returns to the screen that made the request.
 */
public class NoticeActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b7);
        ((TextView) findViewById(R.id.a4s)).setText(R.string.fc);
        ((TextView) findViewById(R.id.a4t)).setText(getIntent().getStringExtra(StringTableDecoder.decodeString(10034)));
        ((Button) findViewById(R.id.cw)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
