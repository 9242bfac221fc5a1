/*
 * OK handler for OtpVerifyActivity's FinishDialog. It dismisses the dialog, returns RESULT_OK with
 * one fixed extra to the caller, and finishes the activity.
 */
package com.renlara.mb.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renlara.mb.component.FinishDialog;

import io.codec.StringTableDecoder;

final class DialogOkClickListener2 implements View.OnClickListener {
    final OtpVerifyActivity activity;
    final FinishDialog dialog;

    DialogOkClickListener2(OtpVerifyActivity activity, FinishDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();

        Intent data = new Intent();
        data.putExtra(StringTableDecoder.decodeString(6872), StringTableDecoder.decodeString(6873));
        // setResult must come before finish(), because Android sends only a result set before
        // finishing to the caller's onActivityResult.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
