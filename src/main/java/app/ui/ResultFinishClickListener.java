/*
 * On click, when imageLabel is set, returns it to the calling screen as a RESULT_OK result under a
 * table-string key. It then closes the NoticeDialog and finishes the activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renlara.mb.component.NoticeDialog;

import io.codec.StringTableDecoder;

final class ResultFinishClickListener implements View.OnClickListener {
    final NoticeDialog dialog;
    final RegistrationFormActivity activity;

    ResultFinishClickListener(RegistrationFormActivity registrationFormActivity, NoticeDialog noticeDialog) {
        this.activity = registrationFormActivity;
        this.dialog = noticeDialog;
    }

    public final void onClick(View view) {
        // With a null imageLabel no result is set, so the caller receives Android's default
        // RESULT_CANCELED.
        if (activity.imageLabel != null) {
            Intent intent = new Intent();
            intent.putExtra(StringTableDecoder.decodeString(99), activity.imageLabel);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        dialog.dismiss();
        activity.finish();
    }
}
