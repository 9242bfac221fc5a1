/*
 * Collects one input value, validates it, and sends a request whose URL carries session details
 * and a URL-encoded JSON body. The value can be typed, preset from the launching intent, or
 * scanned. RequestTask hands the reply back to onResult. onResult picks four values from the
 * reply's array, rebuilds that array as four fixed items, and opens ConfirmActivity. When that
 * screen or the scanner returns, onActivityResult either finishes this screen with a result or
 * writes a value into the input. timeoutMinutes, sessionId and noteEdit are not declared here and
 * come from the parent class.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormInputActivity extends csmaBPIA implements View.OnClickListener, Callback<Object> {
	private EditText inputField;
	private ImageView scanIcon;
	private final int resultCode = 654;

	/**
	 * Handles the reply from the RequestTask started in onClick. arguments[0] must be the response
	 * text as a String, otherwise the cast throws.
	 */
	@Override
	final public void onResult(Object... arguments) {
		String responseText = (String) arguments[0];

		// handleResponseAlt decides whether the reply is usable. When it returns false, nothing
		// more happens in this method.
		if (AppUtils2.handleResponseAlt(responseText, this)) {
			try {
				// Default values from the string table. Each one is kept unless a matching entry
				// in the response array replaces it.
				String originValue = StringTableDecoder.decodeString(5657);
				String destinationValue = StringTableDecoder.decodeString(5658);
				String amountValue = StringTableDecoder.decodeString(5659);
				String costValue = StringTableDecoder.decodeString(5660);

				JSONObject responseObject = new JSONObject(responseText);
				JSONArray responseArray = responseObject.getJSONArray(StringTableDecoder.decodeString(5661));

				// Walks every entry and tests it against four independent checks. If several
				// entries pass the same check, the last one wins, because each match overwrites
				// the variable.
				for (int index = 0; index < responseArray.length(); index++) {
					JSONObject currentObject = responseArray.getJSONObject(index);

					// getString throws JSONException when an entry lacks the compared key. That
					// ends the whole loop and skips the navigation through the catch below.
					if (currentObject.getString(StringTableDecoder.decodeString(5662)).equals(StringTableDecoder.decodeString(5663))) {
						originValue = currentObject.getString(StringTableDecoder.decodeString(5664));
					}

					if (currentObject.getString(StringTableDecoder.decodeString(5665)).equals(StringTableDecoder.decodeString(5666))) {
						destinationValue = currentObject.getString(StringTableDecoder.decodeString(5667));
					}

					if (currentObject.getString(StringTableDecoder.decodeString(5668)).equals(StringTableDecoder.decodeString(5669))) {
						amountValue = currentObject.getString(StringTableDecoder.decodeString(5670));
					}

					if (currentObject.getString(StringTableDecoder.decodeString(5671)).equals(StringTableDecoder.decodeString(5672))) {
						costValue = currentObject.getString(StringTableDecoder.decodeString(5673));
					}
				}

				// The rebuilt array always has exactly four items, whatever the reply held. Each
				// item pairs a fixed label with one chosen value.
				JSONArray itemsArray = new JSONArray();

				JSONObject firstItem = new JSONObject();
				firstItem.put(StringTableDecoder.decodeString(5674), StringTableDecoder.decodeString(5675));
				firstItem.put(StringTableDecoder.decodeString(5676), originValue);
				// Explicit indexes 0 to 3 fix the order: origin, destination, amount, cost.
				itemsArray.put(0, firstItem);

				JSONObject secondItem = new JSONObject();
				secondItem.put(StringTableDecoder.decodeString(5677), StringTableDecoder.decodeString(5678));
				// The destination value goes through two replace passes, then gets a fixed prefix.
				// String.replace swaps every occurrence, not only the first.
				secondItem.put(StringTableDecoder.decodeString(5679), StringTableDecoder.decodeString(5680)
						+ destinationValue.replace(StringTableDecoder.decodeString(5681), StringTableDecoder.decodeString(5682))
								.replace(StringTableDecoder.decodeString(5683), StringTableDecoder.decodeString(5684)));
				itemsArray.put(1, secondItem);

				JSONObject thirdItem = new JSONObject();
				thirdItem.put(StringTableDecoder.decodeString(5685), StringTableDecoder.decodeString(5686));
				// The amount gets the same treatment with its own replacement pairs and prefix.
				thirdItem.put(StringTableDecoder.decodeString(5687), StringTableDecoder.decodeString(5688)
						+ amountValue.replace(StringTableDecoder.decodeString(5689), StringTableDecoder.decodeString(5690))
								.replace(StringTableDecoder.decodeString(5691), StringTableDecoder.decodeString(5692)));
				itemsArray.put(2, thirdItem);

				JSONObject fourthItem = new JSONObject();
				fourthItem.put(StringTableDecoder.decodeString(5693), StringTableDecoder.decodeString(5694));
				// The cost is formatted the same way as the two items above.
				fourthItem.put(StringTableDecoder.decodeString(5695), StringTableDecoder.decodeString(5696)
						+ costValue.replace(StringTableDecoder.decodeString(5697), StringTableDecoder.decodeString(5698))
								.replace(StringTableDecoder.decodeString(5699), StringTableDecoder.decodeString(5700)));
				itemsArray.put(3, fourthItem);

				// The received array key is removed and the rebuilt items are stored under another
				// key. If both keys are the same string, this simply replaces the array.
				responseObject.remove(StringTableDecoder.decodeString(5701));
				responseObject.put(StringTableDecoder.decodeString(5702), itemsArray);

				// Logs the whole rewritten JSON that is passed on to the confirm screen.
				Log.i(StringTableDecoder.decodeString(5703),
						StringTableDecoder.decodeString(5704) + responseObject.toString());

				Intent intent = new Intent(this, ConfirmActivity.class);
				intent.putExtra(StringTableDecoder.decodeString(5705), responseObject.toString());
				// Request code 1 sends the confirm screen's answer to the first branch of
				// onActivityResult.
				startActivityForResult(intent, 1);

			} catch (JSONException jsonError) {
				// A parse failure is only printed. The user stays on this screen and sees no
				// message.
				jsonError.printStackTrace();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK is handled. A cancelled child screen leaves this one unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				if (data != null && data.getExtras() != null) {
					// The three extras are checked in order, and only the first present one acts.
					// The first two finish this screen with RESULT_OK and a fixed extra. The third
					// copies its value into the input field.
					if (data.getExtras().getString(StringTableDecoder.decodeString(5706)) != null) {
						Intent returnIntent = new Intent();
						returnIntent.putExtra(StringTableDecoder.decodeString(5707),
								StringTableDecoder.decodeString(5708));
						setResult(RESULT_OK, returnIntent);
						finish();
					} else if (data.getExtras().getString(StringTableDecoder.decodeString(5709)) != null) {
						Intent returnIntent = new Intent();
						returnIntent.putExtra(StringTableDecoder.decodeString(5710),
								StringTableDecoder.decodeString(5711));
						setResult(RESULT_OK, returnIntent);
						finish();
					} else if (data.getExtras().getString(StringTableDecoder.decodeString(5712)) != null) {
						inputField.setText(data.getExtras().getString(StringTableDecoder.decodeString(5713)));
					}
				}
			} else if (requestCode == 654) {
				// Under request code 654 the returned intent is read as a scan result.
				String scanResult = data.getStringExtra(StringTableDecoder.decodeString(5714));
				Log.i(StringTableDecoder.decodeString(5715), StringTableDecoder.decodeString(5716) + scanResult);
				// A null scan value leaves the field as it was.
				if (scanResult != null) {
					inputField.setText(scanResult);
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Submit button: validate, build the request, send it.
		if (view.getId() == R.id.a0d) {
			String inputValue = inputField.getText().toString();

			// InputValidator checks the untrimmed text. On rejection, a NoticeDialog with a fixed
			// title and message is shown and no request is sent.
			if (!InputValidator.isValid(inputValue)) {
				NoticeDialog alertDialog = new NoticeDialog(this);
				// A transparent window background leaves only the dialog's own layout visible.
				alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				alertDialog.show();

				alertDialog.titleText.setText(R.string.fc);
				alertDialog.messageText.setText(R.string.c9);
				return;
			}

			// The parent's validateInput is a second check. When it returns false, the submission
			// stops here.
			if (!this.validateInput()) {
				return;
			}

			String deviceId = AppUtils2.deviceId(this);
			JSONObject requestObject = new JSONObject();
			StringBuilder requestBuilder = new StringBuilder();

			try {
				// The JSON body holds the session timezone and the trimmed input. addOptions then
				// lets the parent add its own fields to the same object.
				requestObject.put(StringTableDecoder.decodeString(5647),
						SessionManager.getInstance().getTimezone());
				requestObject.put(StringTableDecoder.decodeString(5648), inputField.getText().toString().trim());

				this.addOptions(requestObject);

				ServerConfig serverConfig = new ServerConfig();
				// The URL is the API host, followed by fixed segments alternating with timeout,
				// device id, session id and the trimmed note, and ends with the encoded JSON.
				// URLEncoder turns a space into "+" and a quote into "%22".
				requestBuilder.append(serverConfig.apiHost);
				requestBuilder.append(StringTableDecoder.decodeString(5649));
				requestBuilder.append(timeoutMinutes);
				requestBuilder.append(StringTableDecoder.decodeString(5650));
				requestBuilder.append(deviceId);
				requestBuilder.append(StringTableDecoder.decodeString(5651));
				requestBuilder.append(sessionId);
				requestBuilder.append(StringTableDecoder.decodeString(5652));
				requestBuilder.append(noteEdit.getText().toString().trim());
				requestBuilder.append(StringTableDecoder.decodeString(5653));
				requestBuilder.append(URLEncoder.encode(requestObject.toString(), StringTableDecoder.decodeString(5654)));
			} catch (JSONException jsonError) {
				jsonError.printStackTrace();
			} catch (UnsupportedEncodingException encodingError) {
				encodingError.printStackTrace();
			}

			RequestTask requestTask = new RequestTask(this, this);
			// This activity implements Callback and is handed to the task, so its onResult
			// receives the reply.
			requestTask.execute(requestBuilder.toString(), 0);

		} else if (view.getId() == R.id.b5) {
			onBackPressed();
		} else if (view.getId() == R.id.wk) {
			// The scanner is started with request code 1, so its answer arrives in the first
			// branch of onActivityResult.
			Intent scanIntent = new Intent(this, QrScanActivity.class);
			scanIntent.putExtra(StringTableDecoder.decodeString(5655), StringTableDecoder.decodeString(5656));
			startActivityForResult(scanIntent, 1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The recipient is set before super.onCreate, which inflates the shared container used
		// just below.
		this.setRecipient(StringTableDecoder.decodeString(5642));
		super.onCreate(savedInstanceState);

		// The form layout is added into the parent's container, so these views exist only after
		// super.onCreate.
		LinearLayout layoutContainer = (LinearLayout) findViewById(R.id.pf);
		layoutContainer.addView(getLayoutInflater().inflate(
				R.layout.ft, null));

		inputField = (EditText) findViewById(R.id.f4);

		Button submitButton = (Button) findViewById(R.id.a0d);
		submitButton.setOnClickListener(this);
		Button cancelButton = (Button) findViewById(R.id.b5);
		cancelButton.setOnClickListener(this);
		((TextView) findViewById(R.id.j7))
				.setText(getString(R.string.ev));

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// A preset value from the launching intent fills the field and locks it against editing
		// and focus.
		if (extras != null
				&& extras.get(StringTableDecoder.decodeString(5643)) != null) {
			String accountNo = extras.getString(StringTableDecoder.decodeString(5644));
			inputField.setText(accountNo);
			inputField.setEnabled(false);
			inputField.setFocusable(false);
		}

		TextView errorView = (TextView) findViewById(R.id.nk);
		// The watcher gets the error view so it can react to changes in the field.
		inputField.addTextChangedListener(new ShippingClearWatcher(this, errorView));
		findViewById(R.id.p_).setVisibility(View.GONE);
		scanIcon = (ImageView) findViewById(R.id.wk);
		scanIcon.setOnClickListener(this);

		// A second extra can also prefill the field. It is applied last, so it overwrites a locked
		// preset when both are present.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getString(StringTableDecoder.decodeString(5645))
						!= null) {
			inputField.setText(getIntent().getExtras().getString(StringTableDecoder.decodeString(5646)));
		}
	}
}
