/*
 * Lets the user pick an item in a spinner, enter a value, and submit a request. The request is
 * built from the parent's transaction settings, the selected item's origin and destination, and
 * the input. The items come either from a JSON list in the extras or from a single preset parcel.
 * pendingAction decides how onResult treats a reply. One marked value parses the reply as a street
 * list and shows it in a dialog. Any other value opens UpperConfirmActivity with the raw reply.
 * Helper listener classes receive this activity; the spinner, text watcher and checkbox are wired
 * to them.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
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
import android.widget.Spinner;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormItemActivity extends csmaBPIA implements View.OnClickListener, Callback<Object> {
	EditText inputField;
	CheckBox rememberCheckBox;

	private TextView titleLabel;
	TextView errorLabel;
	private TextView subtitleLabel;

	private Spinner spinner;
	private ArrayAdapter<String> spinnerAdapter;
	private String[] itemNames;

	/**
	 * Rebuilt by loadTypes for each list reply and backs the dialog's TypeAdapter.
	 */
	private List<AddressInfo> typeList;
	/**
	 * Kept parallel to itemNames: itemNames[i] is the fee of itemList.get(i).
	 */
	List<SelectionParcel> itemList;
	/**
	 * Supplies origin and destination for the request. It must be set before submitting.
	 */
	SelectionParcel selectedItem;

	/**
	 * Chooses the branch in onResult. It is reset as soon as it matches, so only one reply is
	 * treated as the list.
	 */
	String pendingAction;

	/**
	 * When true, the request body gets one extra field set to true.
	 */
	Boolean checkedFlag = false;

	@Override
	final public void onResult(Object... arguments) {
		String responseText = (String) arguments[0];

		// The constant is compared first, so a null pendingAction falls to the else branch instead
		// of throwing.
		if (StringTableDecoder.decodeString(5635).equals(pendingAction)) {
			// The reset happens before the response check, so even an unusable reply clears the
			// pending action.
			pendingAction = StringTableDecoder.decodeString(5636);
			if (AppUtils2.handleResponseAlt(responseText, this)) {
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
				// The service name comes from the string table, and the result is cast to
				// LayoutInflater.
				LayoutInflater dialogInflater = (LayoutInflater) getSystemService(StringTableDecoder.decodeString(5637));
				View dialogView = dialogInflater.inflate(R.layout.gk, null);
				ListView listView = (ListView) dialogView.findViewById(R.id.pm);
				// loadTypes runs before the adapter is built, so the adapter gets the freshly
				// parsed list.
				loadTypes(responseText);
				listView.setAdapter(new TypeAdapter(this.getApplicationContext(), typeList));

				dialogBuilder.setView(dialogView);
				AlertDialog alertDialog = dialogBuilder.create();
				alertDialog.show();

				// The click listener receives the dialog it belongs to, together with this
				// activity.
				listView.setOnItemClickListener(new PaymentResultClickListener(this, alertDialog));
			}
		} else {
			if (AppUtils2.handleResponseAlt(responseText, this)) {
				Intent intent = new Intent(this, UpperConfirmActivity.class);
				intent.putExtra(StringTableDecoder.decodeString(5638), responseText);
				startActivityForResult(intent, 1);
			}
		}
	}

	/**
	 * Shows the street of each AddressInfo as one row. It reuses the recycled view when the list
	 * passes one in.
	 */
	private final class TypeAdapter extends ArrayAdapter<AddressInfo> {

		private List<AddressInfo> types;

		public TypeAdapter(Context context, List<AddressInfo> types) {
			// The layout given to super is not used for rows, because getView inflates R.layout.bq
			// itself.
			super(context, R.layout.gk, types);
			this.types = types;
		}

		@Override
		public final View getView(final int position, View dialogView, ViewGroup parent) {
			View currentView = dialogView;

			if (currentView == null) {
				LayoutInflater dialogInflater = (LayoutInflater) getLayoutInflater();
				currentView = dialogInflater.inflate(R.layout.bq, parent,
						false);
			}

			AddressInfo typeInfo = types.get(position);
			// A null entry returns the view without setting text, so a recycled row keeps its
			// earlier street.
			if (typeInfo != null) {
				TextView streetView = (TextView) currentView.findViewById(R.id.a1f);
				streetView.setText(typeInfo.getStreet());
			}
			return currentView;
		}
	}

	/**
	 * Expects the whole reply to be a JSON array whose entries each hold the street key. On a
	 * parse error the list keeps the entries added before it, possibly none, and the error is
	 * logged.
	 */
	private void loadTypes(String responseText) {
		this.typeList = new ArrayList<AddressInfo>();

		try {
			JSONArray infoArray = new JSONArray(responseText);
			for (int index = 0; index < infoArray.length(); index++) {
				AddressInfo typeInfo = new AddressInfo();
				typeInfo.setStreet(infoArray.getJSONObject(index).getString(StringTableDecoder.decodeString(5640)));

				this.typeList.add(typeInfo);
			}
		} catch (JSONException jsonError) {
			Log.e(StringTableDecoder.decodeString(5641), jsonError.getMessage());
		}
	}

	@Override
	public void onClick(View clickedView) {
		if (clickedView.getId() == R.id.mv) {

			// A one-option menu whose choice is handled by PaymentCopyDialogClickListener.
			CharSequence[] options = new CharSequence[] {
					StringTableDecoder.decodeString(5639) };

			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
			dialogBuilder.setItems(options,
					new PaymentCopyDialogClickListener(this, options));

			dialogBuilder.show();

		} else if (clickedView.getId() == R.id.a0d) {

			String enteredValue = inputField.getText().toString();

			// Same raw-text check as before, but rejection shows a different message.
			if (!InputValidator.isValid(enteredValue)) {
				NoticeDialog alertDialog = new NoticeDialog(this);
				alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				alertDialog.show();

				alertDialog.titleText.setText(R.string.fc);
				alertDialog.messageText.setText(R.string.ct);
				return;
			}

			if (!this.validateInput()) {
				return;
			}

			String deviceId = AppUtils2.deviceId(this);
			JSONObject requestParams = new JSONObject();
			StringBuilder urlBuilder = new StringBuilder();

			try {
				// One formatter serves both the start and end dates, with its pattern taken from
				// the string table.
				DateFormat dateFormatter = new SimpleDateFormat(StringTableDecoder.decodeString(5613));

				// The type is sent as a string by concatenation. Type 2 adds a start date. Type 3
				// adds the subtype, one subtype field and the end date. Any other type adds
				// neither. For example, type 3 with subtype 2 gives the type, the subtype, the
				// option field and the end date.
				requestParams.put(StringTableDecoder.decodeString(5614), StringTableDecoder.decodeString(5615) + transactionType);

				if (transactionType == 2) {
					requestParams.put(StringTableDecoder.decodeString(5616), dateFormatter.format(startDate.getTime()));
				} else if (transactionType == 3) {
					requestParams.put(StringTableDecoder.decodeString(5617), StringTableDecoder.decodeString(5618) + transactionSubType);

					if (transactionSubType == 1) {
						requestParams.put(StringTableDecoder.decodeString(5619),
								amountInput.getText().toString().trim());
					} else if (transactionSubType == 2) {
						requestParams.put(StringTableDecoder.decodeString(5620), StringTableDecoder.decodeString(5621)
								+ transactionOption);
					} else if (transactionSubType == 3) {
						requestParams.put(StringTableDecoder.decodeString(5622),
								amountInput.getText().toString().trim());
					}

					requestParams.put(StringTableDecoder.decodeString(5623), dateFormatter.format(endDate.getTime()));
				}

				// A null selectedItem throws NullPointerException here, and the catch blocks below
				// do not handle it.
				requestParams.put(StringTableDecoder.decodeString(5624), selectedItem.getOrigin());
				requestParams.put(StringTableDecoder.decodeString(5625), selectedItem.getDestination());
				requestParams.put(StringTableDecoder.decodeString(5626), SessionManager.getInstance().getTimezone());
				requestParams.put(StringTableDecoder.decodeString(5627), inputField.getText().toString().trim());

				this.addOptions(requestParams);

				if (this.checkedFlag) {
					requestParams.put(StringTableDecoder.decodeString(5628), true);
				}

				// Same URL shape as the parent's other forms: host, fixed segments with timeout,
				// device id, session id and note, then the encoded JSON.
				ServerConfig serverConfig = new ServerConfig();
				urlBuilder.append(serverConfig.apiHost);
				urlBuilder.append(StringTableDecoder.decodeString(5629));
				urlBuilder.append(timeoutMinutes);
				urlBuilder.append(StringTableDecoder.decodeString(5630));
				urlBuilder.append(deviceId);
				urlBuilder.append(StringTableDecoder.decodeString(5631));
				urlBuilder.append(sessionId);
				urlBuilder.append(StringTableDecoder.decodeString(5632));
				urlBuilder.append(noteEdit.getText().toString().trim());
				urlBuilder.append(StringTableDecoder.decodeString(5633));
				urlBuilder.append(URLEncoder.encode(requestParams.toString(), StringTableDecoder.decodeString(5634)));
			} catch (JSONException jsonError) {
				jsonError.printStackTrace();
			} catch (UnsupportedEncodingException encodingError) {
				encodingError.printStackTrace();
			}

			RequestTask requestTask = new RequestTask(this, this);
			requestTask.execute(urlBuilder.toString(), 0);

		} else if (clickedView.getId() == R.id.b5) {
			this.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The recipient comes from resources and is set before super.onCreate inflates the
		// container.
		this.setRecipient(this.getResources().getString(R.string.ij));
		super.onCreate(savedInstanceState);

		LinearLayout layoutContainer = (LinearLayout) findViewById(R.id.pf);
		layoutContainer.addView(getLayoutInflater().inflate(
				R.layout.fr, null));

		this.inputField = (EditText) findViewById(R.id.f4);
		titleLabel = (TextView) findViewById(R.id.vy);
		errorLabel = (TextView) findViewById(R.id.nk);

		inputField.setHint(StringTableDecoder.decodeString(5601));
		// Limits the input to 25 characters.
		inputField.setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(25) });

		titleLabel.setText(StringTableDecoder.decodeString(5602));
		titleLabel.setTextColor(this.getResources().getColor(R.color.ep));
		subtitleLabel = (TextView) findViewById(R.id.l_);
		subtitleLabel.setText(StringTableDecoder.decodeString(5603));
		subtitleLabel.setTextColor(this.getResources().getColor(R.color.ep));
		spinner = (Spinner) findViewById(R.id.vx);

		Button submitButton = (Button) findViewById(R.id.a0d);
		submitButton.setOnClickListener(this);

		Button cancelButton = (Button) findViewById(R.id.b5);
		cancelButton.setOnClickListener(this);

		((TextView) findViewById(R.id.j7)).setText(
				(this.getString(R.string.ew)).toUpperCase());
		((ImageView) findViewById(R.id.mv)).setOnClickListener(this);

		rememberCheckBox = (CheckBox) findViewById(R.id.ec);
		// Starts unchecked and is ticked further down when the intent carries a marker extra.
		rememberCheckBox.setChecked(false);
		rememberCheckBox
				.setOnClickListener(new PaymentToggleClickListener(this));

		// extras is not declared here and comes from the parent class. A preset account locks the
		// input, shows the error label and restricts the spinner to one item.
		if (extras != null
				&& extras.get(StringTableDecoder.decodeString(5604)) != null) {

			String accountNumber = extras.getString(StringTableDecoder.decodeString(5605));
			inputField.setText(accountNumber);
			inputField.setEnabled(false);
			inputField.setFocusable(false);

			errorLabel.setVisibility(View.VISIBLE);

			// If the parcel is missing, selectedItem is null and the getFee call below throws.
			selectedItem = (SelectionParcel) extras.getParcelable(StringTableDecoder.decodeString(5606));

			spinner.setEnabled(false);
			spinner.setFocusable(false);

			itemNames = new String[1];
			// The fee doubles as the spinner label, matching the naming used in loadItems.
			itemNames[0] = selectedItem.getFee();

			itemList = new ArrayList<SelectionParcel>();
			itemList.add(selectedItem);
		} else {
			// This branch still needs extras to be non-null, because getString is called on
			// it.
			String itemsJson = extras.getString(StringTableDecoder.decodeString(5607));
			// Fills itemList and itemNames from the JSON list, keeping their indexes aligned.
			this.loadItems(itemsJson);
		}

		if (getIntent().hasExtra(StringTableDecoder.decodeString(5608))) {
			rememberCheckBox.setChecked(true);
		}

		Spinner itemSpinner = (Spinner) findViewById(R.id.vx);
		// itemNames must be assigned by now. If loadItems failed before allocating the array, it
		// is still null here.
		spinnerAdapter = new TextItemAdapter(this, itemNames);
		itemSpinner.setAdapter(spinnerAdapter);
		itemSpinner.setOnItemSelectedListener(new PaymentSpinnerListener(
				this));

		EditText inputEditText = (EditText) findViewById(R.id.f4);
		// Same input view as inputField, now watched by PaymentTextWatcher.
		inputEditText.addTextChangedListener(new PaymentTextWatcher(this));
	}

	/**
	 * Each entry yields a SelectionParcel with origin, destination and fee. A three-entry array
	 * gives three spinner names in the same order. The name array is allocated at full length
	 * first, so a parse error midway leaves later names null and later items missing.
	 */
	private void loadItems(String itemsJson) {
		this.itemList = new ArrayList<SelectionParcel>();

		try {
			JSONArray itemsArray = new JSONArray(itemsJson);
			this.itemNames = new String[itemsArray.length()];

			for (int index = 0; index < itemsArray.length(); index++) {
				SelectionParcel itemInfo = new SelectionParcel();
				itemInfo.setOrigin(itemsArray.getJSONObject(index).getString(StringTableDecoder.decodeString(5609)));
				itemInfo.setDestination(itemsArray.getJSONObject(index).getString(StringTableDecoder.decodeString(5610)));
				itemInfo.setFee(itemsArray.getJSONObject(index).getString(StringTableDecoder.decodeString(5611)));

				this.itemList.add(itemInfo);
				this.itemNames[index] = itemInfo.getFee();
			}
		} catch (JSONException jsonError) {
			Log.e(StringTableDecoder.decodeString(5612), jsonError.getMessage());
		}
	}
}
