package com.renlara.mb.activity;

import app.ui.TransactionResultActivity;

import com.renlara.mb.R;

/**
 * Result page of a payment (see TransactionResultActivity): shows the reply it is handed and
 * returns RESULT_OK on its button.
 */
public class ResultActivity extends TransactionResultActivity {

    @Override
    protected int titleRes() {
        return R.string.a3_result;
    }
}
