/*
 * Guards screens built on BaseCompatActivity with an idle timeout whose settings come from the
 * SessionData singleton. onCreate posts idleTask on handler to run after getQuinaryCount()
 * minutes. onUserInteraction cancels and reposts it, onPause cancels it and stamps lastPauseTime,
 * and onResume either shows the timeout notice at once or posts the task again. When the timestamp
 * or count is missing, the same notice appears, and its only exit is the OK button, which logs
 * out.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;

public class IdleGuardActivity extends BaseCompatActivity {
    protected Long timeoutMinutes;
    protected String sessionKey;
    protected String sessionId;
    Handler handler;
    Runnable idleTask;
    /**
     * Set when the object is built, so the first onResume after onCreate measures from that moment
     * and normally finds almost no idle time.
     */
    private long lastPauseTime = System.currentTimeMillis();
    private NoticeDialog timeoutDialog;

    private void onDialogConfirmed(NoticeDialog dialog, View view) {
        dialog.dismiss();
        AppUtils2.logout(this);
    }

    private void onIdleTimeout() {
        if (!isFinishing()) {
            showTimeoutDialog();
        }
    }

    /**
     * A missing timestamp or count is treated like an expired session: the notice is shown, but
     * the caller carries on.
     */
    private void ensureSession() {
        if (SessionData.getInstance().getTimestamp() == null || SessionData.getInstance().getQuinaryCount() == null) {
            showTimeoutDialog();
        }
    }

    private void showTimeoutDialog() {
        // One notice at a time: the session is checked on create and again on resume.
        if (timeoutDialog != null && timeoutDialog.isShowing())
            return;
        NoticeDialog dialog = new NoticeDialog(this);
        timeoutDialog = dialog;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Both cancel routes are off, so back presses and outside taps do nothing and leaving
        // always goes through the OK handler and its logout.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.titleText.setText(getResources().getString(R.string.fc));
        dialog.messageText.setText(getResources().getString(R.string.da));
        dialog.okButton.setOnClickListener(v -> onDialogConfirmed(dialog, v));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureSession();
        timeoutMinutes = SessionData.getInstance().getTimestamp();
        sessionId = SessionData.getInstance().getLanguage();
        sessionKey = SessionData.getInstance().getTimezone();
        handler = new Handler();
        idleTask = new DismissRunnable(this);
        AppUtils2.logCrash(this, io.codec.StringTableDecoder.decodeString(1076) + SessionData.getInstance().getQuinaryCount());
        // Without this return, a null count would be unboxed in the multiplication below.
        if (SessionData.getInstance().getQuinaryCount() == null)
            return;
        handler.postDelayed(idleTask, SessionData.getInstance().getQuinaryCount() * 60 * 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SessionData.getInstance().setFlagVerified(false);
        // Recorded so onResume can measure the time away; the pending task is removed so it cannot
        // fire while the screen is paused.
        lastPauseTime = System.currentTimeMillis();
        handler.removeCallbacks(idleTask);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SessionData.getInstance().setFlagVerified(false);
        ensureSession();
        AppUtils2.logCrash(this, io.codec.StringTableDecoder.decodeString(1077) + SessionData.getInstance().getQuinaryCount());
        if (SessionData.getInstance().getQuinaryCount() == null)
            return;
        long idleTime = System.currentTimeMillis() - lastPauseTime;
        long timeout = SessionData.getInstance().getQuinaryCount() * 60 * 1000;
        Handler handler = this.handler;
        Runnable timeTask = this.idleTask;
        // Time away is compared with the full timeout in milliseconds: a count of 5 gives 300000
        // ms, so 7 minutes paused shows the notice at once, while 2 minutes posts the task again
        // for a full 5 minutes, not the 3 remaining.
        if (idleTime > timeout) {
            handler.removeCallbacks(timeTask);
            onIdleTimeout();
        } else {
            handler.postDelayed(timeTask, SessionData.getInstance().getQuinaryCount() * 60 * 1000);
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        ensureSession();
        AppUtils2.logCrash(this, io.codec.StringTableDecoder.decodeString(1078) + SessionData.getInstance().getQuinaryCount());
        // Removing before posting again restarts the full timeout from each interaction; with a
        // count of 5, a touch at minute 3 moves the deadline to minute 8.
        handler.removeCallbacks(idleTask);
        handler.postDelayed(idleTask, SessionData.getInstance().getQuinaryCount() * 60 * 1000);
    }
}
