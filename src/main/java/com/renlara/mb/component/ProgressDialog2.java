/*
 * A title-less dialog holding a progress bar and a message text, built from any Context rather
 * than an Activity. It has no buttons, so the caller must dismiss it or set the message after
 * show().
 */
package com.renlara.mb.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renlara.mb.R;

public final class ProgressDialog2 extends Dialog {

    public ProgressBar progressBar;
    public TextView  messageText;
    public Context 	context;

    public ProgressDialog2(Context context) {
        super(context);
        this.context = context;
    }
    
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.g8);
		
		// Stays null until the dialog is first shown, so the caller sets the text afterwards.
		messageText = (TextView) findViewById(R.id.a4t);
		progressBar = (ProgressBar) findViewById(R.id.w6);
    }
    
}
