package app.ui;

import android.content.Intent;

import io.codec.StringTableDecoder;

/**
 * Starts csmatLKA for a result with request code 1, from a worker thread.
 */
final class PermissionsProgressThread extends Thread {
    final PermissionsListener5 listener;

    PermissionsProgressThread(final PermissionsListener5 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.holder.activity.loadingDialog.onStart();
        final Intent intent = new Intent(this.listener.holder.activity, csmatLKA.class);
        intent.putExtra(StringTableDecoder.decodeString(7740), StringTableDecoder.decodeString(7741));
        intent.putExtra(StringTableDecoder.decodeString(7742), this.listener.holder.activity.deviceId);
        // The intent must carry extras; a missing int key yields 0.
        intent.putExtra(StringTableDecoder.decodeString(7743), this.listener.holder.activity.getIntent().getExtras().getInt(StringTableDecoder.decodeString(7744)));
        this.listener.holder.activity.startActivityForResult(intent, 1);
    }
}
