/*
 * Title-less dialog with one wired button that closes both the dialog and the activity that
 * created it. The six text views are public fields that callers fill in, and they stay null until
 * onCreate has run.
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

public final class ExitDialog extends Dialog implements android.view.View.OnClickListener
{
	public Button exitButton;
	public TextView firstText, secondText, thirdText, fourthText, fifthText, sixthText;
	public Activity activity;
	
	public ExitDialog(Activity activity)
	{
		super(activity);
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		// The button with id cs is the only view registered with this handler, so every click ends
		// the host activity.
		switch(v.getId())
        {
			case R.id.cs:
				activity.finish();
				break;
        }
		
		// This runs after the switch on every click, so the dialog closes whether or not the
		// activity was finished.
		dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because the window rejects
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bi);
		
		exitButton = (Button) findViewById(R.id.cs);
		exitButton.setOnClickListener(this);
		
		firstText = (TextView) findViewById(R.id.d9);
		secondText = (TextView) findViewById(R.id.d4);
		thirdText = (TextView) findViewById(R.id.d5);
		fourthText = (TextView) findViewById(R.id.vt);
		fifthText = (TextView) findViewById(R.id.vj);
		sixthText = (TextView) findViewById(R.id.vk);
	}
}
