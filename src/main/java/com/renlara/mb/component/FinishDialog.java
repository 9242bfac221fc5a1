/*
 * A dialog that fills the whole screen and shows one message and one button. That button finishes
 * the host activity, and every click closes the dialog.
 */
package com.renlara.mb.component;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.renlara.mb.R;

public final class FinishDialog extends Dialog implements android.view.View.OnClickListener {

    public Button 		closeButton;
    public TextView 	messageText;
    public Activity 	activity;

    public FinishDialog(Activity activity) {
        // The fullscreen no-title theme, together with the MATCH_PARENT window size set in
        // onCreate, makes the dialog cover the entire screen.
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.cw:
            activity.finish();
            break;
        }
    	dismiss();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Stretches the dialog window to the screen; without this a dialog window sizes itself to
		// its content.
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.setContentView(R.layout.b_);
        closeButton = (Button) findViewById(R.id.cw);
        closeButton.setOnClickListener(this);
        messageText = (TextView) findViewById(R.id.a4t);
    }
    
}
