/*
 * Shows a saved photo in an ImageView and hands this activity to the listeners on the back and
 * confirm buttons. The image source depends on the Android version: from API 29 it is a
 * FileProvider Uri for a file under the public Pictures directory, and below that a plain path
 * under external storage. CameraActivity2 opens this screen with request code 0 after saving a
 * photo.
 */
package app.ui;

import static io.codec.StringTableDecoder.decodeString;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.renlara.mb.R;

import java.io.File;

public class PreviewActivity extends AppCompatActivity {

    ImageView confirmButton;
    ImageView backButton;
    ImageView previewImage;

    Uri photoUri;
    String photoPath;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ad);
        this.backButton = (ImageView)this.findViewById(2131296418);
        this.confirmButton = (ImageView)this.findViewById(R.id.eg);
        this.previewImage = (ImageView)this.findViewById(R.id.yz);


        if (Build.VERSION.SDK_INT >= 29){
            // The last path segment comes from one of three SessionManager values, chosen by the
            // first decoded extra key the intent holds. The folders named by R.string.ai and
            // R.string.iv sit between it and Pictures.
            if(this.getIntent().hasExtra(decodeString(9428))) {
                photoPath = SessionManager.getInstance().getOsVersion();
            } else if(this.getIntent().hasExtra(decodeString(9429))) {
                photoPath = SessionManager.getInstance().getAppVersion();
            } else {
                photoPath = SessionManager.getInstance().getBuildNumber();
            }

            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator +
                    getResources().getString(R.string.ai) + File.separator + getResources().getString(R.string.iv) + File.separator + photoPath);
            // The authority is the package name plus a decoded suffix; a provider with that
            // authority must cover the file for the image to load.
            Uri imageUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + decodeString(9430), file);
            this.previewImage.setImageURI(imageUri);
        } else {
            File baseDir = new File(Environment.getExternalStorageDirectory(), this.getResources().getString(R.string.l3));
            String imagePath = baseDir.getAbsolutePath();
            // The same three-way key check as above chooses a decoded suffix that is appended to
            // the base folder path.
            if(this.getIntent().hasExtra(decodeString(9431))) {
                this.photoPath = imagePath + decodeString(9432);
            } else if(this.getIntent().hasExtra(decodeString(9433))) {
                this.photoPath = imagePath + decodeString(9434);
            } else {
                this.photoPath = imagePath + decodeString(9435);
            }
            // Uri.parse on an absolute path gives a Uri with no scheme that holds just that path.
            this.photoUri = Uri.parse(this.photoPath);
            this.previewImage.setImageURI(this.photoUri);
        }

        this.backButton.setOnClickListener(new BackClickListener(this));
        this.confirmButton.setOnClickListener(new ResultClickListener(this));
    }

}
