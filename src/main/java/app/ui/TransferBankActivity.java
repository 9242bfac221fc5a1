/*
 * Runs a funds-transfer form. onCreate puts the form into a shared base layout, wires the
 * listeners and pre-fills fields from the launch intent. onClick checks the inputs, builds
 * requestBody and sends it with RequestTask. Replies come back through onResult: one branch,
 * chosen by lastAction, shows a pick list, and the other adds reply fields to requestBody and
 * opens OtpAccountActivity. onActivityResult handles request code 1 by finishing this screen or by
 * filling the account fields. The second onResult branch adds to requestBody, so a submit in
 * onClick must come before it.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.MessageDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.CurrencyTextWatcher;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for its own views and as the Callback given to RequestTask, so
 * every network reply comes back into onResult.
 */
public class TransferBankActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {
	
	EditText accountField;
	TextView balanceLabel;
	EditText recipientField;
	
	CheckBox saveCheckBox;
	
	/**
	 * Read only in onClick, where true adds one more boolean entry to the request body.
	 */
	Boolean isRecurring = false;

	View panelOne;
	View panelTwo;
	
	private LinearLayout contentLayout;
	private LinearLayout footerLayout;
	
	private EditText phoneField;
	private EditText amountField;
	private EditText pinField;
	private TextView hintLabel;
	
	/**
	 * Set to 1 in onCreate and joined after a constant string to form one request value.
	 */
	private int feeMode;
	private boolean submitted = false;
	/**
	 * Bank code for the request. It is set from intent extras in onCreate or from the first part
	 * of a picked entry in onActivityResult, and stays null if neither runs.
	 */
	String selectedBank;
	String sourceAccount;
	
	private ImageView sourceIcon;
	JSONObject responseJson;
	
	/**
	 * Built anew on each submit. The second onResult branch adds reply fields to this same object
	 * before handing it to the OTP screen.
	 */
	private JSONObject requestBody;

	/**
	 * onResult compares this with a constant to choose the list branch. That branch then sets it
	 * to another constant, so the next reply takes the other path unless it is set again.
	 */
	String lastAction;
	
	@Override
	public void onClick(View v) {
		// The icon opens a two-item choice dialog, and ChoiceDialogListener2 handles the choice.
		if(v.getId() == R.id.mv) {
			CharSequence[] items = {StringTableDecoder.decodeString(8924), StringTableDecoder.decodeString(8925)}; 
			AlertDialog.Builder treeDlgBuilder = new AlertDialog.Builder(this);
			treeDlgBuilder.setItems(items, new ChoiceDialogListener2(this));
			treeDlgBuilder.show();
		} else 	if(v.getId() == R.id.b9) {
			// Uses request code 1, the code onActivityResult checks. Passes one extra copied from
			// this activity's own launch intent, plus the source account.
			Intent intent = new Intent(this, SelectListActivity.class);
			intent.putExtra(StringTableDecoder.decodeString(8865), this.getIntent().getExtras().getString(StringTableDecoder.decodeString(8866)));
			intent.putExtra(StringTableDecoder.decodeString(8867), sourceAccount);
			startActivityForResult(intent, 1);					
		} else if(v.getId() == R.id.d0) {
			
			// Checks run in screen order and return at the first failure, so each tap shows at
			// most one error dialog.
			if(!InputValidator.isValid(accountField.getText().toString())) {
				MessageDialog dialog = new MessageDialog(this);
				android.view.Window window = dialog.getWindow();
				// Clears the window's default background so only the dialog's own layout is drawn.
				window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.show();
				dialog.titleText.setText(StringTableDecoder.decodeString(8868));
				dialog.messageText.setText(StringTableDecoder.decodeString(8869));
				return;
			}	
			
			if(!InputValidator.isValid(recipientField.getText().toString())) {
				MessageDialog dialog = new MessageDialog(this);
				android.view.Window window = dialog.getWindow();
				window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.show();
				dialog.titleText.setText(StringTableDecoder.decodeString(8870));
				dialog.messageText.setText(StringTableDecoder.decodeString(8871));
				return;
			}	
			
			// Phone is required only while its field is visible; a hidden field with invalid text
			// passes.
			if(!InputValidator.isValid(phoneField.getText().toString()) && phoneField.getVisibility() == View.VISIBLE) {
				MessageDialog dialog = new MessageDialog(this);
				android.view.Window window = dialog.getWindow();
				window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.show();
				dialog.titleText.setText(StringTableDecoder.decodeString(8872));
				dialog.messageText.setText(StringTableDecoder.decodeString(8873));
				return;
			}	
			
			if(!InputValidator.isValid(pinField.getText().toString())) {
				MessageDialog dialog = new MessageDialog(this);
				android.view.Window window = dialog.getWindow();
				window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.show();
				dialog.titleText.setText(StringTableDecoder.decodeString(8874));
				dialog.messageText.setText(StringTableDecoder.decodeString(8875));
				return;
			}	
			String id = AppUtils2.deviceId(this);
			
			requestBody = new JSONObject();
			StringBuilder strb = new StringBuilder();
			
			try {
				requestBody.put(StringTableDecoder.decodeString(8876), recipientField.getText().toString().trim());
				// The phone text goes through AppUtils2.normalizeUrl before it is stored.
				requestBody.put(StringTableDecoder.decodeString(8877), AppUtils2.normalizeUrl(phoneField.getText().toString().trim()));
				requestBody.put(StringTableDecoder.decodeString(8878), amountField.getText().toString().trim());
				requestBody.put(StringTableDecoder.decodeString(8879), sessionKey);
				requestBody.put(StringTableDecoder.decodeString(8880), selectedBank);
				requestBody.put(StringTableDecoder.decodeString(8881), StringTableDecoder.decodeString(8882) + feeMode);
				
				if(isRecurring)
					requestBody.put(StringTableDecoder.decodeString(8883), true);
				
				// The URL carries the timeout, session id, device id and PIN as separate parts.
				// The request body goes last, URL-encoded with the charset the lookup returns.
				strb.append(new ServerConfig().apiHost).append(StringTableDecoder.decodeString(8884)).append(StringTableDecoder.decodeString(8885)).append(this.timeoutMinutes).append(StringTableDecoder.decodeString(8886)).append(this.sessionId).append(StringTableDecoder.decodeString(8887)).append(id).append(StringTableDecoder.decodeString(8888)).append(pinField.getText().toString().trim()).append(StringTableDecoder.decodeString(8889)).append(URLEncoder.encode(requestBody.toString(), StringTableDecoder.decodeString(8890)));
				
				// Runs asynchronously and reports to onResult. The catches below only print, so if
				// building the request fails nothing is sent and no message is shown.
				new RequestTask(this, this).execute(strb.toString(), 0);
				
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
		} else if(v.getId() == R.id.b5) {
			onBackPressed();
		}
	}

	private List<AddressInfo> items;
	
	/**
	 * Replaces items with a new list on every call. Each array element must have all four string
	 * keys. On a JSON error the loop stops and items keeps the entries parsed so far, possibly
	 * none.
	 */
	private void parseItems(String response)
	{
		items = new ArrayList<AddressInfo> ();
		
		JSONArray array = null;
		try {
			array = new JSONArray(response);		
			for(int i = 0;i<array.length();i++) 
			{
				AddressInfo item = new AddressInfo();
				
				item.setStreet(((JSONObject)array.getJSONObject(i)).getString(StringTableDecoder.decodeString(8926)));
				item.setCountry(((JSONObject)array.getJSONObject(i)).getString(StringTableDecoder.decodeString(8927)));				
				item.setCity(((JSONObject)array.getJSONObject(i)).getString(StringTableDecoder.decodeString(8928)));				
				// Keeps only the text before the first separator match; split always returns at
				// least one element, so index 0 exists.
				item.setProvince(((JSONObject)array.getJSONObject(i)).getString(StringTableDecoder.decodeString(8929)).split(StringTableDecoder.decodeString(8930))[0]);		
				
				items.add(item);
			}
		} catch (JSONException e) {
			Log.e(StringTableDecoder.decodeString(8931), e.getMessage());
		} 
	}	
	
	/**
	 * Shows each entry as one line joining country, street, province and city, reusing convertView
	 * when the list recycles a row.
	 */
	private final class AccountItemAdapter extends ArrayAdapter<AddressInfo> {
		
		private List<AddressInfo> items;
		
		public AccountItemAdapter(Context context, List<AddressInfo> items) { 
			super(context, R.layout.gk, items); 
			
			this.items = items;
		}
	 
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) { 
		
			View v = convertView;
			if (v == null) { 
				LayoutInflater vi = getLayoutInflater();
				v = vi.inflate(R.layout.bq, parent, false);
			} 
			
			AddressInfo i = items.get(position);
			if(i != null) {
				TextView account = (TextView) v.findViewById(R.id.a1f);
				SpannableString nickname = new SpannableString(i.getCountry() + StringTableDecoder.decodeString(8850) + i.getStreet() + StringTableDecoder.decodeString(8851) + i.getProvince() + StringTableDecoder.decodeString(8852) + i.getCity());
				// Shrinks the first four characters to a tenth of normal size. The span range
				// needs the joined text to have at least four characters.
				nickname.setSpan(new RelativeSizeSpan(0.1f), 0, 4, 0);
				account.setText(nickname);

			}
			return v; 
		} 
	}		
	
	@Override
	public final void onResult(Object... params) {
		
		// The first parameter must be a String, or the cast throws.
		String result = (String) params[0];
		
		StringTableDecoder.decodeString(8902);
		if(StringTableDecoder.decodeString(8903).equals(lastAction)) {
			
			lastAction = StringTableDecoder.decodeString(8904);
			
			// The dialog is built only when handleResponseAlt returns true for this reply.
			if(AppUtils2.handleResponseAlt(result, this)) {
				
				AlertDialog.Builder alertDialogBuilder;
				alertDialogBuilder = new AlertDialog.Builder(this);
				LayoutInflater inflater = (LayoutInflater)getSystemService(StringTableDecoder.decodeString(8905));
				View dialogView = inflater.inflate(R.layout.gk, null);
				
				ListView accounts = (ListView) dialogView.findViewById(R.id.pm);
				// Fills items before the adapter is created, so the list shows this reply's
				// entries.
				parseItems(result);
				accounts.setAdapter(new AccountItemAdapter(this.getApplicationContext(), items));
				
				alertDialogBuilder.setView(dialogView);
				
				final AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();	
				
				// Set after show() and given the dialog, so the listener can act on that dialog
				// when an entry is picked.
				accounts.setOnItemClickListener(new ItemPickDialogListener(this, alertDialog));
			}
			
		} else {

			if(AppUtils2.handleResponseAlt(result, this)) {
				StringTableDecoder.decodeString(8906);
				try {
					responseJson = new JSONObject(result);
					StringTableDecoder.decodeString(8907);
					// Copies three reply values into the saved request body. getString throws if a
					// key is missing, which skips the OTP screen and only prints the error.
					requestBody.put(StringTableDecoder.decodeString(8908), responseJson.getString(StringTableDecoder.decodeString(8909)));
					requestBody.put(StringTableDecoder.decodeString(8910), responseJson.getString(StringTableDecoder.decodeString(8911)));
					requestBody.put(StringTableDecoder.decodeString(8912), responseJson.getString(StringTableDecoder.decodeString(8913)));
					// The presence of this key alone adds a boolean flag to the body.
					if(responseJson.has(StringTableDecoder.decodeString(8914))) {
						StringTableDecoder.decodeString(8915);
						responseJson.getString(StringTableDecoder.decodeString(8916));
						requestBody.put(StringTableDecoder.decodeString(8917), true);
					}
					// Passes the merged request JSON, the raw reply, the account text and one
					// reply value. Request code 1 sends the result back to onActivityResult.
					Intent intent2 = new Intent(TransferBankActivity.this, OtpAccountActivity.class);
					intent2.putExtra(StringTableDecoder.decodeString(8918), requestBody.toString());
					StringTableDecoder.decodeString(8919);
					intent2.putExtra(StringTableDecoder.decodeString(8920), result);
					intent2.putExtra(StringTableDecoder.decodeString(8921), accountField.getText().toString());
					intent2.putExtra(StringTableDecoder.decodeString(8922), responseJson.getString(StringTableDecoder.decodeString(8923)));
					startActivityForResult(intent2, 1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The picker and the OTP screen both use code 1, so this block serves replies from either.
		if (resultCode == RESULT_OK && requestCode == 1) {
			
			StringTableDecoder.decodeString(8891);
			StringTableDecoder.decodeString(8892);
			
			if(data != null && data.getExtras() != null) {
				
				// Checked in order. The first two matches close this screen with an OK result for
				// the caller; only the third fills the form.
				if(data.getExtras().getString(StringTableDecoder.decodeString(8893)) != null) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra(StringTableDecoder.decodeString(8894), StringTableDecoder.decodeString(8895));
					setResult(RESULT_OK, resultIntent);
					finish();
	
				} else if(data.getExtras().getString(StringTableDecoder.decodeString(8896)) != null) {
					Intent resultIntent = new Intent();
					resultIntent.putExtra(StringTableDecoder.decodeString(8897), StringTableDecoder.decodeString(8898));
					setResult(RESULT_OK, resultIntent);
					finish();
										
				} else	if(data.getExtras().getString(StringTableDecoder.decodeString(8899)) != null) {
					String account = data.getExtras().getString(StringTableDecoder.decodeString(8900));
					// The picked value needs at least two parts: bank code and account. With three
					// parts the third fills the recipient, and with two the recipient stays as it
					// was.
					String[] accountData = account.split(StringTableDecoder.decodeString(8901));
									
					selectedBank = accountData[0];
					accountField.setText(accountData[1]);
					// Shows the hint once an account has been picked.
					hintLabel.setVisibility(View.VISIBLE);
					if(accountData.length==3)
						recipientField.setText(accountData[2]);
				}
			}
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.aq);
		
		LinearLayout content = (LinearLayout) findViewById(R.id.qb);
		LayoutInflater inflater = getLayoutInflater();
		// The form goes inside the base layout's container, so the header and buttons come from
		// the shared layout.
		View actualContent = inflater.inflate(R.layout.hh, null);
		content.addView(actualContent);
		
		TextView header = (TextView) findViewById(R.id.j7);
		balanceLabel = (TextView) findViewById(R.id.lp);
		
		
		header.setText(getResources().getString(R.string.le));
		
		Button submitButton = (Button) findViewById(R.id.d0);
		submitButton.setOnClickListener(this);
		
		Button backButton = (Button) findViewById(R.id.b5);
		backButton.setOnClickListener(this);
		
		accountField = (EditText) findViewById(R.id.b9);
		accountField.setOnClickListener(this);
		sourceIcon = (ImageView) findViewById(R.id.mv);
		sourceIcon.setOnClickListener(this);
		
		recipientField = (EditText) findViewById(R.id.x_);
		phoneField = (EditText) findViewById(R.id.lf);
		amountField = (EditText) findViewById(R.id.mf);
		pinField = (EditText) findViewById(R.id.vg);
		saveCheckBox = (CheckBox) findViewById(R.id.ec);
		// Starts unchecked; the pre-fill blocks below check it.
		saveCheckBox.setChecked(false);
		
		contentLayout = (LinearLayout) findViewById(R.id.o0);
		panelOne = (View) findViewById(R.id.a6b);
		panelTwo = (View) findViewById(R.id.zj);
		footerLayout = (LinearLayout) findViewById(R.id.hn);
		
		saveCheckBox.setOnClickListener(new SknaCheckListener(this));
		
		TextView label = (TextView) findViewById(R.id.xa);
		recipientField.addTextChangedListener(new TiskTextWatcher(this, label));
		// The phone field has two watchers, CurrencyTextWatcher and TiskLabelWatcher, and both run
		// on each edit.
		phoneField.addTextChangedListener(new CurrencyTextWatcher(phoneField));
		phoneField.addTextChangedListener(new TiskLabelWatcher(this));
		
		TextView amountLabel = (TextView) findViewById(R.id.mh);
		amountField.addTextChangedListener(new TiskFieldWatcher(this, amountLabel));
		
		feeMode = 1;
		
		// Pre-fills the phone field and checks the save box when the launch intent has this extra.
		if(getIntent().hasExtra(StringTableDecoder.decodeString(8853))) {
			phoneField.setText(getIntent().getExtras().getString(StringTableDecoder.decodeString(8854)));
			saveCheckBox.setChecked(true);
		}
		
		// Reads extras without a null check, so the launch intent must carry extras.
		sourceAccount = this.getIntent().getExtras().getString(StringTableDecoder.decodeString(8855));
		
		hintLabel = (TextView) findViewById(R.id.be);
		
		// Pre-fills account, bank, recipient and phone, and locks the account and recipient fields
		// against edits.
		if(this.getIntent().getExtras() != null && this.getIntent().hasExtra(StringTableDecoder.decodeString(8856))) {

			accountField.setText(this.getIntent().getExtras().getString(StringTableDecoder.decodeString(8857))); 
			accountField.setEnabled(false);
			accountField.setFocusable(false);
			selectedBank = this.getIntent().getExtras().getString(StringTableDecoder.decodeString(8858));
			recipientField.setText(this.getIntent().getExtras().getString(StringTableDecoder.decodeString(8859)));
			recipientField.setEnabled(false);
			recipientField.setFocusable(false);
			phoneField.setText(this.getIntent().getExtras().getString(StringTableDecoder.decodeString(8860))); 
			saveCheckBox.setChecked(true);
		}

		// Does the same without the phone. If both extras are present, this block runs last and
		// its values win.
		if(this.getIntent().getExtras() != null && this.getIntent().hasExtra(StringTableDecoder.decodeString(8861))) {

			accountField.setText(this.getIntent().getExtras().getString(StringTableDecoder.decodeString(8862))); 
			accountField.setEnabled(false);
			accountField.setFocusable(false);
			selectedBank = this.getIntent().getExtras().getString(StringTableDecoder.decodeString(8863));
			recipientField.setText(this.getIntent().getExtras().getString(StringTableDecoder.decodeString(8864)));
			recipientField.setEnabled(false);
			recipientField.setFocusable(false);
		}
	}
}
