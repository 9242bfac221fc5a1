/*
 * Gets an image through one of two permission-gated listeners, crops it with UCrop and returns the
 * cropped Uri to its caller. onCreate reads crop settings from intent extras, then asks Dexter for
 * one of two permission pairs, handing this activity to a CaptureIntentListener or a
 * GalleryIntentListener. Results come back through onActivityResult: codes 0 and 1 pass a source
 * Uri to startCrop, and code 69 carries the crop output. Failure and cancellation paths end in
 * finishCancelled with RESULT_CANCELED.
 */
package app.ui;

import static io.codec.StringTableDecoder.decodeString;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.karumi.dexter.Dexter;
import com.renlara.mb.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;

public class CropActivity extends BaseActivity {
  public static final String extraKeyOne = decodeString(9419);
  public static final String extraKeyTwo = decodeString(9420);
  public static final String extraKeyThree = decodeString(9421);
  public static final String extraKeyFour = decodeString(9422);
  public static final String extraKeyFive = decodeString(9423);
  public static final String extraKeySix = decodeString(9424);
  public static final String extraKeySeven = decodeString(9425);
  public static final String extraKeyEight = decodeString(9426);
  /**
   * Static and read for result code 0, so it must hold the file name before that result arrives;
   * createOutputUri resolves it inside the cache subfolder.
   */
  public static String pendingFileName;
  private static final String logTag = CropActivity.class.getSimpleName();
  /**
   * Crop settings. onCreate overwrites each from an extra and keeps these values as defaults: a
   * 16:9 ratio, a 1000 by 1000 maximum and quality 80. The ratio and size apply only when their
   * boolean extras are true.
   */
  private boolean hasAspectRatio = false;
  private boolean hasMaxSize = false;
  private int aspectRatioX = 16;
  private int aspectRatioY = 9;
  private int maxWidth = 1000;
  private int maxHeight = 1000;
  private int compressQuality = 80;
  private boolean enabled = false;

  /**
   * Creates the external-cache subfolder if it is missing. On API 19 or below it returns a file
   * Uri; above that it returns a FileProvider content Uri whose authority is the package name plus
   * a decoded suffix.
   */
  Uri createOutputUri(String fileName) {
    File file = new File(this.getExternalCacheDir(), decodeString(9415));
    if(!file.exists()) {
      file.mkdirs();
    }

    File cropImage = new File(file, fileName);
    return Build.VERSION.SDK_INT <= 19?Uri.fromFile(cropImage)
         :FileProvider.getUriForFile(this, this.getPackageName() + decodeString(9416), cropImage);
  }

  private static String queryFileName(ContentResolver contentResolver, Uri uri) {
    // Returns the first row's value in the column named by a decoded string, closing the cursor
    // first.
    Cursor cursor = contentResolver.query(uri, (String[])null, (String)null, (String[])null, (String)null);
    assert cursor != null;
    int nameIndex = cursor.getColumnIndex(decodeString(9417));
    cursor.moveToFirst();
    String name = cursor.getString(nameIndex);
    cursor.close();
    return name;
  }

  /**
   * The single exit for every failure path.
   */
  private void finishCancelled() {
    Intent intent = new Intent();
    this.setResult(RESULT_CANCELED, intent);
    this.finish();
  }

  private void startCrop(Uri sourceUri) {
    ContentResolver uri = this.getContentResolver();
    String displayName = queryFileName(uri, sourceUri);
    // File.getName keeps only the last path segment, so a display name of "sub/pic.jpg" becomes
    // "pic.jpg". Rejecting an empty name, "." and ".." keeps the destination a file directly
    // inside getCacheDir().
    String destinationName = displayName == null ? null : new File(displayName).getName();
    if(destinationName == null || destinationName.isEmpty() || destinationName.equals(".") || destinationName.equals("..")) {
      this.finishCancelled();
      return;
    }
    Uri destinationUri = Uri.fromFile(new File(this.getCacheDir(), destinationName));
    // Quality comes from compressQuality, and three colour options share R.color.ep.
    UCrop.Options options = new UCrop.Options();
    options.a(this.compressQuality);
    options.b(ContextCompat.getColor(this, R.color.ep));
    options.c(ContextCompat.getColor(this, R.color.ep));
    options.d(ContextCompat.getColor(this, R.color.ep));
    if(this.hasAspectRatio) {
      options.withAspectRatio((float)this.aspectRatioX, (float)this.aspectRatioY);
    }

    if(this.hasMaxSize) {
      options.withMaxResultSize(this.maxWidth, this.maxHeight);
    }

    // UCrop starts its crop screen with request code 69, which the switch below handles.
    UCrop.of(sourceUri, destinationUri).withOptions(options).start(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent result) {
    switch(requestCode) {
      // Code 0 is the camera capture written to pendingFileName, and code 1 is a
      // gallery pick whose Uri comes in the result data.
      case 0:
        if(resultCode == RESULT_OK) {
          this.startCrop(this.createOutputUri(pendingFileName));
        } else {
          this.finishCancelled();
        }
        break;
      case 1:
        if(resultCode == RESULT_OK) {
          this.startCrop(result.getData());
        } else {
          this.finishCancelled();
        }
        break;
      case 69:
        if(resultCode == RESULT_OK) {
          // Null result data cancels; otherwise the Uri stored under UCrop's OutputUri key is
          // returned under a decoded key.
          if(result == null) {
            this.finishCancelled();
            return;
          }

          Uri resultUri = (Uri)result.getParcelableExtra("com.yalantis.ucrop.OutputUri");
          Intent returnIntent = new Intent();
          returnIntent.putExtra(decodeString(9414), resultUri);
          this.setResult(RESULT_OK, returnIntent);
          this.finish();
          break;
        } else {
          this.finishCancelled();
          break;
        }
      case 96:
        // Logs the error extra and, with no break, falls through to default, so this path also
        // finishes cancelled.
        Throwable cropError = (Throwable)result.getSerializableExtra("com.yalantis.ucrop.Error");
        Log.e(logTag, decodeString(9413) + cropError);
      default:
        this.finishCancelled();
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.ab);
    Intent intent = this.getIntent();
    if(intent == null) {
      // With no intent, only a toast is shown; no extras are read and no permission check starts.
      Toast.makeText(this.getApplicationContext(), this.getString(R.string.ov), Toast.LENGTH_LONG).show();
    } else {
      this.aspectRatioX = intent.getIntExtra(decodeString(9401), this.aspectRatioX);
      this.aspectRatioY = intent.getIntExtra(decodeString(9402), this.aspectRatioY);
      this.compressQuality = intent.getIntExtra(decodeString(9403), this.compressQuality);
      this.hasAspectRatio = intent.getBooleanExtra(decodeString(9404), false);
      this.hasMaxSize = intent.getBooleanExtra(decodeString(9405), false);
      this.maxWidth = intent.getIntExtra(decodeString(9406), this.maxWidth);
      this.maxHeight = intent.getIntExtra(decodeString(9407), this.maxHeight);
      // A mode extra of exactly 0 takes the first permission pair and CaptureIntentListener. Any
      // other value, including the -1 default when the extra is missing, takes the second pair and
      // GalleryIntentListener.
      if(intent.getIntExtra(decodeString(9408), -1) == 0) {
        Dexter.withActivity(this).withPermissions(decodeString(9409), decodeString(9410)).withListener(new CaptureIntentListener(this)).check();
      } else {
        Dexter.withActivity(this).withPermissions(decodeString(9411), decodeString(9412)).withListener(new GalleryIntentListener(this)).check();
      }

    }
  }

}
