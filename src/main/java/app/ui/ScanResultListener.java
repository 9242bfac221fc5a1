/*
 * Barcode callback for QrScanActivity that routes a decoded code by its shape. Text containing a
 * fixed separator is split, and its second piece goes to TransferActivity, is returned as the
 * activity result, or is rejected, depending on activity.message. Text longer than 50 characters
 * that carries the expected markers is parsed by QrParser into an ApplicationForm and sent to
 * csmatTMIA or PaymentActivity according to field 54. Text of exactly 16 characters is sent to the
 * server through a RequestTask. Any other text shows a non-cancelable notice whose button restarts
 * the activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Pair;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.util.Arrays;
import java.util.List;

final class ScanResultListener implements BarcodeCallback {
    final QrScanActivity activity;

    ScanResultListener(QrScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void barcodeResult(BarcodeResult result) {
        if (result.getText() != null) {
            // The status text is set for every non-null result before any branch runs.
            activity.scanner.setStatusText(StringTableDecoder.decodeString(6648));

            // Branch order matters: the separator test comes first, so long or 16-character text
            // that also contains the separator never reaches the later branches.
            if (result.getText().contains(StringTableDecoder.decodeString(6649))) {
                // Index 1 is read below; text that yields fewer than two pieces after the split
                // gets the error dialog.
                String[] responseData = result.getText().split(StringTableDecoder.decodeString(6650));

                // split drops trailing empty strings, so text ending in the separator can also
                // yield fewer than two pieces.
                if (responseData.length < 2) {
                    DialogHelper.showTextDialog(activity, activity.getResources().getString(R.string.fc), activity.getResources().getString(R.string.d5));
                } else if (activity.message == null) {
                    Intent intent = new Intent(activity, TransferActivity.class);
                    intent.putExtra(StringTableDecoder.decodeString(6651), StringTableDecoder.decodeString(6652));
                    intent.putExtra(StringTableDecoder.decodeString(6653), responseData[1]);
                    activity.startActivityForResult(intent, 1);
                } else if (activity.message.equals(StringTableDecoder.decodeString(6654))) {
                    Intent data = new Intent();
                    data.putExtra(StringTableDecoder.decodeString(6655), StringTableDecoder.decodeString(6656));
                    data.putExtra(StringTableDecoder.decodeString(6657), responseData[1]);
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                } else {
                    DialogHelper.showTextDialog(activity, activity.getResources().getString(R.string.fc), activity.getResources().getString(R.string.d5));
                }
            } else if (result.getText().length() > 50 && result.getText().contains(activity.getResources().getString(R.string.as)) && (result.getText().contains(activity.getResources().getString(R.string.at)) || result.getText().contains(activity.getResources().getString(R.string.au)) || result.getText().contains(activity.getResources().getString(R.string.av)))) {
                // Long payloads with the expected markers are parsed as structured QR data
                Pair tuple = QrParser.parse(result.getText());
                // QrParser.parse returns a Pair whose first is a Boolean success flag and whose
                // second is the ApplicationForm; both casts depend on that shape.
                if ((Boolean) tuple.first) {
                    ApplicationForm form = (ApplicationForm) tuple.second;
                    // Field 12 is compared with the same resource string used as a marker above.
                    // If it differs, this branch does nothing and shows no dialog.
                    if (form.getField12().equals(activity.getResources().getString(R.string.as))) {
                        // Entries 0 and 1 of the resource array are compared with field 54, so the
                        // array needs at least two entries. Entry 0 opens csmatTMIA with the raw
                        // text and fields 36 and 39. Entry 1 opens PaymentActivity with a true
                        // flag and fields 18, 21 and 24.
                        List<String> acquiring = Arrays.asList(activity.getResources().getStringArray(R.array.w));

                        // isValid receives the trimmed text, while parse above received the
                        // untrimmed text.
                        if (QrParser.isValid(result.getText().trim())) {
                            if (acquiring.get(0).equals(form.getField54())) {
                                Intent intent = new Intent(activity, csmatTMIA.class);
                                intent.putExtra(StringTableDecoder.decodeString(6658), result.getText());
                                intent.putExtra(StringTableDecoder.decodeString(6659), form.getField36());
                                intent.putExtra(StringTableDecoder.decodeString(6660), form.getField39());
                                activity.startActivityForResult(intent, 1);
                            } else if (acquiring.get(1).equals(form.getField54())) {
                                Intent intent = new Intent(activity, PaymentActivity.class);
                                intent.putExtra(StringTableDecoder.decodeString(6661), true);
                                intent.putExtra(StringTableDecoder.decodeString(6662), form.getField18());
                                intent.putExtra(StringTableDecoder.decodeString(6663), form.getField21());
                                intent.putExtra(StringTableDecoder.decodeString(6664), form.getField24());
                                activity.startActivityForResult(intent, 1);
                            } else {
                                DialogHelper.showTextDialog(activity, activity.getResources().getString(R.string.fc), activity.getResources().getString(R.string.d5));
                            }
                        } else {
                            DialogHelper.showTextDialog(activity, activity.getResources().getString(R.string.fc), activity.getResources().getString(R.string.d5));
                        }
                    }
                } else {
                    DialogHelper.showTextDialog(activity, activity.getResources().getString(R.string.fc), activity.getResources().getString(R.string.d5));
                }
            } else if (result.getText().length() == 16) {
                // The 16-character length is counted before trimming. The action is set and the
                // trimmed text becomes the last URL parameter.
                activity.action = StringTableDecoder.decodeString(6665);

                new RequestTask(activity, activity).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(6666) + activity.timeoutMinutes + StringTableDecoder.decodeString(6667) + activity.sessionId + StringTableDecoder.decodeString(6668) + AppUtils2.deviceId(activity) + StringTableDecoder.decodeString(6669) + result.getText().trim(), 0);
            } else {
                NoticeDialog noticeDialog = new NoticeDialog(activity);

                noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                noticeDialog.show();

                // Back presses and outside touches cannot close this notice, so the user has to
                // press the OK button, whose RestartClickListener relaunches the activity.
                noticeDialog.setCanceledOnTouchOutside(false);
                noticeDialog.setCancelable(false);
                noticeDialog.titleText.setText(StringTableDecoder.decodeString(6670));
                noticeDialog.messageText.setText(StringTableDecoder.decodeString(6680));

                noticeDialog.okButton.setOnClickListener(new RestartClickListener(activity));
            }
        }

        // Runs after every callback, including null text, once any request, dialog or screen
        // launch has been started. The null callback stops further results from reaching this
        // listener.
        activity.scanner.decodeContinuous(null);
    }

    @Override
    public final void possibleResultPoints(List<ResultPoint> resultPoints) {
        // Candidate result points are only printed to standard output after a fixed prefix; they
        // play no part in routing.
        System.out.println(StringTableDecoder.decodeString(6671) + resultPoints);
    }
}
