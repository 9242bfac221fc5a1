/*
 * Barcode callback for QrScanMenuActivity that sends each decoded code to the server. It builds a
 * JSON payload of the trimmed code text and the activity's sessionKey. It URL-encodes the payload
 * into a RequestTask URL together with timeoutMinutes, sessionId and deviceId, and sets the
 * activity's titleText. Last, it stops delivering continuous results.
 */
package app.ui;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class ScanPostListener implements BarcodeCallback {
    final QrScanMenuActivity activity;

    ScanPostListener(QrScanMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void barcodeResult(BarcodeResult result) {
        JSONObject payload;

        try {
            payload = new JSONObject();
            payload.put(StringTableDecoder.decodeString(6717), result.getText().trim());
            payload.put(StringTableDecoder.decodeString(6718), activity.sessionKey);

            new RequestTask(activity, activity).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(6719) + activity.timeoutMinutes + StringTableDecoder.decodeString(6720) + activity.sessionId + StringTableDecoder.decodeString(6721) + activity.deviceId + StringTableDecoder.decodeString(6722) + URLEncoder.encode(payload.toString(), StringTableDecoder.decodeString(6723)), 0);

            // titleText is assigned only after execute() has been called, so it stays unchanged if
            // JSON building or encoding throws.
            activity.titleText = StringTableDecoder.decodeString(6724);
            StringTableDecoder.decodeString(6725);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs whether or not the request started; a null callback leaves nothing to receive later
        // scan results.
        activity.barcodeView.decodeContinuous(null);
    }

    @Override
    public final void possibleResultPoints(List<ResultPoint> resultPoints) {
    }
}
