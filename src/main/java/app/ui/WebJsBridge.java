package app.ui;

import android.webkit.JavascriptInterface;

import com.karumi.dexter.Dexter;

import io.codec.StringTableDecoder;

/**
 * Bridge exposed to PermissionWebActivity's page. When the page asks to go on, the permissions
 * are asked for; once all are granted, PermissionsListener5 shows the loading dialog and opens
 * csmatLKA.
 */
final class WebJsBridge {
    final PermissionWebActivity activity;

    WebJsBridge(PermissionWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void showPage(String page) {
        if (StringTableDecoder.decodeString(7746).equals(page)) {
            Dexter.withActivity(activity)
                    .withPermissions(StringTableDecoder.decodeString(7747), StringTableDecoder.decodeString(7748))
                    .withListener(new PermissionsListener5(this)).check();
        }
    }
}
