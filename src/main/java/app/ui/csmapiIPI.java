/*
 * Drives a multi-step product purchase form: the first spinner is filled from a JSON list passed
 * in the launching intent, and each later server reply comes back to onResult, where the step
 * field picks how to read it. Depending on step, a reply fills the next spinner, shows product
 * details and checks the balance, or, after submission, opens the web payment screen. Parsed
 * replies are kept in shared fields (providers, items, detail, minBalance, pendingUrl) that the
 * submit handler in onClick reads back. As a result, detail must already hold a step 4 reply
 * before submit is pressed. The web screen's outcome returns through onActivityResult, which can
 * close this screen with a result.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.component.ProgressDialog2;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.CurrencyFormatter;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import io.codec.StringTableDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class csmapiIPI extends IdleTimeoutActivity implements View.OnClickListener, Callback
{

    public LinearLayout infoLayout;
    Spinner itemSpinner, providerSpinner, accountSpinner, amountSpinner;
    List<ProductInfo> providers;
    ProductInfo selectedProvider;
    ProductPrice selectedItem;
    EditText inputField;
    List<ProductPrice> items;
    Button submitButton;
    TextView titleText, subtitleText, feeText, totalText, noteText, labelText, warningText, summaryText;
    private InsuranceDetails detail;
    Gson gson;
    String deviceId;

    int retryCount;
    boolean finished;

    /**
     * Selects which branch of onResult parses the next reply. The submit path sets it to 5 just
     * before sending, so that reply is read as the payment response.
     */
    int step;

    /**
     * Passed to every RequestTask this screen starts.
     */
    private String tag;
    /**
     * Read from the intent in onCreate and written into the request JSON at submit, but only when
     * the intent carries the matching extra.
     */
    public String referenceId;
    /**
     * One display label per parsed price entry, at the same index as the matching entry in items.
     */
    private String[] itemLabels;
    /**
     * Product names at the same index as the matching entry in providers, shown in accountSpinner.
     */
    private String[] providerNames;
    /**
     * Lowest balance allowed, taken from the first price entry in parseItems. It starts at 0, so
     * before any prices are parsed a balance of zero or more passes the check.
     */
    BigDecimal minBalance;
    /**
     * Web address copied from detail at submit; the step 5 reply splits it and passes the first
     * piece to the web screen.
     */
    private String pendingUrl;

    public csmapiIPI()
    {
        this.tag = StringTableDecoder.decodeString(5110);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq);
        LinearLayout linearContent = (LinearLayout) findViewById(R.id.qb);
        View content = getLayoutInflater().inflate(R.layout.d1, null);

        TextView title = (TextView) findViewById(R.id.j7);
        title.setText(getString(R.string.f7));

        linearContent.addView(content);
        // Must be set before any step 4 reply, because that reply compares the balance against it.
        minBalance = new BigDecimal(0);
        deviceId = AppUtils2.deviceId(this);
        gson = new Gson();
        inputField = (EditText)findViewById(R.id.vg);
        titleText = (TextView)findViewById(R.id.m5);
        subtitleText = (TextView)findViewById(R.id.m6);
        feeText = (TextView)findViewById(R.id.m7);
        totalText = (TextView)findViewById(R.id.m8);
        noteText = (TextView)findViewById(R.id.ip);
        labelText = (TextView) findViewById(R.id.m9);
        warningText = (TextView) findViewById(R.id.m_);
        infoLayout = (LinearLayout) findViewById(R.id.vm);
        summaryText = (TextView)findViewById(R.id.fv);
        submitButton = (Button)findViewById(R.id.d0);
        submitButton.setOnClickListener(this);

        findViewById(R.id.b5).setOnClickListener(this);

        // The launching intent must carry extras, or this line throws before anything is shown.
        Bundle extras = getIntent().getExtras();
        String rawList = extras.getString(StringTableDecoder.decodeString(5152));
        // When this extra is present, the info panel is shown with a summary line, and referenceId
        // is kept for the submit request.
        if(getIntent().hasExtra(StringTableDecoder.decodeString(5153))){
            infoLayout.setVisibility(View.VISIBLE);
            summaryText.setText(extras.getString(StringTableDecoder.decodeString(5154))+ StringTableDecoder.decodeString(5155));
            referenceId = extras.getString(StringTableDecoder.decodeString(5156));
        }
        View layoutInput = findViewById(R.id.a_);
        try{
            // rawList must be a JSON object whose named field holds JSON array text. On any
            // failure the exception is printed and setupSpinners never looks up the spinners, so
            // those fields stay null.
            JSONObject jsonObject = new JSONObject(rawList);
            String newItems = jsonObject.getString(StringTableDecoder.decodeString(5157));
            setupSpinners(newItems);
        }catch(Exception e) { e.printStackTrace(); }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Either extra closes this screen and passes a result up; an OK result carrying neither
        // extra leaves the screen open.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Request code 1 is the one used when the step 5 reply opens csmapiWVCA. The
            // kecurigaan extra is checked before the balance extra, so a result carrying both
            // takes the first branch.
            String kecurigaan = intent != null && intent.getExtras() != null
                    ? intent.getExtras().getString(StringTableDecoder.decodeString(5146)) : null;
            if (kecurigaan != null) {
                Intent data = new Intent();
                data.putExtra(StringTableDecoder.decodeString(5147), StringTableDecoder.decodeString(5148));
                setResult(RESULT_OK, data);
                finish();
            } else if(intent != null && intent.getExtras() != null) {
                String newBalance = intent.getExtras().getString(StringTableDecoder.decodeString(5149));
                if (newBalance != null) {
                    Intent data = new Intent();
                    data.putExtra(StringTableDecoder.decodeString(5150), StringTableDecoder.decodeString(5151));
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        }
    }

    @Override
    public void onClick (View view)
    {
        if (view.getId() == R.id.b5) {
            onBackPressed();
        } else if (view.getId() == R.id.a_) {
            // Both are reset on each press of this view, before the dialog is built.
            finished = false;
            retryCount = 0;

            // Non-cancelable progress dialog handed to the page client of the dialog's web view.
            final ProgressDialog2 progressDialog = new ProgressDialog2(this);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);

            WebView captchaText;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.gn));
            captchaText = new WebView(this);
            captchaText.setWebViewClient(new PageLoadWebViewClient(this, progressDialog));
            captchaText.setWebChromeClient(new ProgressWebChromeClient(this));
            captchaText.getSettings().setJavaScriptEnabled(true);
            // Loads a fixed address from the string table, with JavaScript enabled, inside a
            // dialog whose only button is the negative one.
            captchaText.loadUrl(StringTableDecoder.decodeString(5166));

            builder.setView(captchaText);
            builder.setNegativeButton(StringTableDecoder.decodeString(5167), new NoOpDialogListener(this));

            AlertDialog alertDialog = builder.create();
            alertDialog.setOnShowListener(new DialogShowListener(this, alertDialog));

            alertDialog.show();

        } else if (view.getId() == R.id.d0) {

            // Checks run in order and stop at the first failure, each showing its own message. The
            // four spinner selections must be non-null, or toString throws here.
            if (InputValidator.isEmpty(itemSpinner.getSelectedItem().toString())) {
                DialogHelper.showTextDialog(this, getResources().getString(R.string.fc), getResources().getString(R.string.c1));
            } else if (InputValidator.isEmpty(providerSpinner.getSelectedItem().toString())) {
                DialogHelper.showTextDialog(this, getResources().getString(R.string.fc), getResources().getString(R.string.c4));
            } else if (InputValidator.isEmpty(accountSpinner.getSelectedItem().toString())) {
                DialogHelper.showTextDialog(this, getResources().getString(R.string.fc), getResources().getString(R.string.c7));
            } else if (InputValidator.isEmpty(amountSpinner.getSelectedItem().toString())) {
                DialogHelper.showTextDialog(this, getResources().getString(R.string.fc), getResources().getString(R.string.c6));
            } else if (InputValidator.isEmpty(inputField.getText().toString().trim())) {
                DialogHelper.showTextDialog(this, getResources().getString(R.string.fc), getResources().getString(R.string.d2));
            } else if (inputField.getText().toString().trim().length() < 6) {
                DialogHelper.showTextDialog(this, getResources().getString(R.string.fc), getResources().getString(R.string.d3));
            } else {
                // selectedProvider, selectedItem and detail must be non-null here, and detail is
                // only assigned in the step 4 branch of onResult. The account id fills the
                // account, customer reference and phone fields, and the selected price fills both
                // premium and denomination.
                InsuranceRequest insuranceRequest = new InsuranceRequest();
                insuranceRequest.setAccountNumber(SessionManager.getInstance().getAccountId());
                insuranceRequest.setProductType(itemSpinner.getSelectedItem().toString());
                insuranceRequest.setProductCode(selectedProvider.getProductCode());
                insuranceRequest.setInsuranceName(selectedItem.getProviderCode());
                insuranceRequest.setPremium(selectedItem.getPrice());
                insuranceRequest.setCustomerReference(SessionManager.getInstance().getAccountId());
                insuranceRequest.setProductDenomId(selectedItem.getProductDenomId());
                insuranceRequest.setBillerCode(itemSpinner.getSelectedItem().toString());
                insuranceRequest.setBillerName(providerSpinner.getSelectedItem().toString());
                insuranceRequest.setMobilePhone(SessionManager.getInstance().getAccountId());
                insuranceRequest.setProviderCode(selectedProvider.getProductCode());
                insuranceRequest.setProductName(selectedProvider.getProductName());
                insuranceRequest.setPaymentFreq(detail.getInsurancePeriodType());
                insuranceRequest.setDenomination(selectedItem.getPrice());
                insuranceRequest.setInsurancePeriodDate(detail.getInsurancePeriodDate());
                insuranceRequest.setTokenLp(detail.getTokenLp());
                pendingUrl = detail.getUrlWebview();
                // The hard copy fee is sent as zero, whatever value detail carries.
                insuranceRequest.setHardCopyFee(BigDecimal.ZERO);
                insuranceRequest.setEpolicyFlag(StringTableDecoder.decodeString(5135));
                insuranceRequest.clearAddress1();

                // Set before the request is sent so that its reply reaches the step 5 branch of
                // onResult.
                step = 5;

                StringBuilder stringBuilder = new StringBuilder();
                try
                {
                    // The request object is serialized with Gson and re-parsed, so an extra key
                    // can be added before encoding.
                    JSONObject jSONObject = new JSONObject(gson.toJson(insuranceRequest));
                    if (getIntent().hasExtra(StringTableDecoder.decodeString(5136))) {
                        jSONObject.put(StringTableDecoder.decodeString(5137), referenceId);
                    }
                    // The URL is built from the API host, timeout, session id, device id and
                    // trimmed input as separate segments. The request JSON is appended last,
                    // URL-encoded with a charset named from the string table.
                    stringBuilder = new StringBuilder(new ServerConfig().apiHost);
                    stringBuilder.append(StringTableDecoder.decodeString(5138));
                    stringBuilder.append(timeoutMinutes);
                    stringBuilder.append(StringTableDecoder.decodeString(5139));
                    stringBuilder.append(sessionId);
                    stringBuilder.append(StringTableDecoder.decodeString(5140));
                    stringBuilder.append(deviceId);
                    stringBuilder.append(StringTableDecoder.decodeString(5141));
                    stringBuilder.append(inputField.getText().toString().trim());
                    stringBuilder.append(StringTableDecoder.decodeString(5142));
                    stringBuilder.append(URLEncoder.encode(jSONObject.toString(), StringTableDecoder.decodeString(5143)));

                    StringTableDecoder.decodeString(5144);
                    gson.toJson(insuranceRequest);
                    StringTableDecoder.decodeString(5145);
                }
                catch(UnsupportedEncodingException | org.json.JSONException e)
                {
                    // A failed build sends an empty request
                    stringBuilder = new StringBuilder();
                    e.printStackTrace();
                }

                // The reply is delivered to onResult through the Callback interface, with tag and
                // the integer 0 passed along.
                RequestTask requestTask = new RequestTask(this, this, tag);
                requestTask.execute(stringBuilder.toString(), Integer.valueOf(0));
                return;

            }
        }

    }

    @Override
    public final void onResult(Object[] objects)
    {
        // The first element must be the reply as a String, or the cast throws.
        String result = (String)objects[0];

        Log.i(StringTableDecoder.decodeString(5111), StringTableDecoder.decodeString(5112) + result);
        // Only replies accepted by handleResponseAlt reach the step branches; others skip all of
        // them.
        if(AppUtils2.handleResponseAlt(result, this))
        {
            if (step == 1) {
                try {
                    // Each array element is turned into a string with toString, so a nested object
                    // would show as its JSON text.
                    int index = 0, len = 0;
                    ArrayList<String> strings = new ArrayList<String>();
                    JSONArray jsonArray = new JSONArray(result);
                    for(index = 0, len = jsonArray.length(); index < len; ++index) {
                        strings.add(jsonArray.get(index).toString());
                    }

                    StringArrayAdapter adapter = new StringArrayAdapter(this, strings.toArray(new String[0]));
                    providerSpinner.setAdapter(adapter);
                    providerSpinner.setOnItemSelectedListener(new RequestSpinnerListener(this));
                } catch(Exception e) {
                    e.printStackTrace();
                }
            } else if (step == 2) {
                // parseProviders fills providers and providerNames first, and the adapter shows
                // the names in the same order.
                parseProviders(result);
                ItemArrayAdapter itemAdapter = new ItemArrayAdapter(this, providerNames);
                accountSpinner.setAdapter(itemAdapter);
                accountSpinner.setOnItemSelectedListener(new ItemRequestSpinnerListener(this));
            } else if (step == 3) {
                // parseItems also updates minBalance, which the later step 4 balance check depends
                // on.
                parseItems(result);
                ItemArrayAdapter adapter = new ItemArrayAdapter(this, itemLabels);
                amountSpinner.setAdapter(adapter);
                amountSpinner.setOnItemSelectedListener(new CategorySpinnerListener(this));
            } else if (step == 4) {
                titleText.setVisibility(View.VISIBLE);
                subtitleText.setVisibility(View.VISIBLE);
                labelText.setVisibility(View.VISIBLE);
                labelText.setText(getResources().getString(R.string.gt) + selectedProvider.getProductName().toUpperCase());
                // The reply is mapped onto InsuranceDetails and kept in detail, which the submit
                // handler reads for period type, period date, token and web address.
                detail = gson.fromJson(result, InsuranceDetails.class);
                titleText.setText(detail.getRemark());
                subtitleText.setText(detail.getRemark2());
                feeText.setText(detail.getRemark3());
                totalText.setText(Html.fromHtml(StringTableDecoder.decodeString(5113) + detail.getRemark4()));
                // Each amount is formatted with a pattern from the string table and parsed back
                // into a BigDecimal, which normalizes it to that pattern. The formatted text must
                // still be a valid BigDecimal, or the constructor throws.
                java.text.DecimalFormat formatter = new java.text.DecimalFormat(StringTableDecoder.decodeString(5114));
                String A = formatter.format(detail.getNominalFree());
                String B = formatter.format(detail.getNominalFree2());
                String C = formatter.format(detail.getNominalFree3());
                String D = formatter.format(detail.getNominalFree4());
                detail.setNominalFree(new BigDecimal(A));
                detail.setNominalFree2(new BigDecimal(B));
                detail.setNominalFree3(new BigDecimal(C));
                detail.setNominalFree4(new BigDecimal(D));
                A = CurrencyFormatter.format(detail.getNominalFree());
                B = CurrencyFormatter.format(detail.getNominalFree2());
                C = CurrencyFormatter.format(detail.getNominalFree3());
                D = CurrencyFormatter.format(detail.getNominalFree4());
                // A nonzero amount replaces the plain remark set above with an HTML line of remark
                // plus formatted amount; a zero amount leaves the plain remark.
                if (detail.getNominalFree().compareTo(BigDecimal.ZERO) != 0) {
                    titleText.setText(Html.fromHtml(StringTableDecoder.decodeString(5115) + detail.getRemark() + StringTableDecoder.decodeString(5116) + A));
                }

                if (detail.getNominalFree2().compareTo(BigDecimal.ZERO) != 0) {
                    subtitleText.setText(Html.fromHtml(StringTableDecoder.decodeString(5117) + detail.getRemark2() + StringTableDecoder.decodeString(5118) + B));
                }

                if (detail.getNominalFree3().compareTo(BigDecimal.ZERO) != 0) {
                    feeText.setText(Html.fromHtml(StringTableDecoder.decodeString(5119) + detail.getRemark3() + StringTableDecoder.decodeString(5120) + C + StringTableDecoder.decodeString(5121)));
                }

                if (detail.getNominalFree4().compareTo(BigDecimal.ZERO) != 0) totalText.setText(Html.fromHtml(StringTableDecoder.decodeString(5122) + detail.getRemark4() + StringTableDecoder.decodeString(5123) + D));

                // A null third remark hides the fee line. The fourth remark only ever shows views
                // here and hides none.
                if (detail.getRemark3() != null) {
                    feeText.setVisibility(View.VISIBLE);
                } else {
                    feeText.setVisibility(View.GONE);
                }

                if (detail.getRemark4() != null) {
                    totalText.setVisibility(View.VISIBLE);
                    warningText.setVisibility(View.VISIBLE);
                    warningText.setText(getResources().getString(R.string.gu) + selectedProvider.getProductName().toUpperCase());
                }

                // getInsurancePeriodType must be non-null, as equalsIgnoreCase is called on it.
                if(detail.getInsurancePeriodType().equalsIgnoreCase(StringTableDecoder.decodeString(5124))) {
                    noteText.setVisibility(View.VISIBLE);
                    noteText.setText(Html.fromHtml(getResources().getString(R.string.go) + CurrencyFormatter.format(detail.getHardCopyFee()) + getResources().getString(R.string.gr)));
                }else {
                    noteText.setVisibility(View.GONE);
                }

                // Two substrings are replaced in the session balance text, and the rest must parse
                // as a whole long. Example: if that leaves "150000" and minBalance is 200000,
                // compareTo gives -1 and the notice appears. Text that still is not a whole number
                // throws NumberFormatException, which is not caught here.
                BigDecimal balance = BigDecimal.valueOf(Long.parseLong(SessionManager.getInstance().getBalanceText().replace(StringTableDecoder.decodeString(5125), StringTableDecoder.decodeString(5126)).replace(StringTableDecoder.decodeString(5127), StringTableDecoder.decodeString(5128)).trim()));
                if (balance.compareTo(minBalance) < 0) {
                    NoticeDialog noticeDialog = new NoticeDialog(this);
                    noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    noticeDialog.show();
                    noticeDialog.titleText.setText(getResources().getString(R.string.fc));
                    noticeDialog.messageText.setText(getResources().getString(R.string.ny));
                    // The notice cannot be dismissed by back or outside touch, only through its OK
                    // button listener.
                    noticeDialog.setCancelable(false);
                    noticeDialog.okButton.setOnClickListener(new BalanceNoticeClickListener(this));
                    return;
                }
            } else if (step == 5) {
                try {
                    // The reply's named field holds a string that is itself JSON, so it is parsed
                    // a second time to extract the value passed on as out.
                    JSONObject json = new JSONObject(result);
                    String v = json.getString(StringTableDecoder.decodeString(5129));
                    String out = new JSONObject(v).getString(StringTableDecoder.decodeString(5130));
                    // If the separator does not occur, bits[0] is the whole of pendingUrl.
                    String[] bits = pendingUrl.split(StringTableDecoder.decodeString(5131));
                    Intent intent = new Intent(this, csmapiWVCA.class);
                    intent.putExtra(StringTableDecoder.decodeString(5132), result);
                    intent.putExtra(StringTableDecoder.decodeString(5133), bits[0]);
                    intent.putExtra(StringTableDecoder.decodeString(5134), out);
                    // Request code 1 routes the web screen's result to the matching check in
                    // onActivityResult.
                    startActivityForResult(intent, 1);
                } catch(JSONException e) {
                    e.printStackTrace();
                }

            }

        }

    }

    /**
     * The spinners are looked up only after the array parses, so a bad list leaves all four
     * spinner fields null. Only itemSpinner gets an adapter and listener here; the others are
     * filled by later replies in onResult.
     */
    private void setupSpinners(String result) {
        try {
            int index = 0, len = 0;

            ArrayList<String> strings = new ArrayList<String>();
            JSONArray jsonArray = new JSONArray(result);
            for(index = 0, len = jsonArray.length(); index < len; ++index) {
                strings.add(jsonArray.get(index).toString());
            }

            itemSpinner = (Spinner)findViewById(R.id.bs);
            providerSpinner = (Spinner)findViewById(R.id.l1);
            accountSpinner = (Spinner)findViewById(R.id.vz);
            amountSpinner = (Spinner) findViewById(R.id.is);

            StringArrayAdapter adapter = new StringArrayAdapter(this, strings.toArray(new String[0]));
            itemSpinner.setAdapter(adapter);
            itemSpinner.setOnItemSelectedListener(new TypeSpinnerListener2(this));

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void parseItems(String result) {
        items = new ArrayList<ProductPrice>();
        // The label array is indexed in step with the reply, so it must have at least as many
        // entries as the JSON array. Otherwise an ArrayIndexOutOfBoundsException escapes, because
        // the catch only handles JSONException.
        String[] labels = getResources().getStringArray(R.array.c);

        try {
            JSONArray jsonArray = new JSONArray(result);
            itemLabels = new String[jsonArray.length()];

            // Each entry needs a long id, a price string valid for BigDecimal and a provider code.
            // If one entry fails, earlier entries stay in items and later labels remain null.
            for(int index = 0; index < jsonArray.length(); ++index) {
                ProductPrice item = new ProductPrice();
                item.setProductDenomId(Long.valueOf(jsonArray.getJSONObject(index).getLong(StringTableDecoder.decodeString(5158))));
                item.setPrice(new BigDecimal(jsonArray.getJSONObject(index).getString(StringTableDecoder.decodeString(5159))));
                item.setProviderCode(jsonArray.getJSONObject(index).getString(StringTableDecoder.decodeString(5160)));

                items.add(item);

                itemLabels[index] = (labels[index] + CurrencyFormatter.format(item.getPrice()));
            }
            // The first entry's named field sets the minimum balance. With an empty array
            // getJSONObject(0) throws a JSONException, which is logged, and minBalance keeps its
            // earlier value.
            minBalance = BigDecimal.valueOf(Long.parseLong(jsonArray.getJSONObject(0).getString(StringTableDecoder.decodeString(5161))));
        } catch(JSONException e) {
            Log.e(StringTableDecoder.decodeString(5162), e.getMessage());
        }
    }

    /**
     * items is reset before parsing, but providerNames is only replaced once the array parses. If
     * an entry is missing a field, later names in the new array stay null.
     */
    private void parseProviders(String result) {
        providers = new ArrayList<ProductInfo>();
        try {
            JSONArray jsonArray = new JSONArray(result);
            providerNames = new String[jsonArray.length()];

            for(int index = 0; index < jsonArray.length(); ++index) {
                ProductInfo vendor = new ProductInfo();
                vendor.setProductCode(jsonArray.getJSONObject(index).getString(StringTableDecoder.decodeString(5163)));
                vendor.setProductName(jsonArray.getJSONObject(index).getString(StringTableDecoder.decodeString(5164)));

                providers.add(vendor);

                providerNames[index] = vendor.getProductName();
            }

        } catch(JSONException e) {
            Log.e(StringTableDecoder.decodeString(5165), e.getMessage());
        }
    }

    /**
     * Inflates a fresh row on every call and ignores convertView, so the selected view and each
     * dropdown row look the same.
     */
    private final class StringArrayAdapter extends ArrayAdapter<String>
    {

        private String[] items;

        public StringArrayAdapter(Context context, String[] items) {
            super(context, R.layout.gt, items);
            this.items = items;
        }

        public final View getItemView(int position, ViewGroup parent) {
            View row = getLayoutInflater().inflate(R.layout.gt, parent, false);
            TextView text = (TextView)row.findViewById(R.id.vd);
            text.setText(items[position]);

            return row;
        }

        @Override
        public final View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getItemView(position,parent);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            return getItemView(position,parent);
        }

    }

    /**
     * Same row logic as StringArrayAdapter, used for the account and amount spinners built from
     * parsed names and price labels.
     */
    protected final class ItemArrayAdapter extends ArrayAdapter<String>
    {

        private String[] items;

        public ItemArrayAdapter(Context context, String[] items) {
            super(context, R.layout.gt, items);
            this.items = items;
        }

        public final View getItemView(int position, ViewGroup parent) {
            View row = getLayoutInflater().inflate(R.layout.gt, parent, false);
            TextView text = (TextView)row.findViewById(R.id.vd);
            text.setText(items[position]);

            return row;
        }

        @Override
        public final View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getItemView(position,parent);
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            return getItemView(position,parent);
        }

    }
}
