/*
 * Title-less dialog with two images and three text views exposed as public fields, closed by a
 * click on its one button. The fields stay null until onCreate runs on first show.
 */
package com.renlara.mb.component;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlara.mb.R;

public final class TransferDialog extends Dialog implements android.view.View.OnClickListener
{
	public Activity activity;
	public Button closeButton;
	public TextView firstText, secondText, thirdText;
	public ImageView firstImage, secondImage;
	
	public TransferDialog(Activity activity)
	{
		super(activity);
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		// closeButton is the only view registered with this handler, so every click ends in
		// dismiss.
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
		setContentView(R.layout.bn);
		
		closeButton = (Button) findViewById(R.id.cw);
		closeButton.setOnClickListener(this);
		
		// These are looked up after setContentView, so callers can fill them only once the dialog
		// has been created.
		firstText = (TextView) findViewById(R.id.a4t);	
		secondText = (TextView) findViewById(R.id.a4v);
		
		firstImage = (ImageView) findViewById(R.id.ki);
		secondImage = (ImageView) findViewById(R.id.kh);
		thirdText = (TextView) findViewById(R.id.a4w);
	}
}
