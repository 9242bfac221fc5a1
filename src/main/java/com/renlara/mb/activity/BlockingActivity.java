/*
 * Shows a fixed layout on top of the idle-timeout parent and swallows the back key, since
 * onBackPressed never calls super.
 */
package com.renlara.mb.activity;

import android.os.Bundle;

import app.ui.IdleTimeoutActivity;

import com.renlara.mb.R;

public class BlockingActivity extends IdleTimeoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dc);
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }
}
