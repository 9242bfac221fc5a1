package com.renlara.mb.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ui.IdleTimeoutActivity;

import com.renlara.mb.R;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server's answer that AccountInfoActivity and AccountDetailActivity hand over as a string
 * extra: a JSON object one "name: value" line per field, any other text as it is.
 */
public class ResultDetailActivity extends IdleTimeoutActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_page);
        ((TextView) findViewById(R.id.result_title)).setText(R.string.result_detail_title);
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    text.append(readable((String) value));
                }
            }
        }
        ((TextView) findViewById(R.id.result_text)).setText(text.toString());
        findViewById(R.id.result_back).setOnClickListener(this);
    }

    private static String readable(String answer) {
        try {
            JSONObject fields = new JSONObject(answer);
            StringBuilder lines = new StringBuilder();
            for (Iterator<String> names = fields.keys(); names.hasNext();) {
                String name = names.next();
                lines.append(name).append(": ").append(fields.opt(name)).append('\n');
            }
            return lines.toString();
        } catch (JSONException e) {
            return answer + "\n";
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.result_back) {
            onBackPressed();
        }
    }
}
