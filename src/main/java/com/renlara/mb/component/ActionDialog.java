/*
 * A title-less dialog that loads its layout and puts the title, message, text field and two
 * buttons into public fields for the caller to fill. Both buttons and the message view use this
 * dialog as their click listener, and every click on them closes it.
 */
package com.renlara.mb.component;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renlara.mb.R;

public final class ActionDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * These stay null until onCreate runs when the dialog is first shown or created, so callers
     * must set texts and read input after show().
     */
    public Button  		confirmButton;
    public Button  		cancelButton;
    public EditText 	inputField;
    public TextView 	titleText, messageText;
    public Activity 	activity;

    public ActionDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        // None of the listed ids does anything besides dismissing, and the call after the switch
        // closes the dialog for every other id as well.
        switch (view.getId()) {
        case R.id.dn:
        case R.id.u0:
        case R.id.u4:
        	dismiss();
            break;
        }
    	dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView and throws if it comes
        // after.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.c3);
        titleText = (TextView) findViewById(R.id.a4s);
        confirmButton = (Button) findViewById(R.id.u0);
        confirmButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.dn);
        cancelButton.setOnClickListener(this);
        messageText = (TextView) findViewById(R.id.u4);
        messageText.setOnClickListener(this);
        inputField = (EditText) findViewById(R.id.u5);        
    }
    
}
