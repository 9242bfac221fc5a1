package app.ui;

import android.os.Handler;
import android.view.animation.Animation;

/**
 * InfoActivity's banner turns itself: every 10 seconds the next image slides in (after the last,
 * the first again), while the screen is open.
 */
final class SliderAutoAdvanceTask implements Runnable {

    final InfoActivity owner;
    final Animation inAnimation;
    final Handler handler;

    SliderAutoAdvanceTask(InfoActivity owner, Animation inAnimation, Handler handler) {
        this.owner = owner;
        this.inAnimation = inAnimation;
        this.handler = handler;
    }

    @Override
    public final void run() {
        if (owner.isFinishing()) {
            return;
        }
        if (owner.pageCount > 0) {
            int next = (owner.selectedIndex + 1) % owner.pageCount;
            owner.gallery.setSelection(next, true);
            owner.gallery.startAnimation(inAnimation);
        }
        handler.postDelayed(this, 10000);
    }
}
