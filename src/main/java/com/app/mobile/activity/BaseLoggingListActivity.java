/*
 * Adds a second idle timer and logging on top of BaseListActivity. Each lifecycle step first runs
 * the parent's version, then repeats its own session check. On create, resume and user interaction
 * it passes a decoded prefix plus the timeout value to AppUtils2.logCrash. Its private helpers
 * share names with the parent's but, being private, do not override them, so the parent's calls
 * keep using the parent's copies. Both sets of helpers work on the same inherited
 * sessionExpiredDialog field.
 */
package com.app.mobile.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.ui.SessionManager;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import io.codec.StringTableDecoder;

/**
 * Runs its own idle timer next to the parent's. Each super call keeps the parent's timer going, so
 * two idle tasks are pending at once with the same delay; both show the parent's one expired notice.
 */
public class BaseLoggingListActivity
        extends BaseListActivity {

    private Handler         idleHandler2;
    private Runnable        idleTimeoutTask2;
    protected Long          userId2;
    protected String        userName2;
    protected String        userLevel2;
    /**
     * Kept apart from the parent's pause time, though both are set during the same onPause call.
     */
    private long            lastPausedAt2       = System.currentTimeMillis();

    private void showDialogIfRunning() {
        if (isFinishing())
            return;
        showSessionExpiredDialog();
    }

    /**
     * Same guard as the parent, on the shared field, so a notice shown by either class blocks
     * another here.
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
     * Takes this subclass type, so it is a separate static method beside the parent's
     * runIdleCheck, not a replacement. It cancels only the second task.
     */
    static void runIdleCheck(BaseLoggingListActivity activity) {
        activity.idleHandler2.removeCallbacks(activity.idleTimeoutTask2);
        activity.showDialogIfRunning();
    }

    private void onDialogConfirmed(NoticeDialog oNoticeDialog, View oView) {
        oNoticeDialog.dismiss();
        AppUtils2.logout(this);
    }

    @Override
    protected void onCreate(Bundle oSavedInstanceState) {
        super.onCreate(oSavedInstanceState);
        SessionManager oSessionManager = SessionManager.getInstance();
        checkSession();
        userId2 = oSessionManager.getTimestamp();
        userName2 = oSessionManager.getLanguage();
        userLevel2 = oSessionManager.getTimezone();
        idleHandler2 = new Handler();
        idleTimeoutTask2 = new UpdateRunnable(this);
        // String concatenation turns a null timeout into the text "null", so this logs even when
        // no timer will be posted.
        String contributionMessage = StringTableDecoder.decodeString(1120) + SessionManager.getInstance().getQuinaryCount();
        AppUtils2.logCrash(this, contributionMessage);
        // Returns before posting when no timeout is set, as the parent does.
        if (SessionManager.getInstance().getQuinaryCount() == null)
            return;
        idleHandler2.postDelayed(idleTimeoutTask2, SessionManager.getInstance().getQuinaryCount() * 60 * 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels only the second task; super.onPause has already cancelled the parent's.
        idleHandler2.removeCallbacks(idleTimeoutTask2);
        lastPausedAt2 = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkSession();
        AppUtils2.logCrash(this, StringTableDecoder.decodeString(1121) + SessionManager.getInstance().getQuinaryCount());
        if (SessionManager.getInstance().getQuinaryCount() == null)
            return;
        // Measured from this class's own pause time. With a 5-minute timeout (300000 ms), being
        // away longer shows the notice instead of reposting.
        long timeElapsed = System.currentTimeMillis() - lastPausedAt2;
        long sessionTimeout = SessionManager.getInstance().getQuinaryCount() * 60 * 1000;
        // The session expired while the activity was in the background
        if (timeElapsed > sessionTimeout) {
            idleHandler2.removeCallbacks(idleTimeoutTask2);
            showDialogIfRunning();
        } else {
            idleHandler2.postDelayed(idleTimeoutTask2, SessionManager.getInstance().getQuinaryCount() * 60 * 1000);
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        checkSession();
        AppUtils2.logCrash(this, StringTableDecoder.decodeString(1122) + SessionManager.getInstance().getQuinaryCount());
        // Restarts the second timer from now with the full timeout, after the parent has restarted
        // its own.
        idleHandler2.removeCallbacks(idleTimeoutTask2);
        idleHandler2.postDelayed(idleTimeoutTask2, SessionManager.getInstance().getQuinaryCount() * 60 * 1000);
    }

    /**
     * A missing timestamp or timeout counts as expired. The parent's check has already run by this
     * point and shows the notice in that case, so the shared-dialog guard stops a second one.
     */
    private void checkSession() {
        if (SessionManager.getInstance().getTimestamp() == null || SessionManager.getInstance().getQuinaryCount() == null) {
            showSessionExpiredDialog();
        }
    }
}
