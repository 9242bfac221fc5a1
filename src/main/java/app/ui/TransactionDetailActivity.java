/*
 * Shows the details of one record passed as a JSON string extra. Fields are read by key, amounts
 * are rounded up to whole units and formatted, and two nested JSON strings supply start and end
 * dates that are reparsed between two date formats. Leaving the screen by system back, the close
 * button or the cancel button always returns RESULT_OK with a fixed extra and sets the session's
 * logged-in flag.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.util.CurrencyFormatter;

import io.codec.StringTableDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionDetailActivity extends BaseActivity implements View.OnClickListener {
	TextView titleText;
	TextView dateText;
	TextView totalAmountText;
	TextView rateText;
	TextView feeText;
	TextView statusText;
	TextView startDateText;
	TextView endDateText;
	TextView nominalText;
	
	Button closeButton;
	
	/**
	 * Built in the constructor and used only in onCreate to convert the start and end dates.
	 */
	DateFormat inputDateFormat;
	DateFormat outputDateFormat;
	
	@Override
	public void onBackPressed() {
		// Does not call super; it sets the result itself and finishes, so every exit path reports
		// RESULT_OK and sets the session flag first.
		Intent data = new Intent();
		data.putExtra(StringTableDecoder.decodeString(2399), StringTableDecoder.decodeString(2400));
		SessionManager.getInstance().setLoggedIn(true);
		setResult(RESULT_OK, data);
		finish();
	}
	
	public TransactionDetailActivity() {
		super();
		
		inputDateFormat = new SimpleDateFormat(StringTableDecoder.decodeString(2381));
		outputDateFormat = new SimpleDateFormat(StringTableDecoder.decodeString(2382));
	}
	
	@Override
	public void onClick(View view) {
		// Both buttons go through onBackPressed, so they return the same result as the system back
		// key.
		if (view.getId() == R.id.b5) {
			onBackPressed();
		} else if (view.getId() == R.id.cm) {
			onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g3);
		
		TextView headerText = (TextView) findViewById(R.id.j7);
		headerText.setText(getString(R.string.e5));
		
		closeButton = (Button) findViewById(R.id.b5);
		closeButton.setOnClickListener(this);
		
		Button cancelButton = (Button) findViewById(R.id.cm);
		cancelButton.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.k1);
		dateText = (TextView) findViewById(R.id.a21);
		totalAmountText = (TextView) findViewById(R.id.sx);
		rateText = (TextView) findViewById(R.id.da);
		feeText = (TextView) findViewById(R.id.a18);
		startDateText = (TextView) findViewById(R.id.a28);
		endDateText = (TextView) findViewById(R.id.le);
		statusText = (TextView) findViewById(R.id.xh);
		nominalText = (TextView) findViewById(R.id.a4f);
		
		// The date text shows the current device time, not a date taken from the JSON.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat now = new SimpleDateFormat(StringTableDecoder.decodeString(2383));
		Date currentDate = c.getTime();
		
		try {
			// A JSONException or ParseException stops filling at the failing field; fields set
			// before it keep their values and the rest keep their layout defaults.
			String value = (String) getIntent().getStringExtra(StringTableDecoder.decodeString(2384));
			
			JSONObject details = new JSONObject(value);
			titleText.setText(details.getString(StringTableDecoder.decodeString(2385)));
			dateText.setText(now.format(currentDate));
			
			double nominal = details.getDouble(StringTableDecoder.decodeString(2386));
			// new BigDecimal(double) keeps the exact binary value, and setScale(0, UP) rounds any
			// fraction away from zero, e.g. 1500.2 becomes 1501 while 1500.0 stays 1500.
			BigDecimal nominalValue = new BigDecimal(nominal);
			nominalText.setText(StringTableDecoder.decodeString(2387) + CurrencyFormatter.format(nominalValue.setScale(0, RoundingMode.UP)));
			
			double rate = details.getDouble(StringTableDecoder.decodeString(2388));
			// The rate is printed by Double's default string form, e.g. 2.5 gives "2.5" and 3
			// gives "3.0".
			rateText.setText(rate + StringTableDecoder.decodeString(2389));
			
			String status = details.getString(StringTableDecoder.decodeString(2390));
			statusText.setText(status);
			
			// This field holds a JSON object encoded as a string, so it is parsed a second time
			// before its date key is read; the end date below works the same way.
			JSONObject startDateInfo = new JSONObject(details.getString(StringTableDecoder.decodeString(2391)));
			String startDate = startDateInfo.getString(StringTableDecoder.decodeString(2392));
			Date startDateObj = inputDateFormat.parse(startDate);
			startDateText.setText(outputDateFormat.format(startDateObj));
			
			JSONObject endDateInfo = new JSONObject(details.getString(StringTableDecoder.decodeString(2393)));
			String endDate = endDateInfo.getString(StringTableDecoder.decodeString(2394));
			Date endDateObj = inputDateFormat.parse(endDate);
			endDateText.setText(outputDateFormat.format(endDateObj));
			
			double totalAmount = details.getDouble(StringTableDecoder.decodeString(2395));
			BigDecimal totalAmountValue = new BigDecimal(totalAmount);
			// Rounded up in the same way as the nominal amount.
			totalAmountText.setText(StringTableDecoder.decodeString(2396) + CurrencyFormatter.format(totalAmountValue.setScale(0, RoundingMode.UP)));
			
			// The fee is read as a string and shown unformatted, followed by a fixed suffix.
			String fee = details.getString(StringTableDecoder.decodeString(2397));
			feeText.setText(fee + StringTableDecoder.decodeString(2398));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
