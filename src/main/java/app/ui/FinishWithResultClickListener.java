package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;

import io.codec.StringTableDecoder;

final class FinishWithResultClickListener implements View.OnClickListener {
    final csmatSTDA owner;
    final NoticeDialog dialog;

    FinishWithResultClickListener(final csmatSTDA owner, final NoticeDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismiss, mark the session logged in, then return RESULT_OK (-1) with the extra before
        // finishing.
        this.dialog.dismiss();
        this.owner.overridePendingTransition(R.anim.s, R.anim.t);
        final Intent intent = new Intent();
        intent.putExtra(StringTableDecoder.decodeString(7918), StringTableDecoder.decodeString(7919));
        SessionManager.getInstance().setLoggedIn(true);
        this.owner.setResult(Activity.RESULT_OK, intent);
        this.owner.finish();
    }
}
