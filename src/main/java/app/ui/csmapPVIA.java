/*
 * Builds a submit form for one SelectionParcel entry. It parses a JSON array extra into
 * PaymentSummary items, fills an amount spinner with their formatted principals, and shows the
 * fee, tax, total and note rows for the current item. The recipient field can be filled from
 * extras and locked, filled from a contact's phone numbers, or chosen from a saved list fetched by
 * request. Submit checks the input, builds a JSON object and a request URL, and runs a RequestTask
 * whose reply reaches onResult. There, selectedTag decides whether the reply is a saved-recipient
 * list or a submit result, and a submit result opens StatusConfirmActivity under request code 1.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.util.Linkify;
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

import androidx.core.app.ActivityCompat;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.Constants;
import com.renlara.mb.util.CurrencyFormatter;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import com.app.mobile.activity.BaseInputActivity;
import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for one selected SelectionParcel entry. The amount choices come from a JSON array extra. The
 * recipient is typed, taken from a saved list or picked from contacts. Submit sends a request
 * whose reply arrives in onResult.
 */
public class csmapPVIA extends BaseInputActivity implements View.OnClickListener, Callback<Object> {

	/**
	 * Starts unchecked and is checked when the intent carries one marker extra. Clicks go to
	 * ConfirmToggleListenerD.
	 */
	CheckBox saveCheckBox;
	/**
	 * onResult compares this to a marker string to tell a saved-list reply from a submit reply,
	 * then resets it after handling a list reply.
	 */
	String selectedTag;
    /**
     * Its name and principal are read on submit, so it must hold an item before the submit button
     * is pressed.
     */
    PaymentSummary selectedDenomination;
    EditText recipientInput;
	private ImageView contactButton;
	/**
	 * Serves as the request code for the contact picker and also for the contacts permission
	 * request in onClick.
	 */
	private final int REQUEST_CONTACT_PICK = 99;
	private final int REQUEST_CODE_PERMISSION = 654;
	SelectionParcel account;
	/**
	 * Holds one item per parsed JSON element, in the same order as amountLabels, so spinner
	 * position i matches element i.
	 */
	List<PaymentSummary> denominations;
	private Spinner amountSpinner;
	private ArrayAdapter<String> amountAdapter;
	private TextView amount1Text;
	private TextView amount2Text;
	private TextView amount3Text;
	private TextView noteText;
	/**
	 * Sized to the whole JSON array before parsing. If an element fails at index k, slots k and
	 * later stay null while denominations holds only k items.
	 */
	private String[] amountLabels;
	/**
	 * Each value has a group view and a row view, and showDenominationDetails always sets the two
	 * to the same visibility.
	 */
	private View amount1Group;
	private View amount2Group;
	private View amount3Group;
	private View noteGroup;
	private View amount1Row;
	private View amount2Row;
	private View amount3Row;
	private View noteRow;
	/**
	 * Replaced with a new list on every saved-list reply, and shared by reference with
	 * RecipientAdapter.
	 */
	private List<AddressInfo> recipients;
	/**
	 * When true, submit adds one boolean field set to true to the request JSON.
	 */
	Boolean flagBoolean = false;
	/**
	 * When true, the contact button goes through the permission check and the two-option chooser.
	 * When false, it opens the contact picker directly.
	 */
	private boolean needsPermission = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		setUserName(this.getResources().getString(R.string.ik));

		super.onCreate(savedInstanceState);

		LinearLayout formView = (LinearLayout) findViewById(R.id.pf);
		View layInflated = getLayoutInflater().inflate(R.layout.g9, null);

		TextView titleTxtView = (TextView) findViewById(R.id.j7);
		titleTxtView.setText(getString(R.string.f9));

		// Must happen before the findViewById calls below, because those views belong to the
		// inflated layout and are only found once it is attached to the window.
		formView.addView(layInflated);

		amount1Group = (View) findViewById(R.id.p7);
		amount1Row = (View) findViewById(R.id.a6l);
		amount2Group = (View) findViewById(R.id.p6);
		amount2Row = (View) findViewById(R.id.a6k);
		amount3Group = (View) findViewById(R.id.p8);
		amount3Row = (View) findViewById(R.id.a6m);
		noteGroup = (View) findViewById(R.id.p5);
		noteRow = (View) findViewById(R.id.a6j);
		amount1Text = (TextView) findViewById(R.id.it);
		amount2Text = (TextView) findViewById(R.id.h1);
		amount3Text = (TextView) findViewById(R.id.w9);
		noteText = (TextView) findViewById(R.id.fw);

		saveCheckBox = (CheckBox) findViewById(R.id.ec);
		// Reset here so the box reflects only the marker extra checked further down.
		saveCheckBox.setChecked(false);
		saveCheckBox.setOnClickListener(new ConfirmToggleListenerD(this));

		Bundle recvdBundle = getIntent().getExtras();
		// getExtras is dereferenced without a check, so this screen expects to be started with
		// extras.
		account = (SelectionParcel) recvdBundle
				.getParcelable(StringTableDecoder.decodeString(6379));
		String itemsCode = recvdBundle
				.getString(StringTableDecoder.decodeString(6380));
		denominations = new ArrayList<PaymentSummary>();
		try {
			JSONArray jsnArray = new JSONArray(itemsCode);
			amountLabels = new String[jsnArray.length()];

			for (int i = 0; i < jsnArray.length(); i++) {
				PaymentSummary denomination = new PaymentSummary();
				denomination.setName(jsnArray.getJSONObject(i).getString(
						StringTableDecoder.decodeString(6390)));
				// Principal, fee, tax and total are built from their string form, so BigDecimal
				// keeps the exact decimal digits. A non-numeric string raises
				// NumberFormatException, not JSONException.
				denomination
						.setPrincipal(new BigDecimal(jsnArray.getJSONObject(i)
								.getString(StringTableDecoder.decodeString(6391))));
				denomination.setFee(new BigDecimal(jsnArray.getJSONObject(i)
						.getString(StringTableDecoder.decodeString(6392))));
				denomination.setTax(new BigDecimal(jsnArray.getJSONObject(i)
						.getString(StringTableDecoder.decodeString(6393))));
				denomination.setTotal(new BigDecimal(jsnArray.getJSONObject(i)
						.getString(StringTableDecoder.decodeString(6394))));
				// The note is set only when the element has it. Otherwise showDenominationDetails
				// finds getNote null and hides the note rows.
				if (jsnArray.getJSONObject(i).has(
						StringTableDecoder.decodeString(6395))) {
					denomination.setNote(jsnArray.getJSONObject(i).getString(
							StringTableDecoder.decodeString(6396)));
				}

				denominations.add(denomination);
				amountLabels[i] = CurrencyFormatter.format(denomination
						.getPrincipal());
				// Fills the detail rows for element 0 right away, matching the spinner's initial
				// position before any selection event fires.
				if (i == 0) {
					showDenominationDetails(denomination);
				}

			}
		} catch (JSONException e1) {
			Log.e(
					StringTableDecoder.decodeString(6397), e1
							.getMessage());
		}

		((TextView) findViewById(R.id.wg)).setText(account
				.getFee());

		recipientInput = (EditText) findViewById(R.id.wh);

		amountSpinner = (Spinner) findViewById(R.id.vx);

		Button submitButton = (Button) findViewById(R.id.a0d);
		submitButton.setOnClickListener(this);

		Button backButton = (Button) findViewById(R.id.b5);
		backButton.setOnClickListener(this);

		amountSpinner = (Spinner) findViewById(R.id.vx);
		// The spinner shows the formatted principals, and selections are passed to
		// ItemSelectedListenerD.
		amountAdapter = new StringArrayAdapter(
				this, amountLabels);
		amountSpinner.setAdapter(amountAdapter);
		amountSpinner.setOnItemSelectedListener(new ItemSelectedListenerD(
				this));

		// The presence of this extra means a saved recipient: its value is put into the field,
		// which is then disabled, and the spinner is moved to the matching amount.
		if (recvdBundle.get(StringTableDecoder.decodeString(6381)) != null) {
			String accountReg = recvdBundle
					.getString(StringTableDecoder.decodeString(6382));
			String favItems = recvdBundle
					.getString(StringTableDecoder.decodeString(6383));
			recipientInput.setText(accountReg);
			recipientInput.setEnabled(false);

			try {
				JSONArray jsnArray = new JSONArray(itemsCode);
				for (int i = 0; i < jsnArray.length(); i++) {
					// Each element's number is formatted and one substring is replaced before it
					// is compared with favItems. If several elements match, the last one wins:
					// matches at 0 and 2 leave position 2 selected.
					String nominalFormat = String.format(
							StringTableDecoder.decodeString(6384),
							jsnArray.getJSONObject(i)
									.getDouble(StringTableDecoder.decodeString(6385)));
					nominalFormat = nominalFormat.replace(
							StringTableDecoder.decodeString(6386),
							StringTableDecoder.decodeString(6387));

					if (nominalFormat.equals(favItems)) {
						amountAdapter = new StringArrayAdapter(
								this, amountLabels);
						amountSpinner.setAdapter(amountAdapter);
						amountSpinner.setSelection(i);
					}
				}

			} catch (JSONException e) {
				Log.e(
						StringTableDecoder.decodeString(6388), e
								.getMessage());
			}
		}

		// The marker extra pre-checks the save box.
		if (getIntent().hasExtra(
				StringTableDecoder.decodeString(6389))) {

			saveCheckBox.setChecked(true);
		}

		// add text watcher here
		final TextView favName = (TextView) findViewById(R.id.ss);
		((EditText) findViewById(R.id.wh))
				.addTextChangedListener(new ClearTextWatcher(this, favName));
		// contact selector button
		contactButton = (ImageView) this.findViewById(R.id.mv);
		// Taps are handled in onClick under R.id.mv.
		contactButton.setOnClickListener(this);

	}

	/**
	 * Fee, tax and total are each hidden when doubleValue is exactly 0, so a zero written with any
	 * scale, such as 0.00, also counts as zero. For example, fee 0, tax 1.50 and total 101.50 hide
	 * the fee row and group and show the other two.
	 */
	void showDenominationDetails(PaymentSummary denominationItem) {
		if (denominationItem.getFee().doubleValue() == 0) {
			amount1Row.setVisibility(View.GONE);
			amount1Group.setVisibility(View.GONE);
		} else {
			amount1Text.setText(CurrencyFormatter.format(denominationItem.getFee()));
			amount1Row.setVisibility(View.VISIBLE);
			amount1Group.setVisibility(View.VISIBLE);
		}
		if (denominationItem.getTax().doubleValue() == 0) {
			amount2Row.setVisibility(View.GONE);
			amount2Group.setVisibility(View.GONE);
		} else {
			amount2Text.setText(CurrencyFormatter.format(denominationItem.getTax()));
			amount2Row.setVisibility(View.VISIBLE);
			amount2Group.setVisibility(View.VISIBLE);
		}
		if (denominationItem.getTotal().doubleValue() == 0) {
			amount3Row.setVisibility(View.GONE);
			amount3Group.setVisibility(View.GONE);
		} else {
			amount3Text.setText(CurrencyFormatter.format(denominationItem.getTotal()));
			amount3Row.setVisibility(View.VISIBLE);
			amount3Group.setVisibility(View.VISIBLE);
		}
		if (denominationItem.getNote() != null) {
			noteText.setText(denominationItem.getNote());
			noteRow.setVisibility(View.VISIBLE);
			noteGroup.setVisibility(View.VISIBLE);

            // Web URLs in the note become clickable only when the entry's getFee text equals one
            // fixed string.
            if (account.getFee().equals(StringTableDecoder.decodeString(6398))) {
                noteText.setLinksClickable(true);
                Linkify.addLinks(noteText, Linkify.WEB_URLS);
            }
        } else {
			// Clears any earlier note so stale text does not remain behind the hidden row.
			noteText.setText(StringTableDecoder.decodeString(6399));
			noteRow.setVisibility(View.GONE);
			noteGroup.setVisibility(View.GONE);
		}
	}

	/**
	 * Copies the numbers into the CharSequence array that AlertDialog.setItems needs. The same
	 * array goes to OptionSelectedListenerD, so a clicked index maps back to its number.
	 */
	private void showPhoneChoices(final List<String> phones) {

		CharSequence[] strippedPhones = new CharSequence[phones.size()];

		for (int j = 0; j < phones.size(); j++) {

			strippedPhones[j] = phones.get(j);
		}

		AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);

		builderSingle.setItems(strippedPhones, new OptionSelectedListenerD(
				this, strippedPhones));
		builderSingle.show();
	}

	/**
	 * Shows a two-item chooser. SubmitClickListenerD receives the same array so it can read which
	 * item was picked.
	 */
	private void ensureSession() {
		CharSequence[] scrambleMethod = new CharSequence[] {
				StringTableDecoder.decodeString(6458),
				StringTableDecoder.decodeString(6459) };
		AlertDialog.Builder methodBuilder = new AlertDialog.Builder(this);
		methodBuilder.setItems(scrambleMethod,
				new SubmitClickListenerD(this, scrambleMethod));
		methodBuilder.show();
	}

	/**
	 * Builds one AddressInfo per element with only its street set. On a JSONException, the items
	 * parsed so far are kept and the error is logged.
	 */
	private void loadRecipients(String accountResponseCode) {
		recipients = new ArrayList<AddressInfo>();
		try {
			JSONArray jsnArray = new JSONArray(accountResponseCode);
			for (int i = 0; i < jsnArray.length(); i++) {
				AddressInfo aFav = new AddressInfo();
				aFav.setStreet(jsnArray.getJSONObject(i).getString(
						StringTableDecoder.decodeString(6460)));
				recipients.add(aFav);
			}

		} catch (JSONException e) {
			Log.e(
					StringTableDecoder.decodeString(6461), e
							.getMessage());
		}
	}

	@Override
	public void onResult(Object... paramArgs) {
		// The first argument is taken to be the raw reply string.
		String action = (String) paramArgs[0];
		if (StringTableDecoder.decodeString(6454).equals(selectedTag)) {
			// The tag is reset before the reply is handled, so the next reply is treated as a
			// submit result.
			selectedTag = StringTableDecoder.decodeString(6455);
			if (AppUtils2.handleResponseAlt(action, this)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				LayoutInflater inflater = (LayoutInflater) this
						.getSystemService(StringTableDecoder.decodeString(6456));
				View beneficiarySelectorView = inflater.inflate(
						R.layout.gk, null);
				ListView accountList = (ListView) beneficiarySelectorView
						.findViewById(R.id.pm);
				// Must run before the adapter is built, because the adapter takes a reference to
				// the new recipients list.
				loadRecipients(action);
				RecipientAdapter accountListAdapter = new RecipientAdapter(
						this.getApplicationContext(), recipients);
				accountList.setAdapter(accountListAdapter);

				builder.setView(beneficiarySelectorView);
				// Held in a final local so the dialog can be handed to the item click listener.
				final AlertDialog beneficiarySelectorDialog = builder.create();
				beneficiarySelectorDialog.show();
				accountList
						.setOnItemClickListener(new DropdownItemClickListenerD(
								this, beneficiarySelectorDialog));
			}
		} else {
			if (AppUtils2.handleResponseAlt(action, this)) {
				Intent summaryActivity = new Intent(this, StatusConfirmActivity.class);
				summaryActivity.putExtra(
						StringTableDecoder.decodeString(6457), action);
				// Request code 1 is the branch that onActivityResult handles for this screen.
				startActivityForResult(summaryActivity, 1);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled, and any other result is ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				String actionCode = StringTableDecoder.decodeString(6427);
				String action = StringTableDecoder.decodeString(6428);

				if (data != null && data.getExtras() != null) {
					// Three extras are checked in order. The first two make this screen return
					// RESULT_OK with a marker extra and finish. The third puts its value into the
					// recipient field and keeps the form open.
					if (data.getExtras().getString(
							StringTableDecoder.decodeString(6429)) != null) {
						Intent intent = new Intent();
						intent.putExtra(
								StringTableDecoder.decodeString(6430),
								StringTableDecoder.decodeString(6431));
						setResult(RESULT_OK, intent);
						finish();
						return;
					} else if (data.getExtras().getString(
							StringTableDecoder.decodeString(6432)) != null) {
						Intent intent = new Intent();
						intent.putExtra(
								StringTableDecoder.decodeString(6433),
								StringTableDecoder.decodeString(6434));
						setResult(RESULT_OK, intent);
						finish();
						return;
					} else if (data
							.getExtras()
							.getString(
									StringTableDecoder.decodeString(6435)) != null) {
                        String token = data.getExtras().getString(StringTableDecoder.decodeString(6436));
                        recipientInput.setText(token);
                        return;
                    }
				}
			} else if (requestCode == REQUEST_CONTACT_PICK) {
				String title = StringTableDecoder.decodeString(6437);
				String message = StringTableDecoder.decodeString(6438);
				// The picker's result URI names the chosen contact. Only its first row is read,
				// for the id and the has-phone column.
				Uri contactData = data.getData();
				Cursor c = managedQuery(contactData, null, null, null, null);
				if (c.moveToFirst()) {
					String id = c
							.getString(c
									.getColumnIndexOrThrow(StringTableDecoder.decodeString(6439)));

					String hasPhone = c
							.getString(c
									.getColumnIndex(StringTableDecoder.decodeString(6440)));

					if (hasPhone
							.equalsIgnoreCase(StringTableDecoder.decodeString(6441))) {

						// Selects the contact's phone rows by appending the id to a fixed
						// selection string.
						Cursor phones = getContentResolver()
								.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
										null,
										StringTableDecoder
												.decodeString(6442)
												+ id, null, null);
						phones.moveToFirst();

						int cnt = 0;
						List<String> strippedPhones = new ArrayList<String>();
						// collect the contact's numbers, skipping duplicates after normalisation
						do {
							String aPhone = phones
									.getString(phones
											.getColumnIndex(StringTableDecoder
													.decodeString(6443)));
							// Each number is normalised by three string replacements before
							// duplicates are checked, so two rows that normalise the same count
							// only once.
							String strippedPhone = aPhone
									.toString()
									.replace(
											StringTableDecoder
													.decodeString(6444),
											StringTableDecoder
													.decodeString(6445))
									.replace(
											StringTableDecoder
													.decodeString(6446),
											StringTableDecoder
													.decodeString(6447))
									.replace(
											StringTableDecoder
													.decodeString(6448),
											StringTableDecoder
													.decodeString(6449));

							// In a do-while loop, continue jumps to the moveToNext condition, so a
							// skipped duplicate still advances the cursor.
							if (strippedPhones.contains(strippedPhone)) {
								continue;
							} else {
								strippedPhones.add(strippedPhone);
								System.out
										.println(
												StringTableDecoder
														.decodeString(6450)
														+ strippedPhones
																.get(cnt)
														+ StringTableDecoder
																.decodeString(6451)
														+ cnt
														+ StringTableDecoder
																.decodeString(6452)
														+ aPhone
														+ StringTableDecoder
																.decodeString(6453)
														+ strippedPhone);
								// cnt always equals strippedPhones.size(), so get(cnt) just before
								// the increment reads the number that was just added.
								cnt++;
							}
						} while (phones.moveToNext());
						phones.close();

						// With exactly one distinct number the field is filled directly. Two or
						// more open the chooser dialog.
						if (cnt == 1) {
							recipientInput.setText(strippedPhones.get(0)
									.toString());
						} else {
							showPhoneChoices(strippedPhones);
						}
					}

				}
			}
		}

	}

	/**
	 * Renders each saved recipient's street in its own row layout. convertView is reused when it
	 * is passed in.
	 */
	private final class RecipientAdapter extends ArrayAdapter<AddressInfo> {

		private List<AddressInfo> items;

		public RecipientAdapter(Context context, List<AddressInfo> objects) {
			super(context, R.layout.gk, objects);
			this.items = objects;
		}

		@Override
		public final View getView(int position, View convertView,
				ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				LayoutInflater vi = getLayoutInflater();
				view = vi.inflate(R.layout.bq,
						parent, false);
			}
			AddressInfo item = items.get(position);
			if (item != null) {
				TextView acctName = (TextView) view
						.findViewById(R.id.a1f);
				acctName.setText(item.getStreet());
			}
			return view;
		}
	}

	@Override
	public void onClick(View arg0) {
		// Dispatches by view id: the contact icon, the submit button (a0d) and the back button
		// (b5).
		if (arg0.getId() == R.id.mv) {
			if (needsPermission) {
				if (AppUtils.hasPermissions(this, Constants.CONTACTS_PERMISSIONS)) {
					ensureSession();
					return;
				}

				// Uses REQUEST_CONTACT_PICK as the permission request code.
				ActivityCompat.requestPermissions(this,
						Constants.CONTACTS_PERMISSIONS,
						REQUEST_CONTACT_PICK);

				if (AppUtils.hasPermissions(this, Constants.CONTACTS_PERMISSIONS)) {
					ensureSession();
					return;
				} else {
					return;
				}
			} else
			  {
				// The picker result comes back to onActivityResult under REQUEST_CONTACT_PICK.
				Intent intent = new Intent(
						StringTableDecoder.decodeString(6400),
						ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(intent, REQUEST_CONTACT_PICK);

			}
			return;
		} else if (arg0.getId() == R.id.a0d) {
			String inputNominal = recipientInput.getText().toString();

			// The recipient text is checked first, and an invalid value shows a NoticeDialog with
			// a transparent window background instead of sending.
			if (!InputValidator.isValid(inputNominal)) {

				NoticeDialog dialog = new NoticeDialog(this);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialog.show();
				dialog.titleText.setText(R.string.fc);
				dialog.messageText.setText(R.string.cn);

				return;
			}
			// Submission stops here when validateInput returns false.
			if (!validateInput()) {
				return;
			}

			// The device id is placed in the request URL next to the session values.
			String deviceId = AppUtils2.deviceId(this);

			JSONObject requestInfo = new JSONObject();
			StringBuilder webApiRequest = new StringBuilder();
			try {
				// One date pattern formats both the from date and the to date.
				DateFormat df = new SimpleDateFormat(
						StringTableDecoder.decodeString(6401));

				requestInfo.put(
						StringTableDecoder.decodeString(6402),
						StringTableDecoder.decodeString(6403) + typeMode);
				// typeMode 2 adds one from date. typeMode 3 adds a subtype, its subtype-specific
				// field and a to date. Other modes add neither.
				if (typeMode == 2) {
					requestInfo
							.put(StringTableDecoder.decodeString(6404),
									df.format(fromCalendar.getTime()));
				} else if (typeMode == 3) {

					requestInfo.put(
							StringTableDecoder.decodeString(6405),
							StringTableDecoder.decodeString(6406) + subtypeMode);
					// Subtypes 1 and 3 both send the trimmed dayField text under different keys,
					// and subtype 2 sends pageIndex instead.
					if (subtypeMode == 1) {
						requestInfo.put(
								StringTableDecoder.decodeString(6407),
								dayField.getText().toString().trim());
					} else if (subtypeMode == 2) {
						requestInfo
								.put(StringTableDecoder.decodeString(6408),
										StringTableDecoder.decodeString(6409)
												+ pageIndex);
					} else if (subtypeMode == 3) {
						requestInfo
								.put(StringTableDecoder.decodeString(6410),
										dayField.getText().toString().trim());
					}

					requestInfo
							.put(StringTableDecoder.decodeString(6411), df.format(toCalendar
									.getTime()));
				}

				requestInfo.put(
						StringTableDecoder.decodeString(6412), SessionManager
								.getInstance().getTimezone());

				// The tapped entry's origin and destination, the chosen item's name and principal,
				// and the trimmed recipient make up the core of the request.
				requestInfo.put(
						StringTableDecoder.decodeString(6413), account.getOrigin());
				requestInfo
						.put(StringTableDecoder.decodeString(6414), account
								.getDestination());
				requestInfo.put(
						StringTableDecoder.decodeString(6415), selectedDenomination
								.getName());
				requestInfo.put(
						StringTableDecoder.decodeString(6416), selectedDenomination
								.getPrincipal());
				requestInfo
						.put(StringTableDecoder.decodeString(6417), recipientInput
								.getText().toString().trim());

				// The reference code is included only when the intent carries this extra.
				if (getIntent().hasExtra(
						StringTableDecoder.decodeString(6418))) {
					requestInfo
							.put(StringTableDecoder.decodeString(6419), referenceCode);
				}
				// Adds further fields to the same JSON object before it is serialised.
				putOptions(requestInfo);

				if (flagBoolean) {
					requestInfo
							.put(StringTableDecoder.decodeString(6420), true);
				}

				// Only the JSON payload is URL-encoded. The other values are appended as they are.
				webApiRequest
						.append(new ServerConfig().apiHost)
						.append(StringTableDecoder.decodeString(6421))
						.append(timeoutMinutes)
						.append(StringTableDecoder.decodeString(6422))
						.append(sessionId)
						.append(StringTableDecoder.decodeString(6423))
						.append(deviceId)
						.append(StringTableDecoder.decodeString(6424))
						.append(noteField.getText().toString().trim())
						.append(StringTableDecoder.decodeString(6425))
						.append(URLEncoder.encode(requestInfo.toString(),
								StringTableDecoder.decodeString(6426)));

				// This activity acts as both context and callback, so the reply arrives in
				// onResult.
				RequestTask task = new RequestTask(this, this);
				task.execute(webApiRequest.toString(), 0);
				return;
			} catch (JSONException e) {

				// On a JSON or encoding error, the stack trace is printed and no request is sent.
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			}
		} else if (arg0.getId() == R.id.b5) {
			onBackPressed();
		}
	}
}
