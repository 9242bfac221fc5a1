/*
 * A title-less notice with a title, a message and one OK button that closes it. Every click
 * dismisses the dialog.
 */
package com.renlara.mb.component;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.renlara.mb.R;

public final class NoticeDialog extends Dialog implements android.view.View.OnClickListener {

    public Button 		okButton;
    public TextView 	titleText;
    public TextView 	messageText;
    public Activity 	activity;

    public NoticeDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }
    
    /**
     * The OK id and any other id both end in dismiss().
     */
    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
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
        this.setContentView(R.layout.b7);
        okButton = (Button) findViewById(R.id.cw);
        okButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.a4s);
        messageText = (TextView) findViewById(R.id.a4t);
    }
    
}
