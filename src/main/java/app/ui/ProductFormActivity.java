/*
 * Runs a purchase form screen in one of two setups, chosen in onCreate from the launching intent's
 * extras. onCreate fills read-only fields from JSON in the extras and wires the next and back
 * buttons. onClick checks the fields for the active setup, builds a JSON payload and a request
 * URL, and starts a RequestTask. onResult takes the reply: after a multi-item submit it opens the
 * receipt screen, otherwise it adds reply fields to the payload and opens the payment confirmation
 * screen. requestPayload and submitted are shared between onClick and onResult, so onClick must
 * run first.
 */
package app.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import c.s.m.a.ReceiptActivity;
import com.renlara.mb.activity.PaymentConfirmActivity;
import com.renlara.mb.util.ServerConfig;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.CurrencyTextWatcher;
import com.renlara.mb.util.InputValidator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import static io.codec.StringTableDecoder.decodeString;

/**
 * Screen that collects the transaction form input, validates it and sends the request.
 */
public class ProductFormActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

    private EditText customerNameInput;

    EditText accountInput;

    /**
     * Price of one unit, set to 40000 or 50000 only in onCreate's prepaid setup and multiplied by
     * the amount field's number. If neither option matches it stays 0, so every computed price is
     * 0.
     */
    long unitPrice;

    private CheckBox saveCheckBox;

    private EditText emailInput;

    private ImageView logoImage;

    private TextView subtitleLabel;

    TextView customerNameLabel;

    TextView priceLabel;

    private Boolean ready = false;

    /**
     * Set true only in the multi-item submit path; onResult reads it to choose the receipt screen
     * over the confirmation screen.
     */
    private Boolean submitted = false;

    private TextView hintLabel;

    private EditText noteInput;

    private TextView titleLabel;

    private EditText providerInput;

    /**
     * Rebuilt on each submit in onClick; onResult adds reply fields to it and passes its string
     * on, so onResult depends on onClick having created it.
     */
    private JSONObject requestPayload;

    TextView feeLabel;

    TextView totalLabel;

    EditText amountInput;

    /**
     * String of unitPrice times the initial amount, set in onCreate's prepaid setup and sent
     * (after AppUtils2.normalizeUrl) in the prepaid payload.
     */
    String amountText;

    TextView accountLabel;

    private EditText phoneInput;

    private EditText numberInput;

    private String productCode;

    private String lookupKey = decodeString(7087);

    private EditText emailField;

    private EditText confirmInput;

    WebView webView;

    EditText quantityInput;

    /**
     * One input per item; onClick reads the first N entries, where N is the quantity field's
     * number, so the list must hold at least N inputs or get throws IndexOutOfBoundsException.
     */
    ArrayList<EditText> amountInputs;

    ArrayList<TextView> amountLabels;

    LinearLayout contentLayout, extraLayout, optionLayout, nominalLayout, summaryLayout, feeLayout;

    View divider;

    /**
     * Both are parsed from intent extras in the multi-item setup; configJson also supplies the
     * quantity bounds and two payload values that onClick reads.
     */
    JSONObject jsonObject, configJson;

    Bundle extras;

    /**
     * True only when onCreate's extras match the prepaid condition; in onClick it switches the
     * check from the account field to the amount field and changes the payload fields.
     */
    boolean isPrepaid = false;


    /**
     * Divides by the system display density and truncates toward zero, e.g. 100 px at density 1.5
     * gives 66.67, returned as 66.
     */
    public static int toDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }


    @Override
    public final void onResult(Object... results) {
        // The first result must be a String; any other type throws ClassCastException here.
        String result = (String) results[0];

        // Nothing further happens unless AppUtils2.handleResponseAlt accepts the reply.
        if(AppUtils2.handleResponseAlt(result, this)) {

            // After a multi-item submit the raw reply goes to the receipt screen unparsed; request
            // code 1 routes its return to onActivityResult.
            if(submitted) {
                Intent intent = new Intent(this, ReceiptActivity.class);
                intent.putExtra(decodeString(7211), result);
                startActivityForResult(intent, 1);
                return;
            }

            try {

                JSONObject jsonObject = new JSONObject(result);

                // Copies two string fields from the reply into the payload. A missing field throws
                // JSONException, which is only printed, so the confirmation screen still opens
                // with the payload as built so far.
                requestPayload.put(decodeString(7212), jsonObject.getString(decodeString(7213)));
                requestPayload.put(decodeString(7214), jsonObject.getString(decodeString(7215)));

                // The flag is added only when the reply has that key, and its value is always
                // true.
                if(jsonObject.has(decodeString(7216))) {
                    requestPayload.put(decodeString(7217), true);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Uses request code 1, the same as the receipt screen, so both returns go through the
            // same branch of onActivityResult.
            Intent intent = new Intent(this, PaymentConfirmActivity.class);
            intent.putExtra(decodeString(7218), requestPayload.toString());
            intent.putExtra(decodeString(7219), numberInput.getText().toString());
            intent.putExtra(decodeString(7220), amountInput.getText().toString().trim());

            startActivityForResult(intent, 1);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 1 is handled; other results leave this screen open.
        if (resultCode == RESULT_OK && requestCode == 1){
            decodeString(7202);
            decodeString(7203);

            if (data != null && data.getExtras() != null){
                // The two extras are checked in order. Either one makes this screen return
                // RESULT_OK with a fixed extra to its own caller and close, so a confirmed payment
                // exits the form.
                if (data.getExtras().getString (decodeString(7204))!= null) {
                    Intent intent = new Intent();
                    intent.putExtra(decodeString(7205), decodeString(7206));
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                } else if (data.getExtras().getString (decodeString(7207))!= null) {
                    Intent intent = new Intent();
                    intent.putExtra(decodeString(7208), decodeString(7209));
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }

                data.getExtras().getString (decodeString(7210));

            }
        }
    }


    @Override
    public void onClick(View view) {
        // The next button takes the multi-item path when the intent carries this extra and the
        // single-item path otherwise; the back button is handled last.
        if(view.getId() == R.id.d0 && getIntent().hasExtra(decodeString(7135))) {

            // Each later check runs only while valid is still true, so only the first failing
            // field gets an error and focus.
            Boolean valid = true;

            if(!InputValidator.hasText(emailField.getText().toString())) {
                emailField.setError(decodeString(7136));
                emailField.requestFocus();
                valid = false;
            }

            if(valid) {
                // matches() requires the whole trimmed text to fit the pattern, not just part of
                // it.
                if (emailField.getText().toString().trim().length() > 0) {
                    String emailText = emailField.getText().toString().trim();
                    Pattern pt = Pattern.compile(decodeString(7221));
                    Matcher mt = pt.matcher(emailText);
                    if (!mt.matches()) {
                        emailField.setError(decodeString(7137));
                        emailField.requestFocus();
                        valid = false;
                    }
                }
            }

            if(valid) {
                if (!InputValidator.hasText(phoneInput.getText().toString())) {
                    phoneInput.setError(decodeString(7138));
                    phoneInput.requestFocus();
                    valid = false;
                }
                if (valid) {
                    // Trimmed text shorter than 10 characters fails without the pattern being
                    // tried, e.g. a 7-character entry gets the same error as one that fails the
                    // pattern.
                    if (phoneInput.getText().toString().trim().length() >= 10) {
                        String phoneText = phoneInput.getText().toString().trim();
                        Pattern pt = Pattern.compile(decodeString(7222));
                        Matcher mt = pt.matcher(phoneText);
                        if (mt.matches()) {
                        } else {
                            phoneInput.setError(decodeString(7139));
                            phoneInput.requestFocus();
                            valid = false;
                        }
                    } else {
                        phoneInput.setError(decodeString(7139));
                        phoneInput.requestFocus();
                        valid = false;
                    }
                }
            }

            if(valid) {

                if (!InputValidator.hasText(quantityInput.getText().toString())) {
                    quantityInput.setError(decodeString(7140));
                    quantityInput.requestFocus();
                    valid = false;
                }
            }

            if (valid) {
                try {

                    // The quantity must lie within configJson's minimum and maximum, both
                    // inclusive. With min 1 and max 5, an entry of 6 fails only the second test.
                    // Non-numeric text throws NumberFormatException, which this catch does not
                    // handle.
                    if ((Integer.valueOf(quantityInput.getText().toString())
                            < Integer.valueOf(configJson.getString(decodeString(7141))))) {
                        quantityInput.setError(decodeString(7142) + configJson.getString(decodeString(7143)));
                        quantityInput.requestFocus();
                        valid = false;
                    }

                    if ((Integer.valueOf(quantityInput.getText().toString())
                            > Integer.valueOf(configJson.getString(decodeString(7144))))) {
                        quantityInput.setError(decodeString(7145) + configJson.getString(decodeString(7146)));
                        quantityInput.requestFocus();
                        valid = false;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The label lets break leave the whole if block at the first empty amount among the
            // first N inputs, so only that input is flagged.
            loop:
            if(valid && quantityInput.getText().toString().length() != 0) {
                for(int i = 0; i < Integer.valueOf(quantityInput.getText().toString()); i++) {
                    EditText editText = amountInputs.get(i);
                    if (!InputValidator.hasText(editText.getText().toString())) {
                        editText.setError(decodeString(7147));
                        editText.requestFocus();
                        valid = false;
                        break loop;
                    }
                }
            }

            if(valid) {
                // The confirmation input is required in both paths; its trimmed text is also
                // placed in the request URL.
                if(!InputValidator.hasText(confirmInput.getText().toString())) {
                    confirmInput.setError(decodeString(7148));
                    confirmInput.requestFocus();
                    valid = false;
                }
            }


            if(valid) {

                String nominalAll = decodeString(7149);

                String sessionId = AppUtils2.deviceId(this);
                requestPayload = new JSONObject();

                StringBuilder urlBuilder = new StringBuilder();


                try {

                    // Set before the payload is built, so it is already true if a put below throws
                    // and no request is sent.
                    submitted = true;
                    requestPayload.put(decodeString(7150), customerNameInput.getText().toString().trim());
                    // This payload field is always the constant 0 in the multi-item path.
                    requestPayload.put(decodeString(7151), 0);
                    requestPayload.put(decodeString(7152), providerInput.getText().toString().trim());
                    requestPayload.put(decodeString(7153), sessionKey);
                    requestPayload.put(decodeString(7154), productCode);
                    requestPayload.put(decodeString(7155), emailInput.getText().toString().trim());
                    requestPayload.put(decodeString(7156), noteInput.getText().toString().trim());
                    requestPayload.put(decodeString(7157), emailField.getText().toString().trim());
                    requestPayload.put(decodeString(7158), phoneInput.getText().toString().trim());
                    requestPayload.put(decodeString(7159), quantityInput.getText().toString().trim());
                    // A missing config key throws JSONException here, which abandons this submit
                    // before any URL is built.
                    requestPayload.put(decodeString(7160), configJson.getString(decodeString(7161)));
                    requestPayload.put(decodeString(7162), configJson.getString(decodeString(7163)));

                    // Join the entered amounts, separator between items but not after the last one
                    for(int i = 0; i < Integer.valueOf(quantityInput.getText().toString()); i++) {

                        EditText editText = amountInputs.get(i);

                        // The last item gets no trailing separator, e.g. quantity 3 with amounts
                        // 10, 20 and 30 and separator S adds 10S20S30 to the starting prefix.
                        if(i == Integer.valueOf(quantityInput.getText().toString()) - 1) {
                            nominalAll = nominalAll + editText.getText().toString();
                        } else {
                            nominalAll = nominalAll + editText.getText().toString() + decodeString(7164);
                        }
                    }

                    requestPayload.put(decodeString(7165), nominalAll);

                    // Segment order is fixed: host, path pieces, device id, timeoutMinutes,
                    // session id, trimmed confirmation input, then the URL-encoded payload. Each
                    // fixed piece comes before its value.
                    urlBuilder.append(new ServerConfig().apiHost);
                    urlBuilder.append(decodeString(7166));
                    urlBuilder.append(decodeString(7167));
                    urlBuilder.append(sessionId);
                    urlBuilder.append(decodeString(7168));
                    urlBuilder.append(timeoutMinutes);
                    urlBuilder.append(decodeString(7169));
                    // this.sessionId is the inherited field and differs from the local sessionId
                    // read from AppUtils2 above; the URL carries both, so don't merge them.
                    urlBuilder.append(this.sessionId);
                    urlBuilder.append(decodeString(7170));
                    urlBuilder.append(confirmInput.getText().toString().trim());
                    urlBuilder.append(decodeString(7171));
                    // An unknown charset name throws UnsupportedEncodingException, which is caught
                    // below, and no request goes out.
                    urlBuilder.append(URLEncoder.encode(requestPayload.toString(), decodeString(7172)));

                    // This activity is passed in both positions; it implements Callback<Object>,
                    // whose onResult handles the reply.
                    new RequestTask(ProductFormActivity.this, ProductFormActivity.this).execute(urlBuilder.toString(), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

        } else if(view.getId() == R.id.d0) {

            // The else-if chain shows at most one NoticeDialog per click, for the first field that
            // fails. Each dialog is shown before its title and message are set.
            if(!InputValidator.hasText(numberInput.getText().toString())) {
                final NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(decodeString(7173));
                dialog.messageText.setText(decodeString(7174));
            } else if(!InputValidator.hasText(customerNameInput.getText().toString())) {
                final NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(decodeString(7175));
                dialog.messageText.setText(decodeString(7176));
            } else if(!isPrepaid && !InputValidator.hasText(accountInput.getText().toString())) {
                final NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(decodeString(7177));
                dialog.messageText.setText(decodeString(7178));
            } else if(isPrepaid && !InputValidator.hasText(amountInput.getText().toString())) {
                final NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(decodeString(7179));
                dialog.messageText.setText(decodeString(7180));
            } else if(!InputValidator.hasText(confirmInput.getText().toString())) {
                final NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(decodeString(7181));
                dialog.messageText.setText(decodeString(7182));
            } else if(isPrepaid && Integer.valueOf(amountInput.getText().toString()) <= 0) {
                final NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(decodeString(7183));
                dialog.messageText.setText(decodeString(7184));
            } else if(isPrepaid && Integer.valueOf(amountInput.getText().toString()) > 100) {
                final NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(decodeString(7185));
                dialog.messageText.setText(decodeString(7186));
            } else {

                String sessionId = AppUtils2.deviceId(this);
                requestPayload = new JSONObject();

                StringBuilder urlBuilder = new StringBuilder();

                try {
                    requestPayload.put(decodeString(7187), customerNameInput.getText().toString().trim());
                    // Prepaid sends the computed amountText and the raw amount. Otherwise it sends
                    // the account text; both strings go through AppUtils2.normalizeUrl.
                    if(isPrepaid) {
                        requestPayload.put(decodeString(7188), AppUtils2.normalizeUrl(amountText.trim()));
                        requestPayload.put(decodeString(7189), amountInput.getText().toString().trim());
                    } else {
                        requestPayload.put(decodeString(7190), AppUtils2.normalizeUrl(accountInput.getText().toString().trim()));
                    }
                    requestPayload.put(decodeString(7191), providerInput.getText().toString().trim());
                    requestPayload.put(decodeString(7192), sessionKey);
                    requestPayload.put(decodeString(7193), productCode);

                    System.out.println(decodeString(7194) + requestPayload);

                    // Built in the same order as the multi-item URL but from its own segment
                    // strings, and submitted is not set on this path.
                    urlBuilder.append(new ServerConfig().apiHost);
                    urlBuilder.append(decodeString(7195));
                    urlBuilder.append(decodeString(7196));
                    urlBuilder.append(sessionId);
                    urlBuilder.append(decodeString(7197));
                    urlBuilder.append(timeoutMinutes);
                    urlBuilder.append(decodeString(7198));
                    urlBuilder.append(this.sessionId);
                    urlBuilder.append(decodeString(7199));
                    urlBuilder.append(confirmInput.getText().toString().trim());
                    urlBuilder.append(decodeString(7200));
                    urlBuilder.append(URLEncoder.encode(requestPayload.toString(), decodeString(7201)));

                    new RequestTask(ProductFormActivity.this, ProductFormActivity.this).execute(urlBuilder.toString(), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

        } else if (view.getId() == R.id.b5) {
            // Back delegates to onBackPressed.
            onBackPressed();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq);

        LinearLayout container = (LinearLayout) findViewById(R.id.qb);

        // Inflated without a parent and then added to container. webView is later looked up inside
        // this view rather than through the activity.
        View view = getLayoutInflater().inflate(R.layout.hf, null);

        container.addView(view);

        LinearLayout confirmationLayout = (LinearLayout) findViewById(R.id.o0);
        // The confirmation, session and logo areas and the save checkbox are hidden in every
        // setup.
        confirmationLayout.setVisibility(View.GONE);

        nominalLayout = (LinearLayout) findViewById(R.id.oa);
        feeLayout = (LinearLayout) findViewById(R.id.o4);
        optionLayout = (LinearLayout) findViewById(R.id.o9);
        summaryLayout  = (LinearLayout) findViewById(R.id.o8);

        View sessionArea = findViewById(R.id.a6b);
        sessionArea.setVisibility(View.GONE);

        TextView sessionLabel = (TextView) findViewById(R.id.j7);
        sessionLabel.setText(getResources().getString(R.string.k6));

        Button nextButton = (Button) findViewById(R.id.d0);
        nextButton.setOnClickListener(this);

        Button backButton = (Button) findViewById(R.id.b5);
        backButton.setOnClickListener(this);

        numberInput = (EditText) findViewById(R.id.b9);

        logoImage = (ImageView) findViewById(R.id.mv);
        logoImage.setVisibility(View.GONE);

        customerNameInput = (EditText) findViewById(R.id.x_);

        accountInput = (EditText) findViewById(R.id.lf);

        providerInput = (EditText) findViewById(R.id.mf);

        confirmInput = (EditText) findViewById(R.id.vg);

        quantityInput = (EditText) findViewById(R.id.lg);
        emailInput = (EditText) findViewById(R.id.l4);
        noteInput = (EditText) findViewById(R.id.iq);
        emailField = (EditText) findViewById(R.id.gj);
        phoneInput = (EditText) findViewById(R.id.jh);

        amountInput = (EditText) findViewById(R.id.li);

        saveCheckBox = (CheckBox) findViewById(R.id.ec);
        saveCheckBox.setVisibility(View.GONE);

        webView = (WebView) view.findViewById(R.id.v7);

        titleLabel = (TextView) findViewById(R.id.be);
        subtitleLabel = (TextView) findViewById(R.id.l5);
        hintLabel = (TextView) findViewById(R.id.ir);
        customerNameLabel = (TextView) findViewById(R.id.gk);
        accountLabel = (TextView) findViewById(R.id.ji);
        feeLabel = (TextView) findViewById(R.id.lh);
        priceLabel = (TextView) findViewById(R.id.lp);
        totalLabel = (TextView) findViewById(R.id.lj);
        TextView descriptionLabel = (TextView) findViewById(R.id.xa);
        TextView providerLabel = (TextView) findViewById(R.id.mh);

        divider = findViewById(R.id.p0);
        extraLayout = (LinearLayout) findViewById(R.id.a7_);

        extras = getIntent().getExtras();

        // The single-item setup needs one extra present and another absent; otherwise the
        // multi-item setup runs when its own extra is present. With neither, the fields stay as
        // the layout defines them.
        if(getIntent().hasExtra(decodeString(7088)) && !getIntent().hasExtra(decodeString(7089))) {
            try {
                // Prepaid needs two extras equal to exact values and a third matching one of two
                // values, ignoring case. A missing extra throws NullPointerException, and the
                // broad catch then skips the rest of this block, including productCode.
                if(extras.getString(decodeString(7090)).equals(decodeString(7091))
                        && extras.getString(decodeString(7092)).equals(decodeString(7093))
                        && (extras.getString(decodeString(7094)).equalsIgnoreCase(decodeString(7095))
                        || extras.getString(decodeString(7096)).equalsIgnoreCase(decodeString(7097)))) {
                    isPrepaid = true;

                    // Picks the per-unit price; when neither option matches, unitPrice keeps its
                    // default 0.
                    if(extras.getString(decodeString(7098)).equalsIgnoreCase(decodeString(7099))) {
                        unitPrice = 40000;
                    } else if (extras.getString(decodeString(7100)).equalsIgnoreCase(decodeString(7101))){
                        unitPrice = 50000;
                    }

                    extraLayout.setVisibility(View.VISIBLE);

                    priceLabel.setText(decodeString(7102));
                    providerInput.setText(getResources().getString(R.string.bi));
                    accountInput.setHint(decodeString(7103));
                    // In prepaid mode the disabled account field shows the formatted total,
                    // limited to 12 characters.
                    accountInput.setEnabled(false);
                    accountInput.setTextColor(getResources().getColor(R.color.bo));
                    accountInput.setHintTextColor(getResources().getColor(R.color.bo));
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(12);
                    accountInput.setFilters(filterArray);
                    priceLabel.setVisibility(View.VISIBLE);
                    amountInput.setText(decodeString(7104));
                    totalLabel.setVisibility(View.VISIBLE);
                    // The long product is widened to double for formatting. With unitPrice 40000
                    // and an amount of 2, price is 80000, amountText is 80000, and the account
                    // field shows the prefix plus 80000 in the decoded pattern.
                    double price = unitPrice * Integer.parseInt(amountInput.getText().toString().trim());
                    amountText = String.valueOf(unitPrice * Integer.parseInt(amountInput.getText().toString().trim()));
                    DecimalFormat formatter = new DecimalFormat(decodeString(7105));
                    accountInput.setText(decodeString(7106) + formatter.format(price));
                    amountInput.requestFocus();
                    // The watcher is attached after the initial setText, so that first value does
                    // not trigger it.
                    amountInput.addTextChangedListener(new PriceTextWatcher2(this));
                }

                // JSON from the extras fills the number, name and provider fields and productCode.
                // Each field is disabled and recolored to show it as read-only.
                JSONObject json = new JSONObject(getIntent().getExtras().getString(decodeString(7107)));
                sessionLabel.setText(json.getString(decodeString(7108)));

                numberInput.setText(json.getString(decodeString(7109)));
                numberInput.setEnabled(false);
                numberInput.setTextColor(getResources().getColor(R.color.bo));
                titleLabel.setVisibility(View.VISIBLE);

                customerNameInput.setText(json.getString(decodeString(7110)));
                customerNameInput.setEnabled(false);
                customerNameInput.setTextColor(getResources().getColor(R.color.bo));
                descriptionLabel.setVisibility(View.VISIBLE);

                // Prepaid mode keeps the provider text set from a resource string above; only
                // other cases take it from the JSON.
                if(!isPrepaid) {
                    providerInput.setText(json.getString(decodeString(7111)));
                }

                providerInput.setEnabled(false);
                providerInput.setTextColor(getResources().getColor(R.color.bo));
                providerLabel.setVisibility(View.VISIBLE);

                productCode = json.getString(decodeString(7112));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(getIntent().hasExtra(decodeString(7113))) {

            decodeString(7114);
            decodeString(7115);

            // The multi-item setup shows the nominal, fee, option and summary areas, and hides the
            // account field, price label, divider and web view.
            nominalLayout.setVisibility(View.VISIBLE);
            feeLayout.setVisibility(View.VISIBLE);
            optionLayout.setVisibility(View.VISIBLE);
            summaryLayout  .setVisibility(View.VISIBLE);

            accountInput.setVisibility(View.GONE);
            priceLabel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);

            // configJson is kept in a field because onClick later reads the quantity bounds and
            // payload values from it.
            try { jsonObject = new JSONObject(getIntent().getExtras().getString(decodeString(7116)));
                configJson = new JSONObject(getIntent().getExtras().getString(decodeString(7117)));

                decodeString(7118);
                decodeString(7119);

                sessionLabel.setText(configJson.getString(decodeString(7120)));

                numberInput.setText(jsonObject.getString(decodeString(7121)));
                numberInput.setEnabled(false);
                numberInput.setTextColor(getResources().getColor(R.color.bo));
                titleLabel.setVisibility(View.VISIBLE);

                customerNameInput.setText(jsonObject.getString(decodeString(7122)));
                customerNameInput.setEnabled(false);
                customerNameInput.setTextColor(getResources().getColor(R.color.bo));
                descriptionLabel.setVisibility(View.VISIBLE);

                providerInput.setText(jsonObject.getString(decodeString(7123)));
                providerInput.setEnabled(false);
                providerInput.setTextColor(getResources().getColor(R.color.bo));
                providerLabel.setVisibility(View.VISIBLE);

                productCode = jsonObject.getString(decodeString(7124));

                emailInput.setText(configJson.getString(decodeString(7125)));
                // This overwrites the provider text set from jsonObject just above, so
                // configJson's value is what remains.
                providerInput.setText(configJson.getString(decodeString(7126)));
                noteInput.setText(configJson.getString(decodeString(7127)));
                emailField.setText(SessionManager.getInstance().getNetwork());
                phoneInput.setText(SessionManager.getInstance().getTimezone());
                emailField.requestFocus();
                // The watchers are added after the prefill, so the prefilled text does not fire
                // them.
                emailField.addTextChangedListener(new TextVisibilityWatcher(this));
                phoneInput.addTextChangedListener(new ClearVisibilityWatcher(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Placed outside the try, so the quantity watcher is attached even if the JSON parsing
            // above failed.
            DigitsOnlyFilter2 filter = new DigitsOnlyFilter2(this);
            quantityInput.addTextChangedListener(new QuantityWatcher(this, filter));
        }

        // Runs in every setup, including multi-item where the account field is hidden. Because
        // CurrencyTextWatcher is added here, the prepaid text set earlier in onCreate is not
        // reformatted by it.
        accountInput.requestFocus();
        accountInput.addTextChangedListener(new CurrencyTextWatcher(accountInput));
        accountInput.addTextChangedListener(new LabelVisibilityWatcher(this));

        // One of three fixed URLs is loaded, based on the extras. In the multi-item setup the web
        // view is hidden but still loads.
        if(getIntent().hasExtra(decodeString(7128))) {
            if(extras.getString(decodeString(7129)).equals(decodeString(7130))) {
                webView.loadUrl(decodeString(7131));
            } else {
                webView.loadUrl(decodeString(7132));
            }
        } else {
            webView.loadUrl(decodeString(7133));
        }

        // This is the same view id as optionLayout, so the rows appear in the area shown by the
        // multi-item setup.
        LinearLayout optionView = (LinearLayout) findViewById(R.id.o9);
        String optionA = getResources().getString(R.string.kk);
        String optionB = getResources().getString(R.string.kl);
        String optionC = getResources().getString(R.string.km);
        String optionD = getResources().getString(R.string.kn);
        String optionE = getResources().getString(R.string.ko);
        String optionF = getResources().getString(R.string.kp);
        String optionG = getResources().getString(R.string.kq);
        String optionH = getResources().getString(R.string.kr);

        String[] array = new String[] { optionA, optionB, optionC, optionD, optionE, optionF, optionG, optionH };

        // Builds one horizontal row for each of the eight strings, e.g. the third row shows 3 plus
        // the suffix, then optionC.
        for(int i = 0; i < array.length; i++) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout optionRow = new LinearLayout(this);
            optionRow.setLayoutParams(layoutParams);
            optionRow.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams layoutNumber = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout.LayoutParams layoutText = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            TextView optionNo = new TextView(this);
            optionNo.setLayoutParams(layoutNumber);
            optionNo.setText((i + 1) + decodeString(7134));
            // The style is applied before setTextSize, so the explicit size replaces the style's
            // size.
            optionNo.setTextAppearance(this, R.style.n_);
            optionNo.setTextSize(getResources().getDimension(R.dimen.u9));
            optionRow.addView(optionNo);

            TextView optionLabel = new TextView(this);
            optionLabel.setLayoutParams(layoutText);
            optionLabel.setText(array[i]);
            optionLabel.setTextAppearance(this, R.style.n_);
            optionLabel.setTextSize(getResources().getDimension(R.dimen.u9));
            optionRow.addView(optionLabel);

            optionView.addView(optionRow);
        }
    }
}
