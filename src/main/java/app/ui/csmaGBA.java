/*
 * Shows payment data as a QR code. onCreate parses a JSON extra, puts one field into the edit
 * text, and encodes a second field as a 512 by 512 QR bitmap with ZXing. BitmapUtils.overlayLogo
 * then overlays a drawable on the bitmap, and the result goes into the image view with the payee
 * name below it. Both the close button and back mark the session as logged in, return RESULT_OK
 * with a fixed extra, and finish.
 */
package app.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.util.BitmapUtils;

import io.codec.StringTableDecoder;

import org.json.JSONObject;

public class csmaGBA extends BaseActivity implements View.OnClickListener {

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(StringTableDecoder.decodeString(2838), StringTableDecoder.decodeString(2839));
        // The session is marked logged in before the result goes back, so the caller sees it set.
        SessionManager.getInstance().setLoggedIn(true);
        setResult(RESULT_OK, intent);
        finish();

    }

    private String qrContent;
    JSONObject qrData;
    private String payeeName;

    @Override public void onClick(View v) {
        if (v.getId() == R.id.d0) {
            onBackPressed();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gg);
        ((TextView) findViewById(R.id.j7)).setText(getResources().getString(R.string.h2));
        ((TextView) findViewById(R.id.nd)).setText(getResources().getString(R.string.hu));
        TextView nameText = ((TextView) findViewById(R.id.nm));
        ImageView qrImage = ((ImageView) findViewById(R.id.kg));
        qrImage.setVisibility(View.VISIBLE);
        EditText contentText = ((EditText) findViewById(R.id.bh));
        Button closeButton = (Button) findViewById(R.id.d0);
        closeButton.setOnClickListener(this);
        Bundle extras = getIntent().getExtras();
        try {
            qrData = new JSONObject(extras.getString(StringTableDecoder.decodeString(2830)));
            // This first text is replaced by the QR content once encoding succeeds. If encoding
            // fails, this text stays.
            contentText.setText(StringTableDecoder.decodeString(2831) + qrData.getString(StringTableDecoder.decodeString(2832)));
            qrContent = qrData.getString(StringTableDecoder.decodeString(2833));
            payeeName = qrData.getString(StringTableDecoder.decodeString(2834));
            com.google.zxing.MultiFormatWriter qrWriter = new com.google.zxing.MultiFormatWriter();
            try {
                // Encodes the content as a QR code 512 pixels square.
                com.google.zxing.common.BitMatrix bitMatrix = qrWriter.encode(qrContent, com.google.zxing.BarcodeFormat.QR_CODE, 512, 512);
                com.journeyapps.barcodescanner.BarcodeEncoder barcodeEncoder = new com.journeyapps.barcodescanner.BarcodeEncoder();
                qrImage.setImageBitmap(BitmapUtils.overlayLogo(barcodeEncoder.createBitmap(bitMatrix), BitmapFactory.decodeResource(getResources(), R.drawable.pt),80));
                contentText.setText(StringTableDecoder.decodeString(2835) + qrContent );
                nameText.setText(StringTableDecoder.decodeString(2836) + payeeName + StringTableDecoder.decodeString(2837));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
