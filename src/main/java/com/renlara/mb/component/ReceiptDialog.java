/*
 * Full-screen dialog with eight label and value text pairs plus an extra text view, all exposed as
 * public fields for callers to fill after onCreate. The close button is looked up but gets no
 * listener here, so closing is left to the caller or to the back key.
 */
package com.renlara.mb.component;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.renlara.mb.R;

public final class ReceiptDialog extends Dialog
{
	public Activity activity;
	public Button closeButton;
	public TextView firstLabel, firstValue, secondLabel, secondValue, thirdLabel, thirdValue, fourthLabel, fourthValue, fifthLabel, fifthValue, sixthLabel, sixthValue, seventhLabel, seventhValue, eighthLabel, eighthValue, extraText;
	
	public ReceiptDialog(Activity activity)
	{
		// The theme is passed to the constructor because a dialog's theme is fixed once its window
		// exists. It gives a black background with no title bar.
		super(activity, android.R.style.Theme_Black_NoTitleBar);
		this.activity = activity;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Fill the whole screen
		getWindow().setLayout(-1, -1);
		
		// The window size is set before the content. The values of -1 mean MATCH_PARENT, so width
		// and height each span the screen.
		setContentView(R.layout.bc);
		
		closeButton = (Button) findViewById(R.id.cw);
		firstLabel = (TextView) findViewById(R.id.ix);
		firstValue = (TextView) findViewById(R.id.a5n);
		secondLabel = (TextView) findViewById(R.id.j1);
		secondValue = (TextView) findViewById(R.id.a5r);
		thirdLabel = (TextView) findViewById(R.id.j2);
		thirdValue = (TextView) findViewById(R.id.a5s);
		fourthLabel = (TextView) findViewById(R.id.j3);
		fourthValue = (TextView) findViewById(R.id.a5t);
		fifthLabel = (TextView) findViewById(R.id.j4);
		fifthValue = (TextView) findViewById(R.id.a5u);
		sixthLabel = (TextView) findViewById(R.id.iy);
		sixthValue = (TextView) findViewById(R.id.a5o);
		seventhLabel = (TextView) findViewById(R.id.iz);
		seventhValue = (TextView) findViewById(R.id.a5p);
		eighthLabel = (TextView) findViewById(R.id.j0);
		eighthValue = (TextView) findViewById(R.id.a5q);
		extraText = (TextView) findViewById(R.id.z_);
	}
}
