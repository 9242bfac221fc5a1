package app.ui;

import static io.codec.StringTableDecoder.decodeString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import org.robolectric.RuntimeEnvironment;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.component.TransferDialog;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * QR scanning, QR payment and QR display. Every extra key and JSON key of these screens is a
 * hidden string, which is empty at run time, so the tests put their values under the same
 * decodeString calls the callers use.
 */
@RunWith(RobolectricTestRunner.class)
public class QrJobsTest {

    @Before
    public void signedIn() {
        SessionManager session = SessionManager.getInstance();
        session.setTimestamp(7L);
        session.setQuinaryCount(5);
        session.setLanguage("session-1");
        session.setTimezone("key-1");
    }

    /** A pending request's detail draws its reference as a QR code and shares its text. */
    @Test
    public void pendingDetailShowsQrAndSharesDetails() throws Exception {
        JSONObject row = new JSONObject().put(decodeString(9282), "125000");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PendingDetailActivity.class)
                .putExtra(decodeString(9278), row.toString());
        PendingDetailActivity screen = Robolectric.buildActivity(PendingDetailActivity.class, start).setup().get();

        ImageView qr = screen.findViewById(R.id.wo);
        // Drawn at the QR display's size, not the few pixels of the code's own modules.
        assertEquals(512, ((BitmapDrawable) qr.getDrawable()).getBitmap().getHeight());

        screen.findViewById(R.id.yu).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(decodeString(9302)).contains("125000"));
    }

    /**
     * The scan menu opens the QR scanner; a scanned code with the transfer mark opens the
     * transfer form with the code's account part, as ScanResultListener routes it.
     */
    @Test
    public void scannedTransferCodeOpensTransferForm() throws Exception {
        QrScanMenuActivity menu = Robolectric.buildActivity(QrScanMenuActivity.class).setup().get();
        menu.findViewById(R.id.bi).performClick();
        Intent scan = shadowOf(menu).getNextStartedActivity();
        assertEquals(QrScanActivity.class.getName(), scan.getComponent().getClassName());

        QrScanActivity scanner = Robolectric.buildActivity(QrScanActivity.class, scan).setup().get();
        scannerCallback(scanner.scanner).barcodeResult(
                new BarcodeResult(new Result("TRF", null, null, BarcodeFormat.QR_CODE), null));

        Intent transfer = shadowOf(scanner).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals("R", transfer.getStringExtra(decodeString(6653)));
    }

    /** A transfer code that ends at its marker gets the unusable-code notice. */
    @Test
    public void scannedTransferCodeWithNothingAfterItsMarkerIsRefused() throws Exception {
        QrScanActivity scanner = Robolectric.buildActivity(QrScanActivity.class).setup().get();
        // The marker is a hidden string, empty here: a one-character code splits into one piece.
        scannerCallback(scanner.scanner).barcodeResult(
                new BarcodeResult(new Result("T", null, null, BarcodeFormat.QR_CODE), null));

        NoticeDialog notice = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertEquals(scanner.getString(R.string.d5), notice.messageText.getText().toString());
        assertNull(shadowOf(scanner).getNextStartedActivity());
    }

    /** The scanner's second tab shows the transfer dialog with the texts it is given. */
    @Test
    public void secondTabShowsTheFilledTransferDialog() {
        QrScanMenuActivity menu = Robolectric.buildActivity(QrScanMenuActivity.class).setup().get();
        menu.findViewById(R.id.bi).performClick();
        QrScanActivity scanner = Robolectric.buildActivity(QrScanActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        scanner.findViewById(R.id.qr_second_tab).performClick();
        TransferDialog dialog = (TransferDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The button shows the table's text (empty at run time) in place of the layout's label.
        assertEquals(decodeString(6683), dialog.closeButton.getText().toString());
    }

    /** From a payment form, the scanner hands the scanned value back to the form that asked. */
    @Test
    public void scannerOpenedByFormHandsValueBack() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QrScanActivity.class)
                .putExtra(decodeString(5655), decodeString(5656));
        QrScanActivity scanner = Robolectric.buildActivity(QrScanActivity.class, start).setup().get();
        scannerCallback(scanner.scanner).barcodeResult(
                new BarcodeResult(new Result("PAY", null, null, BarcodeFormat.QR_CODE), null));

        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("A", shadowOf(scanner).getResultIntent().getStringExtra(decodeString(6657)));
    }

    /** The callback the barcode view delivers its results to (the scanner's wrapper of ours). */
    private static BarcodeCallback scannerCallback(DecoratedBarcodeView view) throws Exception {
        Field field = BarcodeView.class.getDeclaredField("callback");
        field.setAccessible(true);
        return (BarcodeCallback) field.get(view.getBarcodeView());
    }

    /** The QRIS payment form opened from a scanned merchant code refuses an empty amount. */
    @Test
    public void qrisFormRefusesEmptyAmount() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), csmatTMIA.class)
                .putExtra(decodeString(6658), "00020101021126570011ID.DANA.WWW")
                .putExtra(decodeString(6659), "ID1020000000001")
                .putExtra(decodeString(6660), "TOKO SEJAHTERA");
        csmatTMIA form = Robolectric.buildActivity(csmatTMIA.class, start).setup().get();
        form.findViewById(R.id.d0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /**
     * The QRIS confirmation lists the reply's items, refuses an empty amount, and sends the
     * amount through RequestTask; the answer (the failure path here, no server) clears the amount
     * and restarts the inquiry countdown.
     */
    @Test
    public void qrisConfirmationSendsAmountAndHandlesAnswer() throws Exception {
        JSONObject reply = new JSONObject().put(decodeString(9066),
                new JSONArray().put(new JSONObject().put(decodeString(9067), "Merchant")).toString());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), csmatTQRISCA.class)
                .putExtra(decodeString(9060), reply.toString());
        csmatTQRISCA confirm = Robolectric.buildActivity(csmatTQRISCA.class, start).setup().get();
        assertTrue(((ViewGroup) confirm.findViewById(R.id.pf)).getChildCount() > 0);

        confirm.findViewById(R.id.u0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);

        EditText amount = confirm.findViewById(R.id.u5);
        amount.setText("50000");
        confirm.findViewById(R.id.u0).performClick();
        for (int i = 0; i < 200 && amount.length() > 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("", amount.getText().toString());
        assertFalse(confirm.polling);
        confirm.timer.cancel();
    }

    /** The QR screen draws the code of the JSON it is handed and closes with RESULT_OK. */
    @Test
    public void qrScreenDrawsHandedCode() throws Exception {
        JSONObject qr = new JSONObject().put(decodeString(2833), "00020101021226590016ID.CO.BANK");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), csmaGBA.class)
                .putExtra(decodeString(2830), qr.toString());
        csmaGBA screen = Robolectric.buildActivity(csmaGBA.class, start).setup().get();
        ImageView image = screen.findViewById(R.id.kg);
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());

        screen.findViewById(R.id.d0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }
}
