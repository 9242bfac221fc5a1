/*
 * A title-less yes/no dialog. The confirm button finishes the host activity and the cancel button
 * only closes the dialog. Title, message and the button bar are public so the caller can fill or
 * hide them after show().
 */
package com.renlara.mb.component;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;

public final class ConfirmDialog extends Dialog implements android.view.View.OnClickListener {

    public Button 		confirmButton;
    public Button 		cancelButton;
    public LinearLayout	buttonBar;
    public TextView 	titleText;
    public TextView 	messageText;
    /**
     * The host activity, kept so the confirm button can finish it.
     */
    public Activity 	activity;

    public ConfirmDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.cv:
            dismiss();
            break;

        // finish() does not close this dialog. The dismiss() after the switch closes it for both
        // buttons.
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
        this.setContentView(R.layout.bd);
        confirmButton = (Button) findViewById(R.id.cw);
        cancelButton = (Button) findViewById(R.id.cv);
        buttonBar = (LinearLayout) findViewById(R.id.b7);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.a4s);
        messageText = (TextView) findViewById(R.id.a4t);
    }
}
