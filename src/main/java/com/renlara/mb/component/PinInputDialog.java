package com.renlara.mb.component;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.renlara.mb.R;

/**
 * PIN entry dialog of the login screen. The screen wires the buttons; the views stay null until
 * onCreate.
 */
public final class PinInputDialog extends Dialog {

    public EditText		mInputField;
    public Activity 	activity;

    public PinInputDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.pin_dialog);
        mInputField = (EditText) findViewById(R.id.pin_input);
    }
}
