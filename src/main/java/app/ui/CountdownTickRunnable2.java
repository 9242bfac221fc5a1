/*
 * Applies one countdown tick to ResendActivity. The hint shows a decoded prefix plus the seconds
 * left out of 60, formatted with a decoded pattern, and the progress bar moves to the elapsed
 * seconds. When finished is set, it first enables resending and restyles the resend button.
 */
package app.ui;

import com.renlara.mb.R;

import java.text.DecimalFormat;

import io.codec.StringTableDecoder;

final class CountdownTickRunnable2 implements Runnable {
   final ResendActivity owner;
   final boolean flag;
   final int elapsed;

   CountdownTickRunnable2(ResendActivity activity, boolean finished, int elapsedSeconds) {
      this.owner = activity;
      this.flag = finished;
      this.elapsed = elapsedSeconds;
   }

   @Override
   public final void run() {
      if(this.flag) {
         this.owner.resendEnabled = true;
         this.owner.resendButton.setBackground(this.owner.getResources().getDrawable(R.drawable.hx));
         this.owner.resendButton.setTextColor(this.owner.getResources().getColor(R.color.fl));
      }

      StringBuilder text = (new StringBuilder()).append(StringTableDecoder.decodeString(1751));
      DecimalFormat format = new DecimalFormat(StringTableDecoder.decodeString(1750));
      // Example: 45 elapsed shows 15, and the final tick with 60 shows 0.
      long remaining = (long)60 - (long)this.elapsed;
      this.owner.hintText.setText(text.append(format.format(remaining)).toString());
      this.owner.progressBar.setProgress(this.elapsed);
   }
}
