/*
 * Shows one history entry, passed in the intent extras as JSON object text, in a fixed set of text
 * views; both buttons go back to the previous screen.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.util.CurrencyFormatter;
import com.renlara.mb.util.DateFormatter;
import io.codec.StringTableDecoder;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryDetailActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.d0) {
			onBackPressed();
		} else if (v.getId() == R.id.b5) {
			onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.i0);
		
		((Button) findViewById(R.id.b5)).setOnClickListener(this);
		((Button) findViewById(R.id.d0)).setOnClickListener(this);
		
		// HistoryListActivity.onListItemClick starts this activity with one element of its array
		// as JSON text.
		Bundle b = getIntent().getExtras();
		
		try {
			// A missing key or malformed JSON throws JSONException, which skips every field after
			// it. The three amount fields also need values that BigDecimal can parse, because
			// NumberFormatException is not caught here.
			JSONObject detail = new JSONObject(b.getString(StringTableDecoder.decodeString(9323)));
			((TextView) findViewById(R.id.x0)).setText(
						StringTableDecoder.decodeString(9324) + detail.getString(StringTableDecoder.decodeString(9325)));
			
			TextView dateView = (TextView) findViewById(R.id.a2b);
			try {
				// The date text is parsed with one pattern and re-formatted with another. A
				// ParseException leaves this view unchanged, while the fields after it are still
				// filled.
				Date date = new SimpleDateFormat(StringTableDecoder.decodeString(9326)).parse(detail.getString(StringTableDecoder.decodeString(9327)));
				dateView.setText(
						StringTableDecoder.decodeString(9328) + DateFormatter.forPattern(StringTableDecoder.decodeString(9329)).format(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			((TextView) findViewById(R.id.mt)).setText(detail.getString(StringTableDecoder.decodeString(9330)));
			
			((TextView) findViewById(R.id.tb)).setText(CurrencyFormatter.format(
										new BigDecimal(detail.getString(StringTableDecoder.decodeString(9331)))));
			
			((TextView) findViewById(R.id.a3b)).setText(CurrencyFormatter.format(
									new BigDecimal(detail.getString(StringTableDecoder.decodeString(9332)))));
			
			((TextView) findViewById(R.id.m3)).setText(CurrencyFormatter.format(
									new BigDecimal(detail.getString(StringTableDecoder.decodeString(9333)))));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
