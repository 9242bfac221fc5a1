package com.renlara.mb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ui.IdleTimeoutActivity;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

/**
 * The account action that AccountInfoActivity and AccountDetailActivity open with one boolean
 * extra naming it. The user confirms it, and it goes back to the caller with the close-down extra
 * the caller's onActivityResult reads (AccountInfoActivity 3412, AccountDetailActivity 3468), or
 * goes back without.
 */
public class AccountActionActivity extends IdleTimeoutActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_page);
        ((TextView) findViewById(R.id.result_title)).setText(R.string.account_action_title);
        ((TextView) findViewById(R.id.result_text)).setText(R.string.account_action_text);
        View confirm = findViewById(R.id.result_confirm);
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(this);
        findViewById(R.id.result_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.result_confirm) {
            setResult(RESULT_OK, new Intent().putExtra(StringTableDecoder.decodeString(3412), StringTableDecoder.decodeString(3476))
                    .putExtra(StringTableDecoder.decodeString(3468), StringTableDecoder.decodeString(3476)));
            finish();
        } else if (v.getId() == R.id.result_back) {
            onBackPressed();
        }
    }
}
