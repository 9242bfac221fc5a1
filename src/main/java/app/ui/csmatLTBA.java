/*
 * Keeps a list of recipient rows in four parallel static lists (label, account number, a value
 * typed into nameField, memo), shows them through AccountAdapter, and talks to the server through
 * RequestTask, whose replies return to onResult. Before each request a flag is set
 * (pendingCountCheck, pendingTransfer, pendingInquiry, pendingAdd, navigateToConfirm,
 * pendingList), and onResult handles only the first of these that is true, in that order. onCreate
 * binds the views, empties the lists and calls loadFromIntent, which picks a start mode from the
 * intent extras. Button clicks in onClick validate the form, add rows locally or through
 * saveRecipient, and start the transfer. A successful transfer reply opens CheckoutActivity, whose
 * result can finish this screen.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.Constants;
import com.renlara.mb.util.CurrencyTextWatcher;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

/**
 * Receives RequestTask replies through onResult because it passes itself as the callback to every
 * request it starts.
 */
public class csmatLTBA extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

	private ListView listView;
	String deviceId;

	public csmatLTBA() {

	}

	private Button backButton, submitButton, payButton, cancelButton,
			resetButton;
	private Button nextButton;
	ImageView statusIcon;
	private ImageView contactIcon;
	LinearLayout textBox, detailBox;
	private TextView titleText;
	/**
	 * labels, accountNumbers, bankCodes and memos are parallel: index k in each belongs to row k,
	 * and every add in this class appends to all four together. Being static, they are shared by
	 * all instances, and onCreate replaces them with empty lists.
	 */
	private static ArrayList<String> labels;
	private static ArrayList<String> accountNumbers;
	static ArrayList<String> bankCodes;
	private static ArrayList<String> memos;
	private JSONArray itemsJson;
	private JSONObject currentItem;
	AccountAdapter adapter;
	/**
	 * These form fields are static so listeners outside this class can reach them; onDestroy nulls
	 * them only when they belong to the instance being destroyed.
	 */
	private static EditText nameField;
	static EditText phoneField;
	private static EditText memoField;
	private static EditText codeField;

	Handler refreshHandler;
	Runnable refreshTask;

	boolean isLoading;
	boolean isEditMode;
	boolean pendingAdd;
	/**
	 * Row limit read from the server; set in both count-check and transfer branches of onResult.
	 */
	private static int maxCount;

	private boolean useExtendedMenu;

	/**
	 * onActivityResult treats this code as a contact-pick result; the same value is passed to
	 * requestPermissions.
	 */
	private final int contactRequestCode = 99;
	private JSONObject serverResponse;
	boolean pendingInquiry;
	private JSONObject responseJson;
	boolean requestSent;
	boolean canEditItems;
	boolean pendingCountCheck;
	boolean pendingTransfer;
	private static boolean duplicateFlag;
	boolean pendingList;

	private String referenceNumber;
	private float screenDensity;
	boolean showForm;
	boolean showAdded;

	public static boolean closedByBack;

	TextView totalText;
	/**
	 * Lower bound for the balance check on the pay button, and the amount formatted into the
	 * checkout intent.
	 */
	double minimumBalance = 0;
	private TextView warningText;

	private TextView accountNoText;

	boolean navigateToConfirm = false;

	String pendingMessage;

	String recipientName;
	String defaultText;
	String enteredNumber;
	String enteredName;
	String memo;
	String receiptText;

	/**
	 * Adds one recipient on the server unless the entered number is already present. The duplicate
	 * test is a substring match, so an existing "0123456789" also blocks an entered "456789". When
	 * a request is sent, pendingAdd is set so the reply lands in onResult's add branch, which
	 * appends the row locally.
	 */
	private void saveRecipient(String code) {
		boolean alreadySaved = false;

		for (int k = 0; k < accountNumbers.size(); k++) {
			if (accountNumbers.get(k).contains(this.enteredNumber))
				alreadySaved = true;
		}
		if (!alreadySaved) {

			try {
				JSONArray recipientArray = new JSONArray();
				JSONObject recipientEntry = new JSONObject();
				JSONObject requestWrapper = new JSONObject();

				recipientEntry.put(
						StringTableDecoder.decodeString(7504), code);
				recipientEntry.put(
						StringTableDecoder.decodeString(7505), this.enteredNumber);
				// A recipientName equal to either of two stored values is replaced by a stored
				// default before it is sent.
				if (this.recipientName
						.equals(StringTableDecoder.decodeString(7506))
						|| this.recipientName
								.equals(StringTableDecoder.decodeString(7507)))
					this.recipientName = StringTableDecoder.decodeString(7508);
				recipientEntry.put(
						StringTableDecoder.decodeString(7509),
						this.recipientName);
				recipientArray.put(recipientEntry);
				requestWrapper.put(
						StringTableDecoder.decodeString(7510),
						recipientArray);

				StringTableDecoder.decodeString(7511);
				try {
					// The request travels as a GET URL: host, timeout, session id and device id,
					// then the URL-encoded JSON wrapper as the last parameter.
					String baseUrl = new ServerConfig().apiHost
							+ StringTableDecoder.decodeString(7512)
							+ timeoutMinutes
							+ StringTableDecoder.decodeString(7513)
							+ this.sessionId
							+ StringTableDecoder.decodeString(7514)
							+ deviceId
							+ StringTableDecoder.decodeString(7515)
							+ URLEncoder.encode(requestWrapper.toString(),
									StringTableDecoder.decodeString(7516));

					new RequestTask(this, this).execute(baseUrl,
							0);

				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				}

			} catch (JSONException e) {

				e.printStackTrace();
			}

			textBox.setVisibility(View.GONE);

			// The flags are set after the request starts; onResult reads pendingAdd to pick the
			// add branch, and canEditItems stays false until the reply is handled.
			this.pendingAdd = true;
			this.isLoading = true;
			this.requestSent = true;
			this.canEditItems = false;

		} else {

			// Duplicate path: no request is sent; the user is told, the form is cleared and
			// hidden.
			NoticeDialog dialog = new NoticeDialog(this);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.show();
			dialog.setCanceledOnTouchOutside(false);

			dialog.titleText.setText(StringTableDecoder.decodeString(7517));
			dialog.messageText.setText(StringTableDecoder.decodeString(7518));

			dialog.okButton.setOnClickListener(new LtbaDialogDismissListener(
					this, dialog));
			phoneField.setText(StringTableDecoder.decodeString(7519));
			nameField.setText(StringTableDecoder.decodeString(7520));
			memoField.setText(StringTableDecoder.decodeString(7521));
			this.detailBox.setVisibility(View.GONE);
			this.textBox.setVisibility(View.GONE);
		}

	}

	/**
	 * Copies the numbers into an array so AlertDialog can list them; SelectOptionListener gets the
	 * same array to map the tapped index back to a number.
	 */
	private void showChoiceDialog(List<String> numbers) {
		final CharSequence[] chars = new CharSequence[numbers.size()];
		for (int i = 0; i < numbers.size(); i++) {
			chars[i] = numbers.get(i);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(chars, new SelectOptionListener(this, chars));
		builder.show();
	}

	/**
	 * Picks one of three start modes from which intent extra is present, checked in order, so the
	 * first match wins even if several keys exist. The first fills the rows from JSON prepared in
	 * SessionManager, the second opens the entry form, the third asks the server for the rows.
	 */
	private void loadFromIntent() {
		if ((getIntent().getExtras() != null)
				&& (getIntent().getExtras()
						.getString(StringTableDecoder.decodeString(7522)) != null)) {
			this.textBox.setVisibility(View.GONE);
			this.detailBox.setVisibility(View.GONE);
			this.statusIcon.setVisibility(View.VISIBLE);

			JSONObject loadedJson = SessionManager.getInstance().getExtraJson();
			try {
				this.itemsJson = loadedJson.getJSONArray(
						StringTableDecoder.decodeString(7523));
				new JSONArray();
				StringTableDecoder.decodeString(7524);
				String.valueOf(this.itemsJson.length());
				this.referenceNumber = loadedJson.getString(
						StringTableDecoder.decodeString(7525));
				// Each item gives a label and an account number; the other two lists get stored
				// constants so the four lists keep the same length.
				for (int j = 0; j < this.itemsJson.length(); j++) {
					this.currentItem = this.itemsJson.getJSONObject(j);

					labels.add(this.currentItem
							.getString(StringTableDecoder.decodeString(7526)));
					accountNumbers.add(this.currentItem
							.getString(StringTableDecoder.decodeString(7527)));
					bankCodes.add(StringTableDecoder.decodeString(7528));
					memos.add(StringTableDecoder.decodeString(7529));

				}

				// The adapter is built only after the loop, so a JSONException part way leaves the
				// appended rows in the lists but no adapter set.
				this.adapter = new AccountAdapter(this, labels, accountNumbers,
						bankCodes, memos);
				this.listView.setAdapter(this.adapter);
				this.isLoading = false;
				this.showAdded = true;
				this.canEditItems = true;
			} catch (JSONException e) {

				e.printStackTrace();
			}
		} else if ((getIntent().getExtras() != null)
				&& (getIntent().getExtras().getString(
						StringTableDecoder.decodeString(7530)) != null)) {
			this.textBox.setVisibility(View.VISIBLE);
			this.detailBox.setVisibility(View.VISIBLE);
			this.statusIcon.setVisibility(View.GONE);
			this.showForm = true;
		} else if ((getIntent().getExtras() != null)
				&& (getIntent().getExtras().getString(
						StringTableDecoder.decodeString(7531)) != null)) {
			// Third mode: the rows come from the server, so the form stays hidden and pendingList
			// routes the reply to the branch that rebuilds all four lists.
			this.textBox.setVisibility(View.GONE);
			this.detailBox.setVisibility(View.GONE);
			this.statusIcon.setVisibility(View.VISIBLE);

			try {
				JSONObject requestBody = new JSONObject();
				requestBody.put(
						StringTableDecoder.decodeString(7699),
						getIntent().getExtras().getString(
								StringTableDecoder.decodeString(7700)));

				try {
					String baseUrl = new ServerConfig().apiHost
							+ StringTableDecoder.decodeString(7701)
							+ timeoutMinutes
							+ StringTableDecoder.decodeString(7702)
							+ this.sessionId
							+ StringTableDecoder.decodeString(7703)
							+ deviceId
							+ StringTableDecoder.decodeString(7704)
							+ URLEncoder.encode(requestBody.toString(),
									StringTableDecoder.decodeString(7705));

					new RequestTask(this, this).execute(baseUrl,
							0);

				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				}

			} catch (JSONException e) {

				e.printStackTrace();
			}
			this.pendingList = true;
			this.isLoading = true;
			this.requestSent = true;
			this.canEditItems = false;
		}
	}

	/**
	 * Offers two contact choices; ContactPickListener receives the array to know which entry was
	 * tapped. onClick chooses this or showSingleOption by useExtendedMenu.
	 */
	private void showContactOptions() {

		final CharSequence[] chars = {
				StringTableDecoder.decodeString(7597),
				StringTableDecoder.decodeString(7598) };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(chars, new ContactPickListener(this, chars));

		builder.show();
	}

	/**
	 * Same as showContactOptions but with a single entry.
	 */
	private void showSingleOption() {

		final CharSequence[] chars = { StringTableDecoder.decodeString(7599) };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(chars, new ContactPickListener(this, chars));

		builder.show();
	}

	/**
	 * Sends a request with no JSON payload; the caller sets pendingTransfer afterwards so the
	 * reply reaches the transfer branch of onResult. The device id is read again here rather than
	 * taken from the deviceId field.
	 */
	final void submitTransfer() {
		String imeiId = AppUtils2.deviceId(this);
		String baseUrl = new ServerConfig().apiHost
				+ StringTableDecoder.decodeString(7707)
				+ timeoutMinutes
				+ StringTableDecoder.decodeString(7708)
				+ this.sessionId
				+ StringTableDecoder.decodeString(7709)
				+ imeiId;

		new RequestTask(this, this).execute(baseUrl, 0);

	}

	/**
	 * Dispatches a server reply by flag. If AppUtils2.handleResponseAlt rejects the reply, only
	 * pendingInquiry and navigateToConfirm are cleared, so any other pending flag still routes the
	 * next reply.
	 */
	@Override
	public final void onResult(Object... response) {

		String result = (String) response[0];

		StringTableDecoder.decodeString(7600);
		if (!AppUtils2.handleResponseAlt(result, this)) {
			StringTableDecoder.decodeString(7669);
			StringTableDecoder.decodeString(7670);
			this.pendingInquiry = false;
			this.navigateToConfirm = false;
			return;
		}
		StringTableDecoder.decodeString(7601);
		StringTableDecoder.decodeString(7602);

		// serverResponse stays null when the reply is not a JSON object; the inquiry branch reads
		// it without a null check.
		this.serverResponse = null;
		try {
			this.serverResponse = new JSONObject(result);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		if (this.pendingCountCheck) {

			try {
				JSONObject json = new JSONObject(result);
				// Integer.valueOf throws NumberFormatException for a non-numeric value, and that
				// is not caught by the JSONException handler here.
				maxCount = Integer
						.valueOf(json
								.getString(StringTableDecoder.decodeString(7603)));

				if (accountNumbers.size() > 0)
					this.adapter.notifyDataSetChanged();

				// At or above the limit the form is hidden: with maxCount 5 and 5 rows the limit
				// dialog shows, with 4 rows the form opens.
				if (accountNumbers.size() >= maxCount) {
					NoticeDialog dialog = new NoticeDialog(this);
					dialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dialog.show();
					dialog.setCanceledOnTouchOutside(false);

					dialog.titleText
							.setText(StringTableDecoder.decodeString(7604));
					dialog.messageText
							.setText(StringTableDecoder.decodeString(7605)
									+ maxCount);

					dialog.okButton.setOnClickListener(new LtbaDialogDismissListener(
							this, dialog));

					this.statusIcon.setVisibility(View.VISIBLE);
					this.textBox.setVisibility(View.GONE);
					this.detailBox.setVisibility(View.GONE);
				} else {
					this.statusIcon.setVisibility(View.GONE);
					this.textBox.setVisibility(View.VISIBLE);
					this.detailBox.setVisibility(View.VISIBLE);
				}
				this.pendingCountCheck = false;
			} catch (JSONException e) {

				e.printStackTrace();
			}
		} else if (this.pendingTransfer) {

			this.adapter.notifyDataSetChanged();
			try {
				JSONObject json = new JSONObject(result);
				maxCount = Integer.valueOf(json
						.getString(StringTableDecoder.decodeString(7606)));
				// The transfer check uses a strict comparison, unlike the count check: with
				// maxCount 5, five rows go ahead and six are refused.
				if (accountNumbers.size() > maxCount) {
					NoticeDialog dialog = new NoticeDialog(this);
					dialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dialog.show();
					dialog.setCanceledOnTouchOutside(false);

					dialog.titleText
							.setText(StringTableDecoder.decodeString(7607));
					dialog.messageText
							.setText(StringTableDecoder.decodeString(7608)
									+ maxCount);

					dialog.okButton
							.setOnClickListener(new LtbaDialogExitListener(this,
									dialog));
					this.pendingTransfer = false;

				} else {
					// isdup is set when any row's value equals a stored string or has fewer than 4
					// characters, e.g. "100"; one such row blocks the whole transfer.
					boolean isdup = false;
					for (int i = 0; i < bankCodes.size(); i++) {
						if ((bankCodes.get(i).equals(StringTableDecoder
								.decodeString(7609)))
								|| (bankCodes.get(i).length() < 4)) {
							isdup = true;
						}
					}

					if (!isdup) {
						try {
							JSONArray recipientArray = new JSONArray();
							JSONObject obj = new JSONObject();

							// One JSON object per row, built from index k of every parallel list
							// plus the session key and fixed fields.
							for (int k = 0; k < accountNumbers.size(); k++) {

								obj.put(
										StringTableDecoder.decodeString(7610),
										accountNumbers.get(k));
								obj.put(
										StringTableDecoder.decodeString(7611),
										AppUtils2
												.normalizeUrl(bankCodes.get(k)));
								obj.put(
										StringTableDecoder.decodeString(7612),
										memos.get(k));
								obj.put(
										StringTableDecoder.decodeString(7613),
										this.sessionKey);
								obj.put(
										StringTableDecoder.decodeString(7614),
										StringTableDecoder.decodeString(7615));
								obj.put(
										StringTableDecoder.decodeString(7616),
										Boolean.valueOf(false));
								recipientArray.put(obj);
								// A new object is needed for each row because JSONArray.put keeps
								// the reference; reusing obj would make every element the same
								// object holding the last row's values.
								obj = new JSONObject();
							}

							StringTableDecoder.decodeString(7617);
							try {
								// The trimmed text of codeField goes into the URL between the
								// device id and the encoded row array.
								String baseUrl = new ServerConfig().apiHost
										+ StringTableDecoder.decodeString(7618)
										+ StringTableDecoder.decodeString(7619)
										+ timeoutMinutes
										+ StringTableDecoder.decodeString(7620)
										+ this.sessionId
										+ StringTableDecoder.decodeString(7621)
										+ deviceId
										+ StringTableDecoder.decodeString(7622)
										+ codeField.getText().toString().trim()
										+ StringTableDecoder.decodeString(7623)
										+ URLEncoder
												.encode(recipientArray
														.toString(),
														StringTableDecoder
																.decodeString(7624));

								new RequestTask(this, this).execute(baseUrl,
										0);
								// pendingAdd is cleared because onResult tests it before
								// navigateToConfirm; left set, the next reply would be treated as
								// an add instead of opening checkout.
								this.navigateToConfirm = true;
								this.pendingAdd = false;
								this.pendingTransfer = false;
							} catch (UnsupportedEncodingException e) {

								e.printStackTrace();
							}
						} catch (JSONException e) {

							e.printStackTrace();
						}
					} else {

						// Marks the failed check in the static duplicateFlag; onResume resets it.
						duplicateFlag = true;
						NoticeDialog dialog = new NoticeDialog(this);
						dialog.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						dialog.show();
						dialog.setCanceledOnTouchOutside(false);

						dialog.titleText
								.setText(StringTableDecoder.decodeString(7625));
						dialog.messageText
								.setText(StringTableDecoder.decodeString(7626));

						dialog.okButton.setOnClickListener(new LtbaDialogCancelListener(
								this, dialog));
						this.pendingTransfer = false;
					}
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
		} else if (this.pendingInquiry) {

			// Inquiry reply: it stores receiptText from the reply, then sends one entry per row
			// carrying a reply field plus the row's account number and label. This relies on
			// serverResponse having been parsed above.
			Toast toast = Toast.makeText(this,
					StringTableDecoder.decodeString(7627), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			try {
				try {
					this.receiptText = this.serverResponse
							.getString(StringTableDecoder.decodeString(7628));

					JSONArray recipientArray = new JSONArray();
					JSONObject obj = new JSONObject();
					JSONObject requestWrapper = new JSONObject();

					for (int k = 0; k < accountNumbers.size(); k++) {

						obj.put(
								StringTableDecoder.decodeString(7629),
								this.serverResponse
										.getString(StringTableDecoder.decodeString(7630)));
						obj.put(
								StringTableDecoder.decodeString(7631),
								accountNumbers.get(k));
						obj.put(
								StringTableDecoder.decodeString(7632),
								labels.get(k));
						recipientArray.put(obj);
						obj = new JSONObject();
						StringTableDecoder.decodeString(7633);
					}

					requestWrapper.put(
							StringTableDecoder.decodeString(7634),
							recipientArray);

					StringTableDecoder.decodeString(7635);

					String baseUrl = new ServerConfig().apiHost
							+ StringTableDecoder.decodeString(7636)
							+ timeoutMinutes
							+ StringTableDecoder.decodeString(7637)
							+ this.sessionId
							+ StringTableDecoder.decodeString(7638)
							+ deviceId
							+ StringTableDecoder.decodeString(7639)
							+ URLEncoder.encode(requestWrapper.toString(),
									StringTableDecoder.decodeString(7640));

					new RequestTask(this, this)
							.execute(baseUrl, 0);

				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
			// Cleared even when building or sending the follow-up failed, so a later reply never
			// re-enters this branch.
			this.pendingInquiry = false;
		} else if (this.pendingAdd) {

			StringTableDecoder.decodeString(7641);

			// Add reply: the entered row is appended only if no existing number contains it, which
			// keeps this branch from doubling a row already added locally by onClick.
			boolean alreadySaved = false;

			for (int k = 0; k < accountNumbers.size(); k++) {
				if (accountNumbers.get(k).contains(this.enteredNumber)) {
					alreadySaved = true;
				}

			}

			if (!alreadySaved) {

				if ((this.recipientName
						.equals(StringTableDecoder.decodeString(7642)))
						|| (this.recipientName
								.equals(StringTableDecoder.decodeString(7643)))) {
					this.recipientName = StringTableDecoder.decodeString(7644);
				}
				labels.add(this.recipientName);
				accountNumbers.add(this.enteredNumber);
				bankCodes.add(this.enteredName);
				memos.add(this.memo);
				// The adapter is recreated over the same static lists so the list view shows the
				// new row.
				this.adapter = new AccountAdapter(this, labels, accountNumbers,
						bankCodes, memos);
				this.listView.setAdapter(this.adapter);
				this.adapter.notifyDataSetChanged();
			}
			phoneField.setText(StringTableDecoder.decodeString(7645));
			nameField.setText(StringTableDecoder.decodeString(7646));
			memoField.setText(StringTableDecoder.decodeString(7647));

			this.pendingAdd = false;
			// Resets recipientName to a stored default so a contact name picked earlier is not
			// reused for the next entry.
			this.recipientName = StringTableDecoder.decodeString(7648);

		} else if (this.navigateToConfirm) {

			StringTableDecoder.decodeString(7649);
			StringTableDecoder.decodeString(7650);

			// Checkout step: the raw reply, the formatted amount, the labels and account numbers,
			// one extra copied from this screen's intent, and the two edit flags go to
			// CheckoutActivity.
			Intent intent = new Intent(this, CheckoutActivity.class);
			intent.putExtra(StringTableDecoder.decodeString(7651), result);

			// The currency format keeps the default locale's pattern but uses '.' for grouping and
			// ',' for decimals, so 1234.5 appears as 1.234,50 when that pattern has two fraction
			// digits.
			DecimalFormat formatter = (DecimalFormat) DecimalFormat
					.getCurrencyInstance();
			DecimalFormatSymbols symbols = new DecimalFormatSymbols();
			symbols.setCurrencySymbol(StringTableDecoder.decodeString(7652));
			symbols.setMonetaryDecimalSeparator(',');
			symbols.setGroupingSeparator('.');
			formatter.setDecimalFormatSymbols(symbols);

			this.totalText.setText(formatter.format(this.minimumBalance));
			intent.putExtra(StringTableDecoder.decodeString(7653),
				formatter.format(this.minimumBalance));

			intent.putStringArrayListExtra(
				StringTableDecoder.decodeString(7654), labels);
			intent.putStringArrayListExtra(
				StringTableDecoder.decodeString(7655),
				accountNumbers);
			intent.putExtra(
				StringTableDecoder.decodeString(7656),
				getIntent().getExtras()
					.getString(StringTableDecoder.decodeString(7657)));
			intent.putExtra(StringTableDecoder.decodeString(7658),
				this.isEditMode);
			intent.putExtra(StringTableDecoder.decodeString(7659),
				this.canEditItems);

			// Request code 1 is the one onActivityResult checks for the checkout result.
			startActivityForResult(intent, 1);

			this.navigateToConfirm = false;
			// pendingAdd is set again so the next reply, if no earlier flag is set, is handled by
			// the add branch.
			this.pendingAdd = true;
		} else if (this.pendingList) {

			StringTableDecoder.decodeString(7660);
			// New list objects replace the static lists, so any adapter built earlier keeps
			// pointing at the old rows; a new adapter is built below.
			labels = new ArrayList<String>();
			accountNumbers = new ArrayList<String>();
			bankCodes = new ArrayList<String>();
			memos = new ArrayList<String>();
			try {
				this.responseJson = new JSONObject(result);
				StringTableDecoder.decodeString(7661);
				// The items field is read as a string and parsed again as a JSONArray.
				this.itemsJson = new JSONArray(this.responseJson
						.getString(StringTableDecoder.decodeString(7662)));
				for (int i = 0; i < this.itemsJson.length(); i++) {
					labels.add(this.itemsJson
							.getJSONObject(i)
							.getString(
									StringTableDecoder.decodeString(7663)));
					accountNumbers.add(this.itemsJson
							.getJSONObject(i)
							.getString(
								StringTableDecoder.decodeString(7664)));
					bankCodes.add(StringTableDecoder.decodeString(7665));

					memos.add(StringTableDecoder.decodeString(7666));

					StringTableDecoder.decodeString(7667);
					this.itemsJson.getJSONObject(i).getString(
							StringTableDecoder.decodeString(7668));
				}

				this.adapter = new AccountAdapter(this, labels, accountNumbers,
						bankCodes, memos);
				this.listView.setAdapter(this.adapter);
			} catch (JSONException e) {

				e.printStackTrace();
			}

			// Built again outside the try so an adapter exists even when parsing failed, holding
			// whatever rows were added before the failure.
			this.adapter = new AccountAdapter(this, labels, accountNumbers,
					bankCodes, memos);
			this.listView.setAdapter(this.adapter);
			this.adapter.notifyDataSetChanged();
			this.pendingList = false;
		}
	}

	/**
	 * Handles two results: checkout (code 1) and contact pick (contactRequestCode). Anything other
	 * than RESULT_OK is ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled results are ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				StringTableDecoder.decodeString(7671);
				StringTableDecoder.decodeString(7672);
				// The three checkout extras are tested in order; the first two pass a result back
				// to this screen's caller and close it, the third only copies a value into
				// phoneField.
				if ((data != null)
						&& (data.getExtras() != null)) {
					if (data.getExtras().getString(
						StringTableDecoder.decodeString(7673)) != null) {
						Intent returnIntent = new Intent();
						returnIntent.putExtra(
								StringTableDecoder.decodeString(7674),
							StringTableDecoder.decodeString(7675));
						setResult(RESULT_OK, returnIntent);
						finish();
					} else if (data.getExtras().getString(
							StringTableDecoder
									.decodeString(7676)) != null) {
						Intent returnIntent = new Intent();
						returnIntent.putExtra(
								StringTableDecoder.decodeString(7677),
								StringTableDecoder.decodeString(7678));
						setResult(RESULT_OK, returnIntent);
						finish();
					} else if (data.getExtras().getString(
						StringTableDecoder.decodeString(7679)) != null) {
						phoneField
								.setText(data
										.getExtras().getString(
											StringTableDecoder
												.decodeString(7680)));
					}
				}
			}

			// The contact row gives the id and a has-phone flag; the flag is compared with a
			// stored value before the phone numbers are queried by contact id.
			if (requestCode == contactRequestCode) {
				StringTableDecoder.decodeString(7681);
				StringTableDecoder.decodeString(7682);

				Uri uri = data.getData();

				Cursor cursor = managedQuery(uri, null, null, null, null);
				if (cursor.moveToFirst()) {
					String contactId = cursor
							.getString(cursor
								.getColumnIndexOrThrow(StringTableDecoder
									.decodeString(7683)));

					String hasPhone = cursor
							.getString(cursor.getColumnIndex(StringTableDecoder
									.decodeString(7684)));

					if (hasPhone
						.equalsIgnoreCase(StringTableDecoder
								.decodeString(7685))) {
						Cursor phones = getContentResolver()
								.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
										null,
										StringTableDecoder
												.decodeString(7686)
										+ contactId,
										null,
										null);
						phones.moveToFirst();
						List<String> numbers = new ArrayList<String>();
						int k = 0;
						String cNumber;
						// The body runs once for the first row before moveToNext is checked. Each
						// number is cleaned by three string replacements, and numbers equal after
						// cleaning are kept once, so k counts distinct cleaned numbers.
						do {
							cNumber = phones
									.getString(phones
											.getColumnIndex(StringTableDecoder
												.decodeString(7687)));
							String cName = phones
									.getString(phones
											.getColumnIndex(StringTableDecoder
												.decodeString(7688)));

							String cleanedNumber = cNumber
									.toString()
									.replace(
											StringTableDecoder
												.decodeString(7689),
											StringTableDecoder
												.decodeString(7690))
									.replace(
											StringTableDecoder
												.decodeString(7691),
											StringTableDecoder
												.decodeString(7692))
									.replace(
											StringTableDecoder
												.decodeString(7693),
											StringTableDecoder
												.decodeString(7694));
							// Overwritten on every row, so the name of the last phone row is kept.
							this.recipientName = cName;
							if (!numbers.contains(cleanedNumber)) {
								numbers.add(cleanedNumber);
								System.out
										.println(StringTableDecoder
												.decodeString(7695)
														+ numbers.get(k)
														+ StringTableDecoder
																.decodeString(7696)
														+ k
														+ StringTableDecoder
																.decodeString(7697)
														+ cNumber
														+ StringTableDecoder
																.decodeString(7698)
														+ cleanedNumber);
								k++;
							}

						} while (phones.moveToNext());
						phones.close();

						// The first row is always added because the list starts empty, so k is at
						// least 1; one number fills phoneField directly, two or more open the
						// choice dialog.
						if (k == 1) {
							phoneField.setText(numbers.get(0).toString());
						} else {
							showChoiceDialog(numbers);
						}
					}

				}
			}

		}
	}

	/**
	 * In edit mode with the given extra present, it marks closedByBack and finishes;
	 * super.onBackPressed still runs in every case.
	 */
	@Override
	public void onBackPressed() {
		if ((getIntent().getExtras() != null)
				&& (getIntent().getExtras().getString(
						StringTableDecoder.decodeString(7706)) != null)
			&& (this.isEditMode)) {
			closedByBack = true;
			finish();
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// Two button ids share the back behaviour.
		if ((v.getId() == R.id.b5) || (v.getId() == R.id.dn)) {
			onBackPressed();
		} else if (v.getId() == R.id.a0v) {
			// The adapter is rebuilt over the current lists before validation, so row edits show
			// even if validation stops here.
			this.adapter = new AccountAdapter(this, labels, accountNumbers,
					bankCodes, memos);
			this.listView.setAdapter(this.adapter);
			this.adapter.notifyDataSetChanged();
			// A visibility of 0 is View.VISIBLE; entered values are validated and used only while
			// the form is shown.
			if (this.textBox.getVisibility() == 0) {
				this.enteredNumber = phoneField.getText().toString();
				this.enteredName = nameField.getText().toString();
				this.memo = memoField.getText().toString();
				boolean accValid = false;
				EditText namef = null;
				NoticeDialog dialog;
				// Checks run in order and only the first failure is reported: blank number, blank
				// name, number too short or not matching the pattern, then name too short.
				if (InputValidator.isBlank(this.enteredNumber)) {
					dialog = new NoticeDialog(
							this);
					dialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dialog.show();
					dialog.setCanceledOnTouchOutside(false);

					dialog.titleText
							.setText(StringTableDecoder.decodeString(7532));
					dialog.messageText
							.setText(StringTableDecoder.decodeString(7533));
					dialog.okButton.setOnClickListener(new LtbaDialogExitListener(
							this, dialog));
					namef = phoneField;

				} else if (InputValidator.isBlank(this.enteredName)) {
					dialog = new NoticeDialog(
							this);
					dialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dialog.show();
					dialog.setCanceledOnTouchOutside(false);

					dialog.titleText
							.setText(StringTableDecoder.decodeString(7534));
					dialog.messageText
							.setText(StringTableDecoder.decodeString(7535));
					dialog.okButton
						.setOnClickListener(new LtbaDialogCloseListener(
							this,
							dialog));
					namef = nameField;

				} else if ((this.enteredNumber.length() < 10)
						|| (!Pattern
								.compile(StringTableDecoder.decodeString(7503))
								.matcher(this.enteredNumber.trim()).matches())) {
					dialog = new NoticeDialog(
							this);
					dialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dialog.show();
					dialog.setCanceledOnTouchOutside(false);

					dialog.titleText
							.setText(StringTableDecoder.decodeString(7536));
					dialog.messageText
							.setText(StringTableDecoder.decodeString(7537));
					dialog.okButton
						.setOnClickListener(new LtbaDialogHideListener(
								this, dialog));
					namef = phoneField;

				} else if (this.enteredName.length() < 4) {
					dialog = new NoticeDialog(this);
					dialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					dialog.show();
					dialog.setCanceledOnTouchOutside(false);

					dialog.titleText
							.setText(StringTableDecoder.decodeString(7538));
					dialog.messageText
							.setText(StringTableDecoder.decodeString(7539));
					dialog.okButton
							.setOnClickListener(new LtbaDialogOkListener(
									this, dialog));
					namef = nameField;

				} else if ((!InputValidator.isValid(this.enteredNumber))
						&& (!InputValidator.isValid(this.enteredName))
						&& (this.textBox.getVisibility() == 0)) {
					// the form is only hidden here, without focusing a field
					this.textBox.setVisibility(View.GONE);
				} else {
					accValid = true;
				}

				// namef names the field to focus for the reported failure; the hide-form branch
				// leaves it null, so nothing is focused and the method returns.
				if (!accValid) {
					if (namef != null) {
						namef.requestFocus();
					}
					return;
				}

				// After validation the action depends on which of three intent extras is present,
				// tested in order: the first saves through the server, the other two add locally
				// unless in edit mode.
				if ((getIntent().getExtras() != null)
						&& (getIntent().getExtras().getString(
								StringTableDecoder.decodeString(7540)) != null)) {
					this.canEditItems = false;
					saveRecipient(getIntent().getExtras().getString(
							StringTableDecoder.decodeString(7541)));
					this.detailBox.setVisibility(View.GONE);
					this.statusIcon.setVisibility(View.VISIBLE);

				} else if ((getIntent().getExtras() != null)
						&& (getIntent().getExtras().getString(
								StringTableDecoder.decodeString(7542)) != null)) {
					// Outside edit mode the row is added locally using the same substring
					// duplicate test as saveRecipient.
					if (!this.isEditMode) {
						boolean isdup = false;

						for (int k = 0; k < accountNumbers.size(); k++) {

							if (accountNumbers.get(k).contains(this.enteredNumber)) {
								isdup = true;
							}

						}

						if (!isdup) {

							if ((this.recipientName
									.equals(StringTableDecoder
											.decodeString(7543)))
									|| (this.recipientName
											.equals(StringTableDecoder
													.decodeString(7544)))) {
								this.recipientName = StringTableDecoder
									.decodeString(7545);
							}
							labels.add(this.recipientName);
							accountNumbers.add(this.enteredNumber);
							bankCodes.add(this.enteredName);
							memos.add(this.memo);
							this.adapter = new AccountAdapter(this, labels,
									accountNumbers, bankCodes, memos);
							this.listView.setAdapter(this.adapter);
							this.adapter.notifyDataSetChanged();

							phoneField.setText(StringTableDecoder
								.decodeString(7546));
							nameField.setText(StringTableDecoder
								.decodeString(7547));
							memoField.setText(StringTableDecoder
								.decodeString(7548));
							// pendingAdd is set although no request is sent here; the next server
							// reply will take the add branch, whose own duplicate test keeps the
							// row from being appended twice.
							this.pendingAdd = true;
							this.showForm = true;
							this.recipientName = StringTableDecoder
								.decodeString(7549);
							this.canEditItems = true;

						} else {

							NoticeDialog dupDialog = new NoticeDialog(this);

							dupDialog.getWindow().setBackgroundDrawable(
									new ColorDrawable(Color.TRANSPARENT));

							dupDialog.show();
							dupDialog.setCanceledOnTouchOutside(false);

							dupDialog.titleText
									.setText(StringTableDecoder.decodeString(7550));
							dupDialog.messageText
									.setText(StringTableDecoder.decodeString(7551));

							dupDialog.okButton
									.setOnClickListener(new LtbaDialogDismissListener(
											this, dupDialog));

							phoneField.setText(StringTableDecoder
									.decodeString(7552));
							nameField
									.setText(StringTableDecoder
									.decodeString(7553));
							memoField.setText(StringTableDecoder
									.decodeString(7554));
							this.recipientName = StringTableDecoder
									.decodeString(7555);
						}
						this.detailBox.setVisibility(View.GONE);
						this.statusIcon.setVisibility(View.VISIBLE);
						this.textBox.setVisibility(View.GONE);
						this.canEditItems = true;
					} else if (!receiptText.equals(StringTableDecoder.decodeString(7556))) {
						StringTableDecoder.decodeString(7557);
						StringTableDecoder.decodeString(7558);
						saveRecipient(receiptText);
						this.detailBox.setVisibility(View.GONE);
						this.statusIcon.setVisibility(View.VISIBLE);
						this.textBox.setVisibility(View.GONE);
					}
				} else if ((getIntent().getExtras() != null)
						&& (getIntent().getExtras().getString(
								StringTableDecoder.decodeString(7559)) != null)) {
					// Same flow as the previous mode, except that it sets showAdded instead of
					// showForm and uses a different dialog listener for duplicates.
					if (!this.isEditMode) {
						boolean isdup = false;

						for (int k = 0; k < accountNumbers.size(); k++) {

							if (accountNumbers.get(k).contains(this.enteredNumber)) {
								isdup = true;
							}

						}

						if (!isdup) {

							if ((this.recipientName
									.equals(StringTableDecoder
											.decodeString(7560)))
									|| (this.recipientName
										.equals(StringTableDecoder
												.decodeString(7561)))) {
								this.recipientName = StringTableDecoder
										.decodeString(7562);
							}
							labels.add(this.recipientName);
							accountNumbers.add(this.enteredNumber);
							bankCodes.add(this.enteredName);
							memos.add(this.memo);
							this.adapter = new AccountAdapter(this, labels,
									accountNumbers, bankCodes, memos);
							this.listView.setAdapter(this.adapter);
							this.adapter.notifyDataSetChanged();

							phoneField.setText(StringTableDecoder
								.decodeString(7563));
							nameField
									.setText(StringTableDecoder
									.decodeString(7564));
							memoField.setText(StringTableDecoder
								.decodeString(7565));
							this.pendingAdd = true;
							this.showAdded = true;
							this.recipientName = StringTableDecoder
									.decodeString(7566);
							this.canEditItems = true;

							StringTableDecoder.decodeString(7567);
							StringTableDecoder.decodeString(7568);
							this.detailBox.setVisibility(View.GONE);
							this.statusIcon.setVisibility(View.VISIBLE);
							this.textBox.setVisibility(View.GONE);
						} else {

							NoticeDialog dupDialog = new NoticeDialog(
									this);
							dupDialog.getWindow().setBackgroundDrawable(
									new ColorDrawable(Color.TRANSPARENT));
							dupDialog.show();
							dupDialog.setCanceledOnTouchOutside(false);

							dupDialog.titleText
									.setText(StringTableDecoder
											.decodeString(7569));
							dupDialog.messageText
									.setText(StringTableDecoder
											.decodeString(7570));

							dupDialog.okButton
									.setOnClickListener(new LtbaDialogBackListener(
											this, dupDialog));

							phoneField.setText(StringTableDecoder
									.decodeString(7571));
							nameField.setText(StringTableDecoder
									.decodeString(7572));
							memoField.setText(StringTableDecoder
									.decodeString(7573));
							this.recipientName = StringTableDecoder
									.decodeString(7574);
							this.canEditItems = true;

							StringTableDecoder.decodeString(7575);
							StringTableDecoder.decodeString(7576);
							this.detailBox.setVisibility(View.GONE);
							this.statusIcon.setVisibility(View.VISIBLE);
							this.textBox.setVisibility(View.GONE);
						}
					} else if (!receiptText.equals(StringTableDecoder.decodeString(7577))) {
						StringTableDecoder.decodeString(7578);
						StringTableDecoder.decodeString(7579);
						saveRecipient(receiptText);
						this.detailBox.setVisibility(View.GONE);
						this.statusIcon.setVisibility(View.VISIBLE);
						this.textBox.setVisibility(View.GONE);
					}
				}
			}
		} else if (v.getId() == R.id.dp) {
			// Clears the form and recipientName and hides the form again.
			phoneField.setText(StringTableDecoder.decodeString(7580));
			nameField.setText(StringTableDecoder.decodeString(7581));
			memoField.setText(StringTableDecoder.decodeString(7582));

			this.recipientName = StringTableDecoder.decodeString(7583);
			this.textBox.setVisibility(View.GONE);
			this.detailBox.setVisibility(View.GONE);
			this.statusIcon.setVisibility(View.VISIBLE);

		} else if (v.getId() == R.id.mv) {
			// The contact menu opens only with contacts permission. requestPermissions returns
			// before the user answers, so the check after it reads whatever state holds at that
			// moment.
			if (AppUtils.hasPermissions(this,
					Constants.CONTACTS_PERMISSIONS)) {
				if (this.useExtendedMenu)
					showContactOptions();
				else
					showSingleOption();
			} else {
				ActivityCompat
						.requestPermissions(this,
								Constants.CONTACTS_PERMISSIONS,
								contactRequestCode);

				if (AppUtils.hasPermissions(this,
						Constants.CONTACTS_PERMISSIONS)) {
					if (this.useExtendedMenu)
						showContactOptions();
					else
						showSingleOption();
				}
			}

		} else if (v.getId() == R.id.z8) {
			// Sends a request with one value from the intent extras, then sets pendingInquiry so
			// the reply reaches the inquiry branch; isEditMode switches later Next clicks to the
			// saveRecipient path.
			try {
				JSONObject requestBody = new JSONObject();
				StringTableDecoder.decodeString(7584);
				getIntent().getExtras().getString(
						StringTableDecoder.decodeString(7585));
				requestBody.put(
						StringTableDecoder.decodeString(7586),
						getIntent().getExtras().getString(
								StringTableDecoder.decodeString(7587)));

				String baseUrl = new ServerConfig().apiHost
						+ StringTableDecoder.decodeString(7588)
						+ timeoutMinutes
						+ StringTableDecoder.decodeString(7589)
						+ this.sessionId
						+ StringTableDecoder.decodeString(7590)
						+ deviceId
						+ StringTableDecoder.decodeString(7591)
						+ URLEncoder.encode(requestBody.toString(),
								StringTableDecoder.decodeString(7592));

				new RequestTask(this, this).execute(baseUrl, 0);

			} catch (UnsupportedEncodingException e) {

				e.printStackTrace();
			} catch (JSONException e) {

				e.printStackTrace();
			}
			this.pendingInquiry = true;
			this.isEditMode = true;
			this.canEditItems = false;

		} else if (v.getId() == R.id.u0) {
			StringTableDecoder.decodeString(7593);
			String.valueOf(accountNumbers.size());
			// With rows present, the balance is the second piece of the session id split on a
			// stored separator, passed through normalizeUrl and parsed. A session id with fewer
			// than two pieces throws ArrayIndexOutOfBoundsException, a non-number
			// NumberFormatException.
			if (accountNumbers.size() > 0) {
				this.adapter.notifyDataSetChanged();

				String balanceStr = AppUtils2
						.normalizeUrl(SessionManager.getInstance().getSessionId()
								.split(StringTableDecoder.decodeString(7594))[1]);
				double balanceAmount = Double
						.parseDouble(balanceStr);

				// A balance below minimumBalance, e.g. 50.0 against 75.0, only shows the warning
				// and sends nothing.
				if (balanceAmount < this.minimumBalance) {

					this.warningText.setVisibility(View.VISIBLE);

				} else {
					submitTransfer();
					this.pendingTransfer = true;

				}

			} else {

				// No rows: the user is told and no request is made.
				NoticeDialog dialog = new NoticeDialog(this);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialog.show();
				dialog.setCanceledOnTouchOutside(false);

				dialog.titleText.setText(StringTableDecoder
					.decodeString(7595));
				dialog.messageText.setText(StringTableDecoder
					.decodeString(7596));

				dialog.okButton
						.setOnClickListener(new LtbaDialogDismissListener(this,
								dialog));
			}
		}
	}

	/**
	 * Binds views and listeners, resets the shared lists, then applies the start mode.
	 * getIntent().getExtras() is dereferenced directly here, so the activity must be started with
	 * extras.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.al);
		// recipientName and receiptText get stored start values because later code calls equals on
		// them without null checks.
		this.recipientName = StringTableDecoder.decodeString(7496);
		this.defaultText = StringTableDecoder.decodeString(7497);
		this.receiptText = StringTableDecoder.decodeString(7498);
		TextView tv = (TextView) findViewById(R.id.j7);
		tv.setText(StringTableDecoder.decodeString(7499));

		this.deviceId = AppUtils2.deviceId(this);
		this.contactIcon = ((ImageView) findViewById(R.id.mv));
		this.contactIcon.setOnClickListener(this);
		this.textBox = ((LinearLayout) findViewById(R.id.a5));
		this.detailBox = ((LinearLayout) findViewById(R.id.f));
		this.accountNoText = ((TextView) findViewById(R.id.lo));
		this.accountNoText.setText(SessionManager.getInstance().getRegion());
		this.titleText = ((TextView) findViewById(R.id.sg));
		this.titleText.setText(getIntent().getExtras().getString(
				StringTableDecoder.decodeString(7500)));

		memoField = ((EditText) findViewById(R.id.mf));

		nameField = ((EditText) findViewById(R.id.lf));
		nameField.addTextChangedListener(new CurrencyTextWatcher(nameField));

		phoneField = ((EditText) findViewById(R.id.ab));

		codeField = ((EditText) findViewById(R.id.vf));

		this.totalText = ((TextView) findViewById(R.id.a3_));
		this.warningText = ((TextView) findViewById(R.id.xr));

		// Same session-id split as the pay button; a value equal to a stored string shows the
		// warning at once.
		String balanceStr = AppUtils2.normalizeUrl(SessionManager.getInstance()
				.getSessionId().split(StringTableDecoder.decodeString(7501))[1]);
		if (balanceStr.equals(StringTableDecoder.decodeString(7502))) {
			this.warningText.setVisibility(View.VISIBLE);
		}
		this.payButton = ((Button) findViewById(R.id.u0));
		this.payButton.setOnClickListener(this);
		this.cancelButton = ((Button) findViewById(R.id.dn));
		this.cancelButton.setOnClickListener(this);
		// The static lists are emptied before loadFromIntent, which appends to them; moving this
		// after that call would discard the rows it loaded.
		labels = new ArrayList<String>();

		accountNumbers = new ArrayList<String>();
		bankCodes = new ArrayList<String>();
		memos = new ArrayList<String>();

		this.submitButton = ((Button) findViewById(R.id.z8));

		this.nextButton = ((Button) findViewById(R.id.a0v));

		this.resetButton = ((Button) findViewById(R.id.dp));

		this.submitButton.setOnClickListener(this);
		this.nextButton.setOnClickListener(this);
		this.resetButton.setOnClickListener(this);
		this.statusIcon = ((ImageView) findViewById(R.id.a0y));
		this.statusIcon.setOnClickListener(new StatusIconClickListener(this));
		this.backButton = ((Button) findViewById(R.id.b5));
		this.backButton.setOnClickListener(this);

		this.listView = ((ListView) findViewById(R.id.pn));

		loadFromIntent();
		this.listView.setRecyclerListener(new RecyclerCleanupListener(this));

		this.refreshHandler = new Handler();

		// The lists were just emptied, so they are non-empty only if loadFromIntent's first mode
		// filled them. The adapter is missing if that mode stopped early.
		if (bankCodes.size() > 0 && this.adapter != null)
			this.adapter.notifyDataSetChanged();

		// TotalUpdater is posted once here; onDestroy removes it so it cannot run after the
		// activity is gone.
		this.refreshTask = new TotalUpdater(this);

		this.refreshHandler.post(this.refreshTask);

		this.screenDensity = getResources().getDisplayMetrics().density;
	}

	/**
	 * Removes the posted task, then clears the static fields only if nameField belongs to this
	 * instance, so a newer instance's fields are not wiped when an older one is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.refreshHandler.removeCallbacks(this.refreshTask);
		if (nameField != null && nameField.getContext() == this) {
			nameField = null;
			phoneField = null;
			memoField = null;
			codeField = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Clears duplicateFlag on each resume.
	 */
	@Override
	protected void onResume() {
		duplicateFlag = false;
		super.onResume();
	}

	/**
	 * Row adapter for the recipient list: ArrayAdapter gets the label list, and the other three
	 * lists are stored and read by the same position.
	 */
	final class AccountAdapter extends ArrayAdapter<String> {
		final csmatLTBA activity;

		@SuppressWarnings("rawtypes")
		final ArrayList accountNames;

		@SuppressWarnings("rawtypes")
		final ArrayList accountNumbers;

		@SuppressWarnings("rawtypes")
		final ArrayList bankCodes;

		@SuppressWarnings("rawtypes")
		final ArrayList memos;

		/**
		 * The four lists are stored as passed, in the same order the activity uses: labels,
		 * account numbers, the nameField values, memos.
		 */
		@SuppressWarnings({ "rawtypes", "unchecked" })
		public AccountAdapter(csmatLTBA activity, ArrayList strings,
							  ArrayList strings2, ArrayList strings3, ArrayList strings4) {
			super(activity, R.layout.d6, strings);
			this.activity = activity;
			this.accountNames = strings;
			this.accountNumbers = strings2;
			this.bankCodes = strings3;
			this.memos = strings4;
		}

		/**
		 * A new row view is inflated on every call and the recycled view is never reused, so each
		 * view gets its text watchers exactly once instead of collecting them across reuse.
		 */
		@Override
		public final View getView(int position, View view, ViewGroup parent) {
			LayoutInflater inflater = this.activity.getLayoutInflater();
			View rowView = inflater.inflate(R.layout.d6, null, true);

			rowView.findViewById(R.id.jx);

			// These ids are looked up in the row view, so they are separate from the activity's
			// form fields that use the same ids.
			EditText nameField = (EditText) rowView.findViewById(R.id.sb);
			EditText numberField = (EditText) rowView.findViewById(R.id.te);
			EditText bankCodeField = (EditText) rowView.findViewById(R.id.lf);
			EditText memoField = (EditText) rowView.findViewById(R.id.mf);

			ImageButton removeButton = (ImageButton) rowView
					.findViewById(R.id.n8);
			// The remove listener captures the position at bind time.
			removeButton.setOnClickListener(new PositionRemoveClickListener(
					this, position));

			// The text is set before any watcher is added, so filling the row does not fire the
			// per-row watchers.
			nameField.setText((String) this.accountNames.get(position));
			nameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

			numberField.setText((String) this.accountNumbers.get(position));

			bankCodeField.setText((String) this.bankCodes.get(position));

			memoField.setText((String) this.memos.get(position));

			nameField.addTextChangedListener(new ItemEditTextWatcher(this,
					position, nameField));

			numberField.addTextChangedListener(new ItemEditTextWatcherD(this,
					position, numberField));

			// CurrencyTextWatcher is added before ItemEditTextWatcherE; TextWatchers are called in
			// the order they were added.
			bankCodeField.addTextChangedListener(new CurrencyTextWatcher(
					bankCodeField));
			bankCodeField.addTextChangedListener(new ItemEditTextWatcherE(this,
					position, bankCodeField));

			memoField.addTextChangedListener(new ItemEditTextWatcherF(this,
					position, memoField));

			StringTableDecoder.decodeString(7495);
			String.valueOf(csmatLTBA.duplicateFlag);

			return rowView;
		}
	}
}
