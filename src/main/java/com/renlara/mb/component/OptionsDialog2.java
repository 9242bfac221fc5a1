/*
 * Title-less dialog with a close button, two option buttons, four text views, two layouts and an
 * extra view, all reached by callers through public fields once onCreate has run. All three
 * buttons share one click handler here, and every click just dismisses the dialog, so a caller
 * that wants other behavior must replace the listeners after creation.
 */
package com.renlara.mb.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;

public final class OptionsDialog2 extends Dialog implements android.view.View.OnClickListener
{
	public Activity activity;
	public Button closeButton, firstOptionButton, secondOptionButton;
	public TextView firstText, secondText, thirdText, fourthText;
	public LinearLayout firstLayout;
	public LinearLayout secondLayout;
	public View extraView;
	
	public OptionsDialog2(Activity activity)
	{
		super(activity);
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		// The ids ee and ef also reach this handler. They match no case and fall through to the
		// dismiss below.
		switch(v.getId())
        {
			case R.id.cw:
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
		setContentView(R.layout.bl);
		
		// Each view is looked up only after setContentView, because findViewById returns null
		// before the layout is set.
		closeButton = (Button) findViewById(R.id.cw);
		closeButton.setOnClickListener(this);
		
		firstOptionButton = (Button) findViewById(R.id.ee);
		firstOptionButton.setOnClickListener(this);
		
		secondOptionButton = (Button) findViewById(R.id.ef);
		secondOptionButton.setOnClickListener(this);
		
		firstText = (TextView) findViewById(R.id.a4s);	
		secondText = (TextView) findViewById(R.id.a4t);
		thirdText = (TextView) findViewById(R.id.a4v);
		extraView = findViewById(R.id.a6c);
		
		fourthText = (TextView) findViewById(R.id.a4w);
		
		firstLayout = (LinearLayout) findViewById(R.id.ed);
		secondLayout = (LinearLayout) findViewById(R.id.o7);
		
		// Half of the screen width
		secondOptionButton.setWidth(Resources.getSystem().getDisplayMetrics().widthPixels / 2);
	}
}
