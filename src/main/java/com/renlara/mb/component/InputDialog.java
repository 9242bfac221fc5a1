/*
 * A title-less dialog with a title, a message, a text field and OK and cancel buttons. Both
 * buttons only close the dialog, so the caller reads inputField, and sets the texts after show(),
 * from its own code.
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

public final class InputDialog extends Dialog implements android.view.View.OnClickListener {

    public Button  		okButton;
    public Button  		cancelButton;
    public EditText		inputField;
    public TextView 	titleText;
    public TextView 	messageText;
    public Activity 	activity;

    public InputDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        // Both button ids only dismiss, and the dismiss() after the switch covers every other id.
        switch (view.getId()) {
        case R.id.cv:
        case R.id.cw:
            dismiss();
            break;
        }
    	dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.b8);
        okButton = (Button) findViewById(R.id.cw);
        cancelButton = (Button) findViewById(R.id.cv);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.a4s);
        messageText = (TextView) findViewById(R.id.a4t);
        // Public so the caller can read what was typed.
        inputField = (EditText) findViewById(R.id.mm);
    }
    
}
