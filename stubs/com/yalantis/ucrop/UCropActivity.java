// Stand-in for uCrop's crop screen (not served here): no screen of its own. It cuts the source picture to the
// asked aspect ratio about its centre, scales it down to the asked largest size, saves it as JPEG at the asked
// quality to the destination with the platform's android.graphics.Bitmap, and finishes with RESULT_OK and
// EXTRA_OUTPUT_URI, or with UCrop.RESULT_ERROR and EXTRA_ERROR when that fails.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri destination = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(request, destination);
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void crop(Intent request, Uri destination) throws IOException {
        Uri source = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        if (source == null || destination == null) throw new IOException("No source or destination");
        Bitmap picture;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            picture = BitmapFactory.decodeStream(in);
        }
        if (picture == null) throw new IOException("Cannot decode " + source);

        int width = picture.getWidth();
        int height = picture.getHeight();
        float ratioX = request.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0f);
        float ratioY = request.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0f);
        if (ratioX > 0f && ratioY > 0f) {
            if (width * ratioY > height * ratioX) {
                width = Math.max(1, Math.round(height * ratioX / ratioY));
            } else {
                height = Math.max(1, Math.round(width * ratioY / ratioX));
            }
        }
        Bitmap result = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);

        int maxWidth = request.getIntExtra(UCrop.EXTRA_MAX_WIDTH, 0);
        int maxHeight = request.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, 0);
        if (maxWidth > 0 && maxHeight > 0 && (width > maxWidth || height > maxHeight)) {
            float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }

        try (OutputStream out = getContentResolver().openOutputStream(destination)) {
            if (out == null || !result.compress(Bitmap.CompressFormat.JPEG, request.getIntExtra(UCrop.EXTRA_QUALITY, 90), out)) {
                throw new IOException("Cannot write " + destination);
            }
        }
    }
}
