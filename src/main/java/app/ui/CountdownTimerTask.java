/*
 * Adds 1000 ms to ResendActivity.elapsed on each run and sends the whole seconds to
 * updateCountdown. Once 60000 is reached, it cancels itself and sends 60 with finished set.
 */
package app.ui;

import java.util.TimerTask;

final class CountdownTimerTask extends TimerTask {
   final ResendActivity owner;

   CountdownTimerTask(ResendActivity activity) {
      this.owner = activity;
   }

   @Override
   public final void run() {
      ResendActivity activity = this.owner;
      activity.elapsed = activity.elapsed + 1000L;
      if(this.owner.elapsed >= 60000L) {
         this.cancel();
         this.owner.updateCountdown(60, true);
      } else {
         ResendActivity target = this.owner;
         // Example: 15000 ms gives 15.
         int seconds = (int)this.owner.elapsed / 1000;
         target.updateCountdown(seconds, false);
      }
   }
}
