/*
 * A Gallery whose flings carry no horizontal velocity. Touch events and left/right key presses are
 * swallowed while scrolling is disabled through setScrollingEnabled(false).
 */
package com.renlara.mb.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class Gallery_Activity extends Gallery {

	private boolean scrollingDisabled = false;

	public Gallery_Activity(Context context) {
		super(context);
	}

	public Gallery_Activity(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Gallery_Activity(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Gallery flings by velocityX, so passing 0 stops a swipe from flinging across items.
		// Dragging still moves the gallery.
		return super.onFling(e1, e2, 0, velocityY);
	}

	public void setScrollingEnabled(boolean enabled) {
		// The flag is stored inverted so that its default of false means scrolling is enabled.
		scrollingDisabled = !enabled;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			// Consume left and right key events while scrolling is disabled
			return scrollingDisabled || super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true marks the touch as handled without letting Gallery scroll.
		return scrollingDisabled || super.onTouchEvent(event);
	}

}
