/*
 * Title-less dialog that closes when the user swipes down on its layout a0l. onCreate attaches a
 * DismissOnTouchListener to that layout, and the listener calls back into dismiss.
 */
package com.renlara.mb.component;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.renlara.mb.R;

public final class OutsideTouchDialog extends Dialog
{
	public Activity activity;
	private LinearLayout touchLayout;
	
	public OutsideTouchDialog(Activity activity)
    {
        super(activity);
        this.activity = activity;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.b2);
	
		touchLayout = (LinearLayout) findViewById(R.id.a0l);
		// The listener keeps this dialog so it can dismiss it, and getContext gives the swipe
		// detector the dialog's context.
		touchLayout.setOnTouchListener(new DismissOnTouchListener(this, getContext()));
	}
}
