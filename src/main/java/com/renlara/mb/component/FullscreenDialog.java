/*
 * A full-screen, title-less dialog that only loads its layout and exposes two images, a button, a
 * container and two texts. It registers no click listener, so the caller must wire actionButton
 * after show() for the button to do anything.
 */
package com.renlara.mb.component;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;

public final class FullscreenDialog extends Dialog {

    public Button 			actionButton;
    public LinearLayout 	container;
    public ImageView		topImage;
    public ImageView		bottomImage;
    public TextView			messageText;
    public TextView			titleText;
    public Activity 		activity;

    public FullscreenDialog(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.activity = activity;
    }
    
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Makes the window fill the screen along with the fullscreen theme given to the
		// constructor.
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setContentView(R.layout.g7);
		
		topImage	= (ImageView) findViewById(R.id.vv);
		bottomImage	= (ImageView) findViewById(R.id.em);
		actionButton	= (Button) findViewById(R.id.ch);
		container	= (LinearLayout) findViewById(R.id.ig);
		titleText	= (TextView) findViewById(R.id.title);
		messageText	= (TextView) findViewById(R.id.ih);
    }
    
}
