/*
 * Runs a continuous camera barcode scan, with a torch toggle, a help bottom sheet and a button
 * that opens QrScanActivity. The scan callback is a ScanPostListener built with this activity.
 * Scanning pauses in onPause and restarts with that same callback in onResume and after the help
 * sheet closes. onResult turns an accepted server reply into extras for PaymentDetailActivity and
 * starts it with request code 1. Any activity result, from either child screen, closes this screen
 * with RESULT_OK and a fixed extra.
 */
package app.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.TextStyler;

import io.codec.StringTableDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class QrScanMenuActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object>, DecoratedBarcodeView.TorchListener {
    private static final String TAG = StringTableDecoder.decodeString(6742);
    private ImageButton backButton;
    /**
     * Records the torch state this screen last requested. It starts false and changes only in
     * onClick, because onTorchOn and onTorchOff leave it alone.
     */
    private boolean torchOn;
    private ImageButton galleryButton;
    private ImageButton torchButton;
    private ImageButton manualButton;
    private ImageButton manualEntryButton;
    private View bottomSheetView;
    private BottomSheetBehavior bottomSheet;
    BottomSheetDialog helpDialog;
    private String hintText = StringTableDecoder.decodeString(6726);
    String titleText = StringTableDecoder.decodeString(6727);
    private String subtitleText = StringTableDecoder.decodeString(6728);
    String deviceId;
    /**
     * Created once with this activity and reused in every decodeContinuous call, so each resumed
     * scan reports to the same listener.
     */
    private BarcodeCallback scanCallback = new ScanPostListener(this);
    DecoratedBarcodeView barcodeView;

    /**
     * Ignores requestCode, resultCode and data: whichever child returns, even after a cancel, this
     * screen closes with RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent in = new Intent();
        in.putExtra(StringTableDecoder.decodeString(6732), StringTableDecoder.decodeString(6733));
        setResult(RESULT_OK, in);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.en) {
            onBackPressed();
        } else if (v.getId() == R.id.hf) {
            if (this.torchOn) {
                this.torchOn = false;
                this.barcodeView.setTorchOff();
                return;
            }
            this.torchOn = true;
            this.barcodeView.setTorchOn();
        } else if (v.getId() == R.id.km) {
            if (this.bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                this.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            View view = getLayoutInflater().inflate(R.layout.cz, null);
            ((TextView) view.findViewById(R.id.a2q)).setText(StringTableDecoder.decodeString(6730));
            ((TextView) view.findViewById(R.id.a1k)).setVisibility(View.VISIBLE);
            TextView title = (TextView) view.findViewById(R.id.mg);
            title.setText(getResources().getString(R.string.lc));
            TextStyler.apply(title);
            // A new dialog is built on each tap, and the field keeps only the latest one.
            this.helpDialog = new BottomSheetDialog(this);
            this.helpDialog.setContentView(view);
            // Applied only from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                this.helpDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            this.helpDialog.show();
            this.helpDialog.setOnDismissListener(new ReloadOnDismissListener(this));
        } else if (v.getId() == R.id.bi) {
            startActivityForResult(new Intent(this, QrScanActivity.class), 1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gd);
        this.backButton = (ImageButton) findViewById(R.id.en);
        this.backButton.setOnClickListener(this);
        this.torchButton = (ImageButton) findViewById(R.id.hf);
        this.torchButton.setOnClickListener(this);
        this.torchOn = false;
        this.manualButton = (ImageButton) findViewById(R.id.km);
        this.manualButton.setOnClickListener(this);
        this.galleryButton = (ImageButton) findViewById(R.id.wq);
        // The gallery button is disabled, so taps on it do not reach onClick; onClick also has no
        // branch for its id.
        this.galleryButton.setEnabled(false);
        this.galleryButton.setOnClickListener(this);
        this.manualEntryButton = (ImageButton) findViewById(R.id.bi);
        this.manualEntryButton.setEnabled(true);
        this.manualEntryButton.setOnClickListener(this);
        this.bottomSheetView = findViewById(R.id.bx);
        this.bottomSheet = BottomSheetBehavior.from(this.bottomSheetView);
        this.barcodeView = (DecoratedBarcodeView) findViewById(R.id.bj);
        this.barcodeView.setStatusText(StringTableDecoder.decodeString(6729));
        // Starts decoding at creation. onResume, which follows onCreate, resumes the view and
        // calls this again.
        this.barcodeView.decodeContinuous(this.scanCallback);
        this.deviceId = AppUtils2.deviceId(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the first chance at each key event. Only keys it does not handle
        // go to the default handling.
        return this.barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the barcode view stops the camera while the activity is not in the foreground.
        this.barcodeView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.barcodeView.resume();
        this.barcodeView.decodeContinuous(this.scanCallback);
    }

    @Override
    public void onTorchOn() {
    }

    @Override
    public void onTorchOff() {
    }

    /**
     * Called when the help dialog closes: scanning goes on with the same callback.
     */
    void resumeScanning() {
        this.barcodeView.resume();
        this.barcodeView.decodeContinuous(this.scanCallback);
    }

    @Override
    public final void onResult(Object... args) {
        String response = (String) args[0];
        StringTableDecoder.decodeString(6734);
        // The detail screen opens only for a reply that handleResponseAlt accepts. A JSON error
        // after that point is printed, and nothing is started.
        if (AppUtils2.handleResponseAlt(response, this)) {
            try {
                JSONObject jObject = new JSONObject(response);
                Intent intent = new Intent(this, PaymentDetailActivity.class);
                // Passes the whole trimmed reply, two fields read from it and one fixed value. A
                // missing field throws JSONException before the activity starts.
                intent.putExtra(StringTableDecoder.decodeString(6735), response.trim());
                intent.putExtra(StringTableDecoder.decodeString(6736), jObject.getString(StringTableDecoder.decodeString(6737)));
                intent.putExtra(StringTableDecoder.decodeString(6738), jObject.getString(StringTableDecoder.decodeString(6739)));
                intent.putExtra(StringTableDecoder.decodeString(6740), StringTableDecoder.decodeString(6741));
                // Whatever result the detail screen returns, onActivityResult closes this screen.
                startActivityForResult(intent, 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
