/*
 * Title-less dialog that shows an image loaded from imageUrl with Picasso, plus a text view, and
 * closes on a click of its button. imageUrl must be assigned before the dialog is first shown,
 * because onCreate reads it once to start the load.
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

public final class ImageDialog extends Dialog implements android.view.View.OnClickListener
{
	public Activity activity;
	public Button closeButton;
	public TextView textView;
	public ImageView imageView;
	
	public String imageUrl;
	
	public ImageDialog(Activity activity)
	{
		super(activity);
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		// closeButton is the only view registered with this handler, so each click dismisses the
		// dialog.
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
		setContentView(R.layout.bj);
		
		closeButton = (Button) findViewById(R.id.cw);
		closeButton.setOnClickListener(this);
		
		textView = (TextView) findViewById(R.id.a4s);
		imageView = (ImageView) findViewById(R.id.k4);	
		
		// Load imageUrl into imageView, reporting load failures to the listener
		com.squareup.picasso.Picasso.Builder loader = new com.squareup.picasso.Picasso.Builder(getContext());
		// This dialog builds its own Picasso instance so that this listener, which only prints the
		// failure, receives load errors.
		loader.listener(new ImageLoadErrorListener(this));
		
		loader.build().load(imageUrl).into(imageView);
	}
}
