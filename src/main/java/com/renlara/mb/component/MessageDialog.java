/*
 * A title-less message dialog with one close button. The message can be passed as a plain string
 * or as styled Spanned text and is put into messageText in onCreate. Every click closes the
 * dialog.
 */
package com.renlara.mb.component;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;

public final class MessageDialog extends Dialog implements android.view.View.OnClickListener {

    public Button 		closeButton;
    public TextView 	messageText;
    public TextView		titleText;
    public LinearLayout container;
    /**
     * Each constructor sets at most one of message and spannedMessage. The other stays null.
     */
    private String		message = null;
    private String		subtitle = null;
    private Spanned		spannedMessage = null;
    public Activity 	activity;

    /**
     * The caller fills titleText and messageText after show().
     */
    public MessageDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The styled text takes precedence in onCreate and is shown smaller than a plain message.
     */
    public MessageDialog(Activity activity, Spanned spannedMessage) {
        super(activity);
        this.activity = activity;
        this.spannedMessage = spannedMessage;
    }
    
    public MessageDialog(Activity activity, String message) {
        super(activity);
        this.activity = activity;
        this.message = message;
    }
    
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
        this.setContentView(R.layout.bg);
        closeButton = (Button) findViewById(R.id.cw);
        closeButton.setOnClickListener(this);
        messageText = (TextView) findViewById(R.id.a4t);
        titleText = (TextView) findViewById(R.id.a4s);
        container = (LinearLayout) findViewById(R.id.o5);
        // Spanned text wins when both are null-checked. With the no-message constructor, message
        // is null and TextView shows empty text until the caller sets it.
        if (spannedMessage != null) {
            messageText.setText(spannedMessage);
            // The size is 12 density-independent pixels, so it looks the same on screens of any
            // density.
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);            
        } else {
        	messageText.setText(message);
        }
    }
    
}
