package com.renlara.mb.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import app.ui.SessionManager;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a photo taken by CameraActivity2 where PreviewActivity and the forms read it: in the public
 * Pictures folder under the app's folder and the given subfolder, named from the photo kind and the
 * time. The file name is kept in SessionManager under the slot the preview reads for that kind.
 */
public final class PhotoFileUtil {

    private PhotoFileUtil() {
    }

    /**
     * photoId is the kind CameraActivity2 was opened for; flashOn is the flash state at capture.
     * A write error is printed and the file may be missing, as the preview then shows nothing.
     */
    public static File savePhoto(Bitmap photo, String folderName, String photoId, boolean flashOn, Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + File.separator + context.getResources().getString(R.string.ai) + File.separator + folderName);
        dir.mkdirs();
        String name = photoId + System.currentTimeMillis() + ".jpg";
        File file = new File(dir, name);
        try {
            FileOutputStream out = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The three kinds CameraActivity2 names, in its order: the preview reads the first from
        // getOsVersion, the second from getAppVersion and any other from getBuildNumber.
        SessionManager session = SessionManager.getInstance();
        if (photoId.equals(StringTableDecoder.decodeString(9383))) {
            session.setOsVersion(name);
        } else if (photoId.equals(StringTableDecoder.decodeString(9385))) {
            session.setAppVersion(name);
        } else {
            session.setBuildNumber(name);
        }
        return file;
    }
}
