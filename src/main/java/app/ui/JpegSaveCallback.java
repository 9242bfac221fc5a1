package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import io.codec.StringTableDecoder;

final class JpegSaveCallback implements Camera.PictureCallback {
    final CameraActivity owner;

    JpegSaveCallback(CameraActivity cameraActivity) {
        this.owner = cameraActivity;
    }

    /**
     * Re-encodes the shot as JPEG at quality 80 into a timestamp-named file under external
     * storage. It returns that File with RESULT_OK once written (RESULT_CANCELED when the write
     * fails) and finishes the owner.
     */
    public final void onPictureTaken(byte[] bArr, Camera camera) {
        owner.startPreview();
        // decodeByteArray returns null for undecodable data, and getWidth then throws.
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length);
        int width = decodeByteArray.getWidth();
        int height = decodeByteArray.getHeight();
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        String tag = StringTableDecoder.decodeString(9355);
        String part1 = StringTableDecoder.decodeString(9356);
        String part2 = StringTableDecoder.decodeString(9357);
        String part3 = StringTableDecoder.decodeString(9358);
        Log.i(tag, part1 + width + part2 + height + part3 + bArr.length);
        String subPath = StringTableDecoder.decodeString(9359);
        File file = new File(Environment.getExternalStorageDirectory() + subPath);
        // The result of mkdirs is not checked, so a folder that cannot be created shows up as
        // FileNotFoundException below.
        file.mkdirs();
        // Millisecond names keep shots apart unless two land in the same millisecond.
        String timestamp = Long.toString(System.currentTimeMillis());
        String nameSuffix = StringTableDecoder.decodeString(9360);
        File file2 = new File(file, timestamp + nameSuffix);
        boolean saved = false;
        try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
            decodeByteArray.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            saved = true;
        } catch (FileNotFoundException e) {
            StringTableDecoder.decodeString(9361);
            StringBuilder sb = new StringBuilder();
            sb.append(e);
            String suffix = StringTableDecoder.decodeString(9362);
            sb.append(suffix);
        } catch (IOException e2) {
            StringTableDecoder.decodeString(9363);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(e2);
            String suffix = StringTableDecoder.decodeString(9364);
            sb2.append(suffix);
        }
        Intent intent = new Intent();
        String resultKey = StringTableDecoder.decodeString(9365);
        // File is Serializable, so it travels as a serializable extra.
        intent.putExtra(resultKey, file2);
        owner.setResult(saved ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        owner.finish();
    }
}
