/*
 * Gives screens built on BaseActivity the same idle timeout, with settings taken from the
 * SessionManager singleton. onCreate posts the handler task, and onUserInteraction and onResume
 * post it again so that it runs after getQuinaryCount() minutes; onPause cancels it. A missing
 * timestamp or count, or time away longer than the timeout, raises one notice that cannot be
 * cancelled and whose OK logs out. showOutcome gives subclasses a separate notice that returns a
 * result to the caller.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;

public class IdleTimeoutActivity extends BaseActivity {
    protected Long userId;
    Handler handler;
    Runnable idleTask;
    private long lastPauseTime = System.currentTimeMillis();
    private NoticeDialog timeoutDialog;

    private void onIdleTimeout() {
        if (!isFinishing()) {
            showTimeoutDialog();
        }
    }

    // Runs from the idle task (DismissRunnable) once the timeout passes without interaction.
    static void handleIdleTimeout(IdleTimeoutActivity activity) {
        activity.onIdleTimeout();
    }

    private void onDialogConfirmed(NoticeDialog dialog, View view) {
        dialog.dismiss();
        AppUtils2.logout(this);
    }

    private void ensureSession() {
        if (SessionManager.getInstance().getTimestamp() == null || SessionManager.getInstance().getQuinaryCount() == null) {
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
        dialog.setCanceledOnTouchOutside(false);
        // Back presses and outside taps are both disabled, so leaving the notice always goes
        // through onDialogConfirmed and its logout.
        dialog.setCancelable(false);
        dialog.titleText.setText(getResources().getString(R.string.fc));
        dialog.messageText.setText(getResources().getString(R.string.da));
        dialog.okButton.setOnClickListener(v -> onDialogConfirmed(dialog, v));
    }

    /**
     * Shows the notice of an accepted answer. Its OK closes this screen with RESULT_OK and the
     * close-down extra (key, value) that the caller's onActivityResult reads.
     */
    protected void showOutcome(String title, String message, String key, String value) {
        NoticeDialog dialog = new NoticeDialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.titleText.setText(title);
        dialog.messageText.setText(message);
        dialog.okButton.setOnClickListener(v -> {
            dialog.dismiss();
            setResult(RESULT_OK, new Intent().putExtra(key, value));
            finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureSession();
        timeoutMinutes = SessionManager.getInstance().getTimestamp();
        // userId and timeoutMinutes both receive the session timestamp. timeoutMinutes, sessionId
        // and sessionKey are inherited fields filled here; InquiryActivity puts timeoutMinutes and
        // sessionId in its request URLs.
        userId = SessionManager.getInstance().getTimestamp();
        sessionId = SessionManager.getInstance().getLanguage();
        sessionKey = SessionManager.getInstance().getTimezone();
        handler = new Handler();
        idleTask = new DismissRunnable(this);
        AppUtils2.logCrash(this, io.codec.StringTableDecoder.decodeString(1073) + SessionManager.getInstance().getQuinaryCount());
        // The early return keeps a null count from being unboxed in the delay below.
        if (SessionManager.getInstance().getQuinaryCount() == null)
            return;
        handler.postDelayed(idleTask, SessionManager.getInstance().getQuinaryCount() * 60 * 1000);
    }

    @Override
    protected void onPause() {
        // The task is removed before super.onPause so no timeout fires during the pause;
        // lastPauseTime then marks when the time away begins.
        handler.removeCallbacks(idleTask);
        lastPauseTime = System.currentTimeMillis();
        super.onPause();
    }

    @Override
    protected void onResume() {
        ensureSession();
        AppUtils2.logCrash(this, io.codec.StringTableDecoder.decodeString(1074) + SessionManager.getInstance().getQuinaryCount());
        // super.onResume must run on every path, so the null-count exit calls it before returning.
        if (SessionManager.getInstance().getQuinaryCount() == null) {
            super.onResume();
            return;
        }
        long idleTime = System.currentTimeMillis() - lastPauseTime;
        long timeout = SessionManager.getInstance().getQuinaryCount() * 60 * 1000;
        // Time away is compared with the timeout in milliseconds: with a count of 2 (120000 ms), 3
        // minutes away shows the notice at once, while 1 minute posts the task again for a full 2
        // minutes.
        if (idleTime > timeout) {
            handler.removeCallbacks(idleTask);
            onIdleTimeout();
        } else {
            handler.postDelayed(idleTask, SessionManager.getInstance().getQuinaryCount() * 60 * 1000);
        }
        super.onResume();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        ensureSession();
        AppUtils2.logCrash(this, io.codec.StringTableDecoder.decodeString(1075) + SessionManager.getInstance().getQuinaryCount());
        // Each interaction cancels and reposts the task, so the countdown restarts from the latest
        // touch or key press.
        handler.removeCallbacks(idleTask);
        handler.postDelayed(idleTask, SessionManager.getInstance().getQuinaryCount() * 60 * 1000);
    }
}
