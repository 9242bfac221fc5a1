/*
 * Touch listener that closes its OutsideTouchDialog when the swipe detection it inherits reports a
 * downward swipe on the watched view.
 */
package com.renlara.mb.component;

import android.content.Context;

import app.ui.SwipeDetectorTouchListener;

final class DismissOnTouchListener extends SwipeDetectorTouchListener
{
	final OutsideTouchDialog dialog;

	DismissOnTouchListener(OutsideTouchDialog dialog, Context context) 
	{
		super(context);
		this.dialog = dialog;
	}
	
	@Override
	public void onSwipeDown() 
	{
		dialog.dismiss();
	}
}
