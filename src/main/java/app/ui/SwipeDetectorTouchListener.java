/*
 * Feeds each touch event to a GestureDetector and calls onSwipeDown for a mostly vertical downward
 * fling that passes both thresholds. Subclasses override onSwipeDown to react.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Listener untuk mendeteksi swipe ke bawah pada view.
 */
public class SwipeDetectorTouchListener implements View.OnTouchListener {

	private final GestureDetector gestureDetector;

	public SwipeDetectorTouchListener(Context ctx) {
		gestureDetector = new GestureDetector(ctx, new SwipeGestureListener());
	}

	/**
	 * Empty by default, so a downward swipe is consumed but does nothing unless this is
	 * overridden.
	 */
	public void onSwipeDown() {
		// override di caller
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
		private static final int SWIPE_DISTANCE_THRESHOLD = 100;
		private static final int SWIPE_VELOCITY_THRESHOLD = 100;

		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true here lets the GestureDetector keep tracking the gesture, so it can
			// report the later fling.
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			boolean result = false;
			try {
				float diffY = e2.getY() - e1.getY();
				float diffX = e2.getX() - e1.getX();
				// The larger axis decides the direction. Horizontal flings that pass both
				// thresholds count as handled but trigger no callback.
				if (Math.abs(diffX) > Math.abs(diffY)) {
					if (Math.abs(diffX) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
						result = true;
					}
				} else if (Math.abs(diffY) > SWIPE_DISTANCE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
					// Y grows downward, so a move from 300 to 450 gives diffY 150, which passes
					// the 100 threshold as a downward swipe.
					if (diffY > 0) {
						onSwipeDown();
					}
					result = true;
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			return result;
		}
	}
}
