/*
 * Shows one pending entry passed as JSON object text in the intent extras and draws a QR code for
 * its reference. It also lets the user share three label and value lines through an app chooser.
 * onCreate fills the reference, amountText and dateText fields that the share branch of onClick
 * reads later. A field left null by a failure in onCreate is appended to the shared text as
 * "null".
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.renlara.mb.R;
import com.renlara.mb.util.CurrencyFormatter;
import com.renlara.mb.util.QrCodeEncoder;
import io.codec.StringTableDecoder;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingDetailActivity extends BaseActivity implements View.OnClickListener {

	private String reference;
	private String amountText;
	private String dateText;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.d0 || v.getId() == R.id.b5) {
			onBackPressed();
		} else if (v.getId() == R.id.yu) {
			String[] item = new String[3];
			item[0] = StringTableDecoder.decodeString(9293);
			item[1] = StringTableDecoder.decodeString(9294);
			item[2] = StringTableDecoder.decodeString(9295);
			
			String[] value = new String[3];
			value[0] = reference;
			value[1] = amountText;
			value[2] = dateText;
			
			Intent sendIntent = new Intent(StringTableDecoder.decodeString(9296));
			sendIntent.setType(StringTableDecoder.decodeString(9297));
			sendIntent.putExtra(StringTableDecoder.decodeString(9298), R.string.ef);
			StringBuilder text = new StringBuilder();
			// Each pass appends a label, two separator strings, the value and a terminator. The
			// message therefore holds three entries, in the order reference, amount text, date
			// text.
			for (int i = 0; i < 3; i++) {
				text.append(item[i])
					.append(StringTableDecoder.decodeString(9299))
					.append(StringTableDecoder.decodeString(9300))
					.append(value[i])
					.append(StringTableDecoder.decodeString(9301));
			}
			sendIntent.putExtra(StringTableDecoder.decodeString(9302), text.toString());
			// createChooser shows the app picker every time instead of going to a default handler.
			startActivity(Intent.createChooser(sendIntent, StringTableDecoder.decodeString(9303)));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.f7);
		
		((Button) findViewById(R.id.b5)).setOnClickListener(this);
		((TextView) findViewById(R.id.j7)).setText(StringTableDecoder.decodeString(9279));
		((TextView) findViewById(R.id.a60)).setText(StringTableDecoder.decodeString(9280));
		((Button) findViewById(R.id.d0)).setOnClickListener(this);
		((Button) findViewById(R.id.yu)).setOnClickListener(this);
		
		Bundle b = getIntent().getExtras();
		
		try {
			JSONObject detail = new JSONObject(b.getString(StringTableDecoder.decodeString(9281)));
			((TextView) findViewById(R.id.mt)).setText(detail.getString(StringTableDecoder.decodeString(9282)));
			// reference is stored before the QR step below, which reads it.
			reference = detail.getString(StringTableDecoder.decodeString(9283));
			((TextView) findViewById(R.id.xt)).setText(CurrencyFormatter.format(
											new BigDecimal(detail.getString(StringTableDecoder.decodeString(9284)))));
			// amountText is formatted from a second key, separately from the displayed amount
			// above, and it is the amount the share text uses.
			amountText = CurrencyFormatter.format(
											new BigDecimal(detail.getString(StringTableDecoder.decodeString(9285))));
			
			TextView dateView = (TextView) findViewById(R.id.a11);
			DateFormat formatter = new SimpleDateFormat(StringTableDecoder.decodeString(9286));
			try {
				Date date = new SimpleDateFormat(StringTableDecoder.decodeString(9287)).parse(detail.getString(StringTableDecoder.decodeString(9288)));
				dateView.setText(formatter.format(date));
				// dateText is copied back from the view so the shared date matches the displayed
				// one; on a ParseException it stays null.
				dateText = dateView.getText().toString();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			// The QR payload is a two-field JSON object: one fixed pair from the string table plus
			// the reference. Any earlier JSONException, such as a missing key, skips the QR image
			// entirely.
			JSONObject qrData = new JSONObject();
			qrData.put(StringTableDecoder.decodeString(9289), StringTableDecoder.decodeString(9290));
			qrData.put(StringTableDecoder.decodeString(9291), reference);
			
			ImageView qrImage = (ImageView) findViewById(R.id.wo);
			// The view is not laid out yet in onCreate, so the code is drawn at the size the QR
			// display screen (csmaGBA) uses.
			QrCodeEncoder qrCodeEncoder = new QrCodeEncoder(qrData.toString(), StringTableDecoder.decodeString(9292), 
						BarcodeFormat.QR_CODE.toString(), 512);
			
			// A WriterException leaves the image view empty, and the text fields are already set
			// by then.
			try {
				qrImage.setImageBitmap(qrCodeEncoder.encodeAsBitmap());
			} catch (WriterException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
