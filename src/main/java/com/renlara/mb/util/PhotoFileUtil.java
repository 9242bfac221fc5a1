package com.renlara.mb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import app.ui.SessionManager;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a photo from the camera screen (CameraActivity2) as a JPEG where its preview
 * (PreviewActivity) reads it back.
 */
public final class PhotoFileUtil {

    private PhotoFileUtil() {}

    /**
     * From API 29 the file is Pictures/(string ai)/folderName/photoId, and its name is kept in the
     * session slot the preview reads for that camera mode (the mode ids CameraActivity2 sets:
     * first mode, second mode, else the front-camera mode). Before API 29 it is photoId under the
     * (string l3) folder of the external storage. The flash state does not change the file.
     */
    public static void savePhoto(Bitmap photo, String folderName, String photoId, boolean flashOn, Context context) {
        File file;
        if (Build.VERSION.SDK_INT >= 29) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    context.getResources().getString(R.string.ai) + File.separator + folderName);
            file = new File(dir, photoId);
            if (photoId.equals(StringTableDecoder.decodeString(9383))) {
                SessionManager.getInstance().setOsVersion(photoId);
            } else if (photoId.equals(StringTableDecoder.decodeString(9385))) {
                SessionManager.getInstance().setAppVersion(photoId);
            } else {
                SessionManager.getInstance().setBuildNumber(photoId);
            }
        } else {
            File dir = new File(Environment.getExternalStorageDirectory(), context.getResources().getString(R.string.l3));
            file = new File(dir.getAbsolutePath() + photoId);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
