package com.renlara.mb.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ui.LoginActivity;

import com.renlara.mb.component.ConfirmDialog;

import io.codec.StringTableDecoder;

/**
 * Cancel button of the confirm dialog. It closes the dialog and opens the login screen for a
 * result.
 */
final class LoginClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final Activity activity;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(StringTableDecoder.decodeString(10012), StringTableDecoder.decodeString(10013));
        // setFlags on the next line replaces all flags, so the value added here does not remain;
        // only FLAG_ACTIVITY_NO_ANIMATION is in effect at launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Restores cancelability, which was turned off when the dialog was shown.
        dialog.setCancelable(true);
        activity.startActivityForResult(intent, 1);
    }

    LoginClickListener(ConfirmDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
