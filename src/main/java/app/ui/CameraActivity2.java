/*
 * Runs a camera screen. onCreate wires the buttons to onClick, builds the camera over cameraView
 * and focusView, and picks idForCamera and the visible overlays according to which extra the
 * launching intent holds. A capture tap shows a blocking progress dialog and requests a photo. The
 * photo's callback, onPhotoResult, dismisses the dialog, saves the photo through PhotoFileUtil and
 * opens PreviewActivity with request code 0. When that screen returns RESULT_OK, onActivityResult
 * copies its string extra into this activity's own result and finishes. The flasOn and
 * isFrontCamera fields record the state last sent to the camera, so they must be flipped before
 * the calls that read them.
 */
package app.ui;

import static io.codec.StringTableDecoder.decodeString;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renlara.mb.R;
import com.renlara.mb.component.ProgressDialog2;
import com.renlara.mb.util.PhotoFileUtil;

import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

import java.io.File;

public class CameraActivity2 extends AppCompatActivity implements View.OnClickListener {

    ImageView bottomOverlay;
    TextView hintText;
    ImageView captureButton;
    private CameraView cameraView;
    private FocusView focusView;
    ImageView switchButton;
    TextView subtitleText;
    TextView titleText;
    ImageView flashButton;
    ImageView topOverlay;

    /**
     * Starts true to match the e_2.b() value given to the camera builder in onCreate. toggleFlash
     * flips it, and it is passed to PhotoFileUtil.savePhoto with every photo.
     */
    boolean flasOn = true;

    boolean isFrontCamera = false;

    /**
     * Set in onCreate to one of three decoded strings and passed to savePhoto with each photo.
     */
    private String idForCamera;

    private ProgressDialog2 mProgressDialog;


    // Our camera.
    private io.fotoapparat.a_2 camera;

    /**
     * Declares no members of its own; one instance goes to cameraConfig and another to the camera
     * builder.
     */
    private final class EmptyCallback implements io.fotoapparat.k.b_2 {

    }

    /**
     * Built once per activity instance and reused for every later flash change, both by
     * toggleFlash and by the default branch of onCreate.
     */
    private io.fotoapparat.d.a_2 cameraConfig = io.fotoapparat.d.a_2.k()
            .e(io.fotoapparat.n.j.a())
            .b(io.fotoapparat.n.l.a(
                    io.fotoapparat.n.d_2.c(),
                    io.fotoapparat.n.d_2.b(),
                    io.fotoapparat.n.d_2.a()
            ))
            .a(io.fotoapparat.n.l.a(
                    io.fotoapparat.n.l.a(io.fotoapparat.j.b_2.b_3.a),
                    io.fotoapparat.n.l.a(io.fotoapparat.j.b_2.a_2.a),
                    io.fotoapparat.n.c_2.b(),
                    io.fotoapparat.n.c_2.a()
            ))
            .c(io.fotoapparat.n.f.a())
            .d(io.fotoapparat.n.l.a())
            .a(new EmptyCallback())
            .a();

    /**
     * Flips flasOn first, so the branch applies the new state: e_2.b() when the flag is now true
     * and e_2.a() when false, each sent with cameraConfig. Starting from true, the first call
     * sends e_2.a().
     */
    private void toggleFlash(View view) {
        flasOn = !flasOn;

        if(flasOn) {
            camera.a(io.fotoapparat.n.e_2.b(), cameraConfig);
        } else {
            camera.a(io.fotoapparat.n.e_2.a(), cameraConfig);
        }
    }

    private void onPhotoResult(final io.fotoapparat.l.a_2 photoResult) {
        // Dismissed before the null check, so the non-cancelable dialog from capture closes even
        // when no photo arrives.
        mProgressDialog.dismiss();

        if (photoResult == null) return;

        // R.string.iv is also one of the folder segments PreviewActivity builds on API 29 and
        // above.
        String fileName = getResources().getString(R.string.iv);

        PhotoFileUtil.savePhoto(photoResult.a, fileName, idForCamera, flasOn, this);
        Intent intent = new Intent(CameraActivity2.this, PreviewActivity.class);
        // Forwards one value to the preview, chosen by the first of two keys found in the
        // launching intent, with a third key as the fallback.
        if (getIntent().hasExtra(decodeString(9389))) {
            intent.putExtra(decodeString(9390), getIntent().getExtras().getString(decodeString(9391)));
        } else if (getIntent().hasExtra(decodeString(9392))) {
            intent.putExtra(decodeString(9393), getIntent().getExtras().getString(decodeString(9394)));
        } else {
            intent.putExtra(decodeString(9395), getIntent().getExtras().getString(decodeString(9396)));
        }
        // Request code 0 is the only code onActivityResult acts on.
        startActivityForResult(intent, 0);
    }

    /**
     * The dialog is made non-cancelable and ignores touches outside it, so it blocks the screen
     * until onPhotoResult dismisses it. Only then is the photo requested, with onPhotoResult as
     * the callback.
     */
    private void capture(View view) {
        mProgressDialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.show();
        mProgressDialog.messageText.setText(getResources().getString(R.string.i7));
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);

        camera
                .c()
                .a(io.fotoapparat.l.a.b_2.a())
                .a(photo -> onPhotoResult(photo));
    }

    /**
     * Reads isFrontCamera after onClick has flipped it: true sends c_2.b() and false sends c_2.a()
     * in a new d_2 update.
     */
    private void switchCamera() {
        camera.a(io.fotoapparat.d.d_2.c()
                .a(isFrontCamera ? io.fotoapparat.n.c_2.b() : io.fotoapparat.n.c_2.a())
                .a());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other code, or a preview closed without RESULT_OK, leaves this screen open.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Intent backIntent = new Intent();
            backIntent.putExtra(decodeString(9387), data.getStringExtra(decodeString(9388)));
            setResult(RESULT_OK, backIntent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The first tap on the capture or flash button arrives here. Those branches then replace
        // the button's listener with a lambda, so later taps call capture or toggleFlash directly
        // and skip these checks.
        if (view.getId() == R.id.dr) {
            captureButton.setOnClickListener(view1 -> capture(view1));
            capture(view);
        } else if (view.getId() == R.id.xj) {
            View flashButton = findViewById(R.id.xj);
            // Flash support is checked on the first tap only; without it the button is hidden and
            // never toggles.
            boolean deviceHasFlash = camera.a(io.fotoapparat.n.e_2.a());
            flashButton.setVisibility(deviceHasFlash ? View.VISIBLE : View.GONE);
            if (deviceHasFlash) {
                flashButton.setOnClickListener(view1 -> toggleFlash(view1));
                toggleFlash(view);

            }
        } else if (view.getId() == R.id.hd) {
            // Flips the flag before switchCamera reads it. Starting from false, the first tap sets
            // true and sends c_2.b().
            if (!isFrontCamera) {
                isFrontCamera = true;
                switchCamera();
            } else if (isFrontCamera) {
                isFrontCamera = false;
                switchCamera();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_);

        mProgressDialog = new ProgressDialog2(this);

        flashButton = (ImageView) findViewById(R.id.xj);
        flashButton.setOnClickListener(this);

        cameraView = (CameraView) findViewById(R.id.dk);
        focusView = (FocusView) findViewById(R.id.hg);

        switchButton = (ImageView) findViewById(R.id.hd);
        switchButton.setOnClickListener(this);

        captureButton = (ImageView) findViewById(R.id.dr);
        captureButton.setOnClickListener(this);

        bottomOverlay = (ImageView) findViewById(R.id.k6);
        topOverlay = (ImageView) findViewById(R.id.k5);
        titleText = (TextView) findViewById(R.id.a1g);
        subtitleText = (TextView) findViewById(R.id.a1h);
        hintText = (TextView) findViewById(R.id.a1l);

        // The logger array includes an entry tied to logs/log.txt under the app's external files
        // directory.
        camera = io.fotoapparat.a_2.a(this)
                .a(cameraView)
                .a(focusView)
                .a(io.fotoapparat.j.j.CenterCrop)
                .a(io.fotoapparat.n.e_2.b())
                .a(new EmptyCallback())
                .a(io.fotoapparat.i.i.a(new io.fotoapparat.i.h[]{new io.fotoapparat.i.g(),
                        new io.fotoapparat.i.a_2(new io.fotoapparat.i.e_2(new File(getExternalFilesDir("logs"), "log.txt")))}))
                .a();

        // Two keys each pick their own idForCamera and hide the overlays and texts. With neither
        // key present, this branch sets isFrontCamera, sets flasOn to false and applies the
        // matching e_2.a() value, then hides the k7 image.
        if (getIntent().hasExtra(decodeString(9382))) {
            idForCamera = decodeString(9383);
            topOverlay.setVisibility(View.GONE);
            bottomOverlay.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            subtitleText.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
        } else if (getIntent().hasExtra(decodeString(9384))) {
            idForCamera = decodeString(9385);
            topOverlay.setVisibility(View.GONE);
            bottomOverlay.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            subtitleText.setVisibility(View.GONE);
            hintText.setVisibility(View.GONE);
        } else {
            isFrontCamera = true;
            flasOn = false;
            camera.a(io.fotoapparat.n.e_2.a(), cameraConfig);
            ((ImageView) findViewById(R.id.k7)).setVisibility(View.GONE);
            idForCamera = decodeString(9386);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed here.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with camera.a() in onResume, so the two calls follow the activity's foreground
        // lifetime.
        camera.b();
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera.a();
    }
}
