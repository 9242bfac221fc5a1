/*
 * Click handler that ends PreviewActivity with RESULT_OK and an intent carrying its photoPath
 * under a key from the string table; the starting activity receives this in onActivityResult.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import io.codec.StringTableDecoder;

final class ResultClickListener implements View.OnClickListener {

    final PreviewActivity activity;

    ResultClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent();
        intent.putExtra(StringTableDecoder.decodeString(9427), activity.photoPath);

        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
