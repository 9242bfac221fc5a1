/*
 * Idle timeout for list screens. onCreate copies session values into fields and posts an idle task
 * for the session's timeout in minutes; each user interaction cancels and reposts it. onPause
 * cancels it and records the time, and onResume compares the time away with the timeout to either
 * show the expired notice at once or post the task again. The notice cannot be cancelled, and its
 * OK button dismisses it and logs out. A missing timestamp or timeout shows the notice straight
 * away through checkSession.
 */
package com.app.mobile.activity;

import android.app.ListActivity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.ui.SessionManager;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;

public abstract class BaseListActivity
        extends ListActivity {

    private Handler         idleHandler;
    private Runnable        idleTimeoutTask;
    protected Long          userId;
    protected String        userName;
    protected String        userLevel;
    protected String        sessionId;
    /**
     * Starts at construction time, so the first resume measures from when the object was made.
     */
    private long            lastPausedAt        = System.currentTimeMillis();
    // The expired notice this screen shows, which BaseLoggingListActivity shares, so that one is
    // up at a time and logout runs once.
    NoticeDialog            sessionExpiredDialog;

    /**
     * Does nothing once the activity is finishing.
     */
    private void showDialogIfRunning() {
        if (isFinishing())
            return;
        showSessionExpiredDialog();
    }

    /**
     * Returns early while a notice is showing, so repeated expiries do not stack dialogs. A
     * dismissed notice is replaced by a new dialog.
     */
    private void showSessionExpiredDialog() {
        if (sessionExpiredDialog != null && sessionExpiredDialog.isShowing())
            return;
        sessionExpiredDialog = new NoticeDialog(this);
        sessionExpiredDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        sessionExpiredDialog.show();
        sessionExpiredDialog.setCanceledOnTouchOutside(false);
        sessionExpiredDialog.setCancelable(false);
        String dialogTitle = getResources().getString(R.string.fc);
        sessionExpiredDialog.titleText.setText(dialogTitle);
        String dialogMessage = getResources().getString(R.string.da);
        sessionExpiredDialog.messageText.setText(dialogMessage);
        sessionExpiredDialog.okButton.setOnClickListener(v -> onDialogConfirmed(sessionExpiredDialog, v));
    }

    /**
     * Static entry for the idle task: cancels any still-pending copy and shows the notice unless
     * finishing.
     */
    static void runIdleCheck(BaseListActivity activity) {
        activity.idleHandler.removeCallbacks(activity.idleTimeoutTask);
        activity.showDialogIfRunning();
    }

    /**
     * Dismisses the notice before logging out.
     */
    private void onDialogConfirmed(NoticeDialog oNoticeDialog, View oView) {
        oNoticeDialog.dismiss();
        AppUtils2.logout(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same transition pair as onCreate.
        overridePendingTransition(R.anim.s, R.anim.t);
    }

    @Override
    protected void onCreate(Bundle oSavedInstanceState) {
        super.onCreate(oSavedInstanceState);
        overridePendingTransition(R.anim.s, R.anim.t);
        SessionManager sessionManager = SessionManager.getInstance();
        // Shows the dialog when session values are missing; without a timeout no idle task is
        // posted.
        checkSession();
        userId = sessionManager.getTimestamp();
        userName = sessionManager.getLanguage();
        userLevel = sessionManager.getTimezone();
        sessionId = sessionManager.getLanguage();
        idleHandler = new Handler();
        idleTimeoutTask = new DelayedRefreshRunnable(this);
        // Stops here when no timeout is set, so no task is posted. For example, a value of 5 gives
        // 5 × 60 × 1000 = 300000 ms.
        if (sessionManager.getQuinaryCount() == null)
            return;
        // Timeout is configured in minutes
        idleHandler.postDelayed(idleTimeoutTask, sessionManager.getQuinaryCount() * 60 * 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending task so it cannot fire while paused; time away is judged in
        // onResume.
        idleHandler.removeCallbacks(idleTimeoutTask);
        lastPausedAt = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkSession();
        if (SessionManager.getInstance().getQuinaryCount() == null)
            return;

        // With a 5-minute timeout (300000 ms), 400000 ms away shows the notice. 200000 ms away
        // posts the full 300000 ms again, not the remainder.
        long currentTime = System.currentTimeMillis();
        long timeElapsedMillis = currentTime - lastPausedAt;
        SessionManager sessionManager = SessionManager.getInstance();
        long timeoutMillis = sessionManager.getQuinaryCount() * 60 * 1000;

        // The session expired while the activity was in the background
        if ( timeElapsedMillis > timeoutMillis ) {
            idleHandler.removeCallbacks( idleTimeoutTask );
            showDialogIfRunning();
        } else {
            long newDelay = sessionManager.getQuinaryCount() * 60 * 1000;
            idleHandler.postDelayed( idleTimeoutTask , newDelay );
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        checkSession();
        // Each interaction restarts the full timeout from now.
        idleHandler.removeCallbacks( idleTimeoutTask );
        SessionManager sessionManager = SessionManager.getInstance();
        long timeoutDelay = sessionManager.getQuinaryCount() * 60 * 1000;
        idleHandler.postDelayed( idleTimeoutTask , timeoutDelay );
    }

    /**
     * Either value missing counts as expired.
     */
    private void checkSession() {
        SessionManager sessionManager = SessionManager.getInstance();
        if (sessionManager.getTimestamp() == null || sessionManager.getQuinaryCount() == null) {
            showSessionExpiredDialog();
        }
    }
}
