/*
 * Title-less dialog with a rating bar, an input field, two text views, a container layout and six
 * buttons, all exposed as public fields. Only the finish and cancel buttons are wired here. Finish
 * ends the host activity and also closes the dialog, and cancel only closes the dialog. The four
 * option buttons, the input and the rating get no behavior in this class. The four flags start as
 * false and are left for callers to use.
 */
package com.renlara.mb.component;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renlara.mb.R;

public final class RatingDialog extends Dialog implements android.view.View.OnClickListener
{
	public Activity activity;
	public Button finishButton, cancelButton, firstOptionButton, thirdOptionButton, fourthOptionButton, secondOptionButton;
	public TextView firstText, secondText;
	public EditText inputText;
	public RatingBar ratingBar;
	public LinearLayout containerLayout;
	public boolean firstFlag = false, secondFlag = false, thirdFlag = false, fourthFlag = false;
	
	public RatingDialog(Activity activity)
	{
		super(activity);
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		// The dismiss after the switch runs on every click, so the cw path both finishes the
		// activity and closes the dialog, and cv reaches dismiss twice.
		switch(v.getId())
        {
			case R.id.cw:
				activity.finish();
				break;
			case R.id.cv:
				dismiss();
				break;
        }
		
		dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gf);
		
		finishButton = (Button) findViewById(R.id.cw);
		cancelButton = (Button) findViewById(R.id.cv);
		
		firstOptionButton = (Button) findViewById(R.id.cj);
		secondOptionButton = (Button) findViewById(R.id.ci);
		thirdOptionButton = (Button) findViewById(R.id.ce);
		fourthOptionButton = (Button) findViewById(R.id.ck);
		
		// Buttons cj, ci, ce and ck get no listener here, so clicks on them do nothing unless a
		// caller sets one.
		finishButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		firstText = (TextView) findViewById(R.id.a4s);	
		secondText = (TextView) findViewById(R.id.a4t);
		inputText = (EditText) findViewById(R.id.a0f);
		
		containerLayout = (LinearLayout) findViewById(R.id.fr);
		ratingBar = (RatingBar) findViewById(R.id.wu);
	}
}
