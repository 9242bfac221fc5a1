package com.renlara.mb.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ui.IdleTimeoutActivity;

import com.renlara.mb.R;

/**
 * The page AccountDetailActivity opens when the server accepted its request: it says so, and back
 * returns to the account.
 */
public class ResultPageActivity extends IdleTimeoutActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_page);
        ((TextView) findViewById(R.id.result_title)).setText(R.string.result_page_title);
        ((TextView) findViewById(R.id.result_text)).setText(R.string.result_page_text);
        findViewById(R.id.result_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.result_back) {
            onBackPressed();
        }
    }
}
