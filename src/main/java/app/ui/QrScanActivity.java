package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.renlara.mb.R;
import com.renlara.mb.component.TextInputDialog;
import com.renlara.mb.component.TransferDialog;
import com.renlara.mb.util.AppUtils2;

import io.codec.StringTableDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QR scan screen. Each scan goes to ScanResultListener, which opens the transfer or payment
 * screen, hands the text back to the caller, or sends a code to the server. A code can also be
 * typed in (first tab); the second tab shows the transfer dialog. A reply the server accepts
 * opens PaymentDetailActivity, as on QrScanMenuActivity.
 */
public class QrScanActivity extends IdleTimeoutActivity implements Callback<Object>, View.OnClickListener {
    DecoratedBarcodeView scanner;
    TextView firstTab;
    TextView secondTab;
    /** The mode the caller puts (FormInputActivity); null when opened from the scan menu. */
    String message;
    String action;
    private final BarcodeCallback scanCallback = new ScanResultListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_scan);
        ((TextView) findViewById(R.id.j7)).setText(getResources().getString(R.string.qr_scan_title));
        findViewById(R.id.b5).setOnClickListener(this);
        firstTab = (TextView) findViewById(R.id.qr_first_tab);
        secondTab = (TextView) findViewById(R.id.qr_second_tab);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        if (getIntent().getExtras() != null) {
            message = getIntent().getExtras().getString(StringTableDecoder.decodeString(5655));
        }
        scanner = (DecoratedBarcodeView) findViewById(R.id.bj);
        scanner.decodeContinuous(scanCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanner.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanner.pause();
    }

    void restartScanning() {
        scanner.resume();
        scanner.decodeContinuous(scanCallback);
    }

    static void restartScan(QrScanActivity activity) {
        activity.restartScanning();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b5) {
            onBackPressed();
        } else if (v.getId() == R.id.qr_first_tab) {
            firstTab.setTextColor(getResources().getColor(R.color.a6));
            TextInputDialog dialog = new TextInputDialog(this);
            dialog.show();
            dialog.titleText.setText(getResources().getString(R.string.qr_code_entry));
            dialog.okButton.setOnClickListener(new ConfirmClickListener2(this, dialog));
            dialog.cancelButton.setOnClickListener(new CancelClickListener(this, dialog));
            dialog.setOnDismissListener(new RefreshOnDismissListener(this));
        } else if (v.getId() == R.id.qr_second_tab) {
            secondTab.setTextColor(getResources().getColor(R.color.a6));
            TransferDialog dialog = new TransferDialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            // Filled as the camera guide fills it (CameraPermissionListener): two texts and the button.
            dialog.firstText.setText(StringTableDecoder.decodeString(6681));
            dialog.secondText.setText(StringTableDecoder.decodeString(6682));
            dialog.closeButton.setText(StringTableDecoder.decodeString(6683));
            dialog.closeButton.setOnClickListener(new DialogDismissClickListener3(this, dialog));
            dialog.setOnDismissListener(new RefreshOnDismissListener(this));
        }
    }

    @Override
    public void onResult(Object... args) {
        String response = (String) args[0];
        if (AppUtils2.handleResponseAlt(response, this)) {
            try {
                JSONObject reply = new JSONObject(response);
                Intent intent = new Intent(this, PaymentDetailActivity.class);
                intent.putExtra(StringTableDecoder.decodeString(6735), response.trim());
                intent.putExtra(StringTableDecoder.decodeString(6736), reply.getString(StringTableDecoder.decodeString(6737)));
                intent.putExtra(StringTableDecoder.decodeString(6738), reply.getString(StringTableDecoder.decodeString(6739)));
                intent.putExtra(StringTableDecoder.decodeString(6740), StringTableDecoder.decodeString(6741));
                startActivityForResult(intent, 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            restartScanning();
        }
    }

    /**
     * Whatever the opened screen returns closes this one with the same result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
