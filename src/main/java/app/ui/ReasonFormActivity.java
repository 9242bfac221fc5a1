/*
 * Collects an email, a password and a reason picked from a spinner, and sends them to the server.
 * On a successful reply it opens PinSetupActivity with one field of the JSON reply. onCreate sets
 * up the input filters and the spinner with its ReasonAdapter, may preselect a reason from a JSON
 * intent extra, and prefills the email from decoded shared preferences. onActivityResult passes a
 * child result carrying a matching key up to this screen's caller.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.codec.text.ValueEncoder;
import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReasonFormActivity extends BaseActivity implements View.OnClickListener, Callback<Object> {
	private EditText passwordInput;
	private EditText emailInput;
	private Spinner reasonSpinner;

	/**
	 * Seven labels built in onCreate. A spinner position is an index into this array, and
	 * ReasonAdapter hides position 0 from the drop-down.
	 */
	private String[] reasons;
	/**
	 * onClick sends this as the reason parameter; no method in this class assigns it.
	 */
	String reasonCode;

	private static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public final void onResult(Object... args) {
		String response = (String) args[0];
		if (AppUtils2.handleResponseAlt(response, this)) {
			try {
				// A reply that handleResponseAlt accepts but that is not valid JSON, or that lacks
				// the field, throws JSONException. The exception is only printed, so no next
				// screen opens.
				JSONObject json = new JSONObject(response);
				Log.i(StringTableDecoder.decodeString(4284),
						StringTableDecoder.decodeString(4285) + args[0]);

				Intent intent = new Intent(this, PinSetupActivity.class);
				intent.putExtra(StringTableDecoder.decodeString(4286),
						json.getString(StringTableDecoder.decodeString(4287)));
				// Request code 1 ties the PinSetupActivity result to the check in
				// onActivityResult.
				startActivityForResult(intent, 1);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(StringTableDecoder.decodeString(4290) , StringTableDecoder.decodeString(4291) + resultCode
				+ StringTableDecoder.decodeString(4292) + requestCode);

		// Only RESULT_OK for request 1, with the expected string extra, closes this screen;
		// anything else, including a null intent, leaves it open.
		if (resultCode == RESULT_OK && requestCode == 1) {

			Log.i(StringTableDecoder.decodeString(4293), StringTableDecoder.decodeString(4294) + resultCode
					+ StringTableDecoder.decodeString(4295) + requestCode);

			if (data != null) {
				if (data.getExtras() != null) {

					if (data.getExtras().getString(StringTableDecoder.decodeString(4296)) != null) {
						Intent resultIntent = new Intent();
						resultIntent.putExtra(StringTableDecoder.decodeString(4297), StringTableDecoder.decodeString(4298));
						setResult(Activity.RESULT_OK, resultIntent);
						finish();
					}
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		Intent resultIntent = new Intent();
		resultIntent.putExtra(StringTableDecoder.decodeString(4288), StringTableDecoder.decodeString(4289));
		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		default:
			return;
		case R.id.d0:
			// Email is checked before password, and the first failure shows its notice and stops.
			if (!InputValidator.isValid(this.emailInput.getText().toString().trim())) {
				NoticeDialog dialogInfo = new NoticeDialog(this);
				dialogInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogInfo.show();
				dialogInfo.titleText.setText(StringTableDecoder.decodeString(4276));
				dialogInfo.messageText.setText(StringTableDecoder.decodeString(4277));
				return;
			}

			if (!InputValidator.isValid(this.passwordInput.getText().toString().trim())) {
				NoticeDialog dialogInfo = new NoticeDialog(this);
				dialogInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialogInfo.show();
				dialogInfo.titleText.setText(StringTableDecoder.decodeString(4278));
				dialogInfo.messageText.setText(StringTableDecoder.decodeString(4279));
				return;
			}

			String deviceId = AppUtils2.deviceId(this);

			// Email, reason code and password go through encodeParam; the device id is appended
			// raw.
			StringBuilder buf = new StringBuilder(new ServerConfig().apiHost);
			buf.append(StringTableDecoder.decodeString(4280));
			buf.append(deviceId);
			
			buf.append(StringTableDecoder.decodeString(4281));
			buf.append(encodeParam(this.emailInput.getText().toString().trim()));
			
			buf.append(StringTableDecoder.decodeString(4282));
			buf.append(encodeParam(reasonCode));
			
			buf.append(StringTableDecoder.decodeString(4283));
			buf.append(encodeParam(this.passwordInput.getText().toString().trim()));
			new RequestTask(this, this).execute(new Object[] { buf.toString(), Integer.valueOf(0) });
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dm);
		WhitelistCharFilter filter = new WhitelistCharFilter(this);

		this.passwordInput = ((EditText) findViewById(R.id.l0));
		this.emailInput = ((EditText) findViewById(R.id.te));
		
       // Filters run in array order: the whitelist filter first, then the 50-character cap, so
       // pasting 60 allowed characters into an empty field keeps the first 50.
       this.passwordInput.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(50)});
		((Button) findViewById(R.id.d0)).setOnClickListener(this);
		
		this.reasonSpinner = ((Spinner)findViewById(R.id.v8));  
		reasons = new String[] {
	    		StringTableDecoder.decodeString(4262), StringTableDecoder.decodeString(4263),
	    		StringTableDecoder.decodeString(4264), StringTableDecoder.decodeString(4265),
	    		StringTableDecoder.decodeString(4266), StringTableDecoder.decodeString(4267), StringTableDecoder.decodeString(4268)
	    	};  
	    ArrayAdapter spinnerArrayAdapter = new ReasonAdapter(this, reasons);  
	    this.reasonSpinner.setAdapter(spinnerArrayAdapter);  
	    this.reasonSpinner.setOnItemSelectedListener(new CitySelectListener2(this));
		
	    // The extra is parsed as JSON. When its reason field is present it must be a numeric
	    // string, e.g. "2" selects reasons[2]; only JSONException is caught.
	    if(this.getIntent().hasExtra(StringTableDecoder.decodeString(4269))){
	    	try {
				JSONObject resData = new JSONObject(this.getIntent().getStringExtra(StringTableDecoder.decodeString(4270)));
				if(resData.has(StringTableDecoder.decodeString(4271)) ){
					String reason = resData.getString(StringTableDecoder.decodeString(4272));
			    	this.reasonSpinner.setSelection(Integer.valueOf(reason));
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}   	
	    }
	    
	    // The stored preference is passed through ValueEncoder.decode with a table key, and the
	    // email field is filled only when that yields non-null.
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String emailTemp = ValueEncoder.decode(StringTableDecoder.decodeString(4273),
				prefs.getString(StringTableDecoder.decodeString(4274), StringTableDecoder.decodeString(4275)));
		if(emailTemp!=null){
			this.emailInput.setText(emailTemp);		
		}
		
	}
	
	   /**
	    * Each call inflates a fresh row and ignores the recycled view argument. Both overrides
	    * read labels from the array given to the constructor.
	    */
	   public final class ReasonAdapter extends ArrayAdapter<String>{

		   private String[] items;
		    
	        public ReasonAdapter(Context context, String[] data) {
	            super(context, R.layout.gt, data);  
	            // Kept separately because both overrides index it directly by position.
	            items = data;
	        }  

	        @Override  
	        public final View getDropDownView(int i, View view, ViewGroup viewgroup) {  
	            LayoutInflater inflater = getLayoutInflater();
	            View row = inflater.inflate(R.layout.gt, viewgroup, false);  
	            TextView txtRegion = (TextView) row.findViewById(R.id.vd);  
	            txtRegion.setText(items[i]);  
	            // Position 0 still shows in the closed spinner through getView but cannot be
	            // tapped in the open list, so it appears only when selected in code, such as the
	            // spinner's initial position.
	            if (i == 0) {
	                // hide the first drop-down entry
	                row.setMinimumHeight(0);
	                row.setVisibility(View.GONE);
	                txtRegion.setVisibility(View.GONE);
	                txtRegion.setHeight(0);
	            }
	            return row;
	        }  

	        @Override  
	        public final View getView(int i, View view, ViewGroup viewgroup) {  

	            LayoutInflater inflater = getLayoutInflater();
	            View row = inflater.inflate(R.layout.gt, viewgroup, false);  
	            TextView txtRegion = (TextView) row.findViewById(R.id.vd);   
	            txtRegion.setText(items[i]);  
	            return row;  
	        }
	    }
}
