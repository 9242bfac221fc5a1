/*
 * Lets the user enter an amount, pick a tenor and placement options, and submit a placement
 * request that carries an estimated payout. On create and on every resume it calls an inquiry
 * endpoint. onResult parses the reply into two rate lists, rateTable of JSON rows and rates of
 * TimeDepositTier objects, and only then wires the tenor and type spinners. The submit click
 * validates the inputs, looks up the rate for the chosen tenor and amount, and computes principal
 * plus daily interest with calculateProfit. It then sends everything as a URL-encoded JSON
 * parameter. Both requests report back to onResult, which branches on the shared requestType
 * field; a submission reply opens ReceiptActivity, whose result can close this screen too.
 */
package c.s.m.a;

import android.graphics.Color;
import app.ui.TimeDepositTier;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.CurrencyTextWatcher;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import app.ui.Callback;
import app.ui.RequestTask;
import app.ui.SessionManager;
import app.ui.DialogHelper;
import app.ui.IdleTimeoutActivity;
import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfitCalculatorActivity extends IdleTimeoutActivity implements View.OnClickListener,
        Callback<Object>
{
    private String deviceId;
    /**
     * Set just before each request so onResult knows how to read the reply; only the kind of the
     * most recently started request is kept.
     */
    private String requestType;
    // Empty until the rate inquiry answers; the spinner and amount listeners read both before that.
    JSONArray rateTable = new JSONArray();
    /**
     * Tier objects parsed from the inquiry reply; the submit click scans them to decide whether
     * resultLayout is shown.
     */
    List<TimeDepositTier> rates = new ArrayList<>();
    Spinner tenorSpinner, optionSpinner, subOptionSpinner;
    EditText amountField;
    TextView profitField;
    TextView installmentView;
    LinearLayout sectionA, sectionB, resultLayout;
    TextView headerView, totalView;
    CheckBox agreeCheck;
    private String sourceId;
    private EditText referenceField;
    String memo;
    /**
     * Kept so onDestroy can dismiss the terms dialog if it is still open.
     */
    Dialog webDialog;
    /**
     * Annual rate in percent, taken from a matching rateTable row; calculateProfit divides it by
     * 100. Keeps its previous value when a lookup finds no matching row.
     */
    Double profitValue = 0.0;
    /**
     * Lower bound for the submitted amount, read from the launching intent in onCreate; zero until
     * then.
     */
    Integer minAmount = 0;
    private Integer maxAmount = 50000000;
    Integer amount = 0;
    int limit = 100000000;

    /**
     * Returns principal plus simple interest over the selected tenor, counted in real days and
     * truncated to a whole number. The rate argument is a percentage.
     */
    BigDecimal calculateProfit(double profitValue)
    {
        BigDecimal profit = BigDecimal.valueOf(profitValue / 100);
        BigDecimal total = BigDecimal.ZERO;

        Calendar calendar = Calendar.getInstance();
        // The tenor in months comes from the spinner text, so the selected item must be a plain
        // integer string; the day span then follows calendar months, so a 3-month tenor gives 89
        // to 92 days depending on the start month.
        calendar.add(Calendar.MONTH, Integer.valueOf(tenorSpinner.getSelectedItem().toString().trim()));
        Date toDate = calendar.getTime();
        Date fromDate = new Date();

        //get difference in days
        Long timeDiff = AppUtils2.daysBetween(fromDate, toDate);

        // The divisor is fixed at 365, even in leap years. Example: amount 10000000, rate 6.0 and
        // 92 days gives 10000000 × 0.06 = 600000.00. Divided by 365 with RoundingMode.DOWN, the
        // result keeps that scale, giving 1643.83 per day. Multiplied by 92 this is 151232.36,
        // truncated to 151232, so the result is 10151232.
        BigDecimal daysinYear = new BigDecimal(365);
        BigDecimal timeDiffBd = new BigDecimal(timeDiff);

        // The amount is parsed only when the trimmed text is valid and contains the string from
        // entry 1880; otherwise total stays zero and the method returns zero.
        if (InputValidator.isValid(amountField.getText().toString()
                .trim()))
        {
            if (amountField.getText().toString()
                    .trim().contains(StringTableDecoder.decodeString(1880)))
            {
                // Matches of the pattern from entry 1881 are replaced with entry 1882 before
                // parsing, so the remaining text must be a valid BigDecimal literal; a
                // whole-number amount keeps the final sum at scale 0.
                total = new BigDecimal(amountField.getText().toString()
                        .trim().replaceAll(StringTableDecoder.decodeString(1881), StringTableDecoder.decodeString(1882)));

            }
        }

        //amount = total
        //total = principal + interest
        //interest = amount*profit*periode/365
        return total.add(total.multiply(profit).divide
                (daysinYear, RoundingMode.DOWN).multiply(timeDiffBd).setScale(0, RoundingMode.DOWN));
    }

    /**
     * Marks the pending request as the rate inquiry and requests the rate lists; the URL carries
     * the timeout, session id and deviceId, so deviceId must be set first, as onCreate does.
     */
    private void sendInquiry()
    {
        requestType = StringTableDecoder.decodeString(1876);
        //call inquiry endpoint
        new RequestTask(this, this).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(1877)
                + timeoutMinutes + StringTableDecoder.decodeString(1878) + sessionId
                + StringTableDecoder.decodeString(1879) + deviceId, 0);
    }

    /**
     * Receives replies for both requests started in this class; result[0] must be the response
     * body as a String. When AppUtils2.handleResponseAlt returns false, nothing else here runs.
     */
    @Override
    public final void onResult(final Object... result)
    {
        String responseData = (String) result[0];

        if (!AppUtils2.handleResponseAlt(responseData, this))
        {
            return;
        }

        if (requestType.equals(StringTableDecoder.decodeString(1920)))
        {
            try
            {
                JSONObject jsonObject = new JSONObject(responseData);

                // The tier list and the rate rows come from two separate string fields of the
                // reply, each holding a JSON array. A JSONException from any step skips the rest,
                // so the spinners get their adapters only after both lists parse.
                rates = new Gson().fromJson(String.valueOf(new JSONArray(jsonObject.getString(StringTableDecoder.decodeString(1921)))),
                        new ItemListTypeToken(this).getType());
                rateTable = new JSONArray(jsonObject.getString(StringTableDecoder.decodeString(1922)));

                PeriodAdapter adapter = new PeriodAdapter(this, getResources().getStringArray(R.array.h));

                tenorSpinner.setAdapter(adapter);
                // Listeners are attached only here, so before the first successful inquiry this
                // class has given the tenor and type spinners no adapter.
                tenorSpinner.setOnItemSelectedListener(new OptionSelectListener2(this));

                TypeAdapter typeAdapter = new TypeAdapter(this, getResources().getStringArray(R.array.e));

                optionSpinner.setAdapter(typeAdapter);
                optionSpinner.setOnItemSelectedListener(new SpinnerPriceListener(this));
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        } else if (requestType.equals(StringTableDecoder.decodeString(1923)))
        {
            // Submission reply: the raw body is handed to ReceiptActivity, and request code 1 ties
            // its result back to onActivityResult.
            Intent myIntent = new Intent(this, ReceiptActivity.class);
            myIntent.putExtra(StringTableDecoder.decodeString(1924), responseData);
            startActivityForResult(myIntent, 1);
        }
    }

    /**
     * Only the receipt's result (request code 1 with RESULT_OK) is handled. If its extras hold
     * either of the two checked keys, this screen passes a fixed extra up to its own caller and
     * finishes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if ((resultCode == RESULT_OK) && (requestCode == 1))
        {
            if (data.getExtras().getString(StringTableDecoder.decodeString(1914)) != null)
            {
                Intent myIntent = new Intent();
                myIntent.putExtra(StringTableDecoder.decodeString(1915), StringTableDecoder.decodeString(1916));
                setResult(RESULT_OK, myIntent);
                finish();
            } else if ((data != null) && (data.getExtras() != null) &&
                    (data.getExtras().getString(StringTableDecoder.decodeString(1917)) != null))
            {
                Intent myIntent = new Intent();
                myIntent.putExtra(StringTableDecoder.decodeString(1918), StringTableDecoder.decodeString(1919));
                setResult(RESULT_OK, myIntent);
                finish();
            }
        }
    }

    /**
     * Routes the back button, the terms text and the submit button by view id.
     */
    @Override
    public void onClick(View v)
    {
        if (v.getId() == (R.id.b5))
        {
            onBackPressed();
        } else if (v.getId() == (R.id.a_))
        {
            webDialog = new Dialog(this);
            webDialog.setContentView(R.layout.cl);
            webDialog.show();
            // Back press and outside touch cannot close the dialog; the close button gets a
            // DialogDismissClickListener2, and onDestroy dismisses the dialog as well.
            webDialog.setCancelable(false);

            WebView webView = (WebView) webDialog.findViewById(R.id.a6u);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(StringTableDecoder.decodeString(1913));

            Button closeButton = (Button) webDialog.findViewById(R.id.a3p);
            closeButton.setOnClickListener(new DialogDismissClickListener2(this));

        } else if (v.getId() == (R.id.d0))
        {
            // Checks run in a fixed order: amount text, minimum amount, reference text, then the
            // agreement box. Each failure shows one notice and returns, so the user sees only the
            // first problem.
            if (!InputValidator.isValid(amountField.getText().toString()))
            {
                NoticeDialog popUp = new NoticeDialog(ProfitCalculatorActivity.this);
                popUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popUp.show();
                popUp.titleText.setText(StringTableDecoder.decodeString(1887));
                popUp.messageText.setText(StringTableDecoder.decodeString(1888));

                return;
            }

            // amount and minAmount are Integer fields compared by unboxing; an amount equal to the
            // minimum passes.
            if (amount < minAmount)
            {
                NoticeDialog popUp = new NoticeDialog(ProfitCalculatorActivity.this);
                popUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popUp.show();
                popUp.titleText.setText(StringTableDecoder.decodeString(1889));
                popUp.messageText.setText(StringTableDecoder.decodeString(1890));

                return;
            }

            if (!InputValidator.isValid(referenceField.getText().toString()))
            {
                NoticeDialog popUp = new NoticeDialog(ProfitCalculatorActivity.this);
                popUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popUp.show();
                popUp.titleText.setText(StringTableDecoder.decodeString(1891));
                popUp.messageText.setText(StringTableDecoder.decodeString(1892));

                return;
            }

            // Without the agreement tick, only a text dialog is shown and nothing is sent.
            if (!agreeCheck.isChecked())
            {
                DialogHelper.showTextDialog(ProfitCalculatorActivity.this, getResources().getString(R.string.fc),
                        getResources().getString(R.string.db));
            } else
            {
                requestType = StringTableDecoder.decodeString(1893);
                String currentDeviceId = AppUtils2.deviceId(this);

                JSONObject arrayObj = new JSONObject();

                StringBuilder builder = new StringBuilder();

                // rc holds the tier flag for the chosen tenor; -1 means no tier has matched yet.
                int rc = -1;
                int i = -1;

                try
                {
                    // A row matches when its tenor equals the selected tenor and the amount is
                    // above its lower bound and at or below its upper bound. There is no break, so
                    // the last matching row sets profitValue. With rows 0–1000000 and
                    // 1000000–5000000 for the same tenor, an amount of 1000000 matches only the
                    // first.
                    for (i = 0; i < rateTable.length(); i++)
                    {
                        try
                        {
                            JSONObject obj = rateTable.getJSONObject(i);

                            if (obj.getInt(StringTableDecoder.decodeString(1894)) == Integer.valueOf(tenorSpinner.getSelectedItem().toString()).intValue()
                                    && (amount > obj.getInt(StringTableDecoder.decodeString(1895))) &&
                                    (amount <= obj.getInt(StringTableDecoder.decodeString(1896))))
                            {
                                profitValue = obj.getDouble(StringTableDecoder.decodeString(1897));
                            }

                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }

                    // A second pass over the tier objects, this time with both bounds inclusive,
                    // decides whether resultLayout and its message are shown.
                    for (i = 0; i < rates.size(); i++)
                    {
                        if (BigDecimal.valueOf(amount).compareTo(rates.get(i).getNominalMin()) >= 0
                                && BigDecimal.valueOf(amount).compareTo
                                (rates.get(i).getNominalMax()) <= 0)
                        {
                            // Only tenors 1, 3, 6 and 12 map to a tier column; any other tenor
                            // gives rc 0, so the message stays hidden.
                            switch (Integer.valueOf(tenorSpinner.getSelectedItem().toString()))
                            {
                                case 1:
                                    rc = rates.get(i).getTenor1();
                                    break;
                                case 3:
                                    rc = rates.get(i).getTenor3();
                                    break;
                                case 6:
                                    rc = rates.get(i).getTenor6();
                                    break;
                                case 12:
                                    rc = rates.get(i).getTenor12();
                                    break;
                                default:
                                    rc = 0;
                                    break;
                            }

                            // Type position 0 uses the sub-option spinner to choose between two
                            // placement columns; any other type uses a third column.
                            String category;
                            if (optionSpinner.getSelectedItemPosition() == 0)
                            {
                                if (subOptionSpinner.getSelectedItemPosition() == 0)
                                {
                                    category = rates.get(i).getPenempatanAro();
                                } else
                                {
                                    category = rates.get(i).getPenempatanArp();
                                }
                            } else
                            {
                                category = rates.get(i).getPenempatanNarp();
                            }

                            // The message is shown for the first tier whose flag is 1 and whose
                            // category equals entry 1898, ignoring case, and the loop stops there.
                            // Each tier that does not qualify hides it, so with no qualifying tier
                            // the layout ends hidden; with an empty list its visibility is left
                            // unchanged.
                            if ((rc == 1) && (category.equalsIgnoreCase(StringTableDecoder.decodeString(1898))))
                            {
                                resultLayout.setVisibility(View.VISIBLE);
                                installmentView.setText(getString(
                                        R.string.hj, rates.get(i).getName()));
                                break;
                            } else
                            {
                                resultLayout.setVisibility(View.GONE);
                            }
                        } else
                        {
                            resultLayout.setVisibility(View.GONE);
                        }
                    }

                    // The payout uses whatever profitValue the row scan left, and its string form
                    // must be a plain integer for Long.parseLong; it is stored as a Double.
                    arrayObj.put(StringTableDecoder.decodeString(1899), Double.valueOf(Long.parseLong(calculateProfit
                            (profitValue).toString().trim())));
                    arrayObj.put(StringTableDecoder.decodeString(1900), BigDecimal.valueOf(amount));
                    arrayObj.put(StringTableDecoder.decodeString(1901), Integer.valueOf(tenorSpinner.getSelectedItem()
                            .toString()));
                    arrayObj.put(StringTableDecoder.decodeString(1902), BigDecimal.valueOf(profitValue));
                    arrayObj.put(StringTableDecoder.decodeString(1903), sessionKey);
                    arrayObj.put(StringTableDecoder.decodeString(1904), memo.toString().trim());

                    String isArp;
                    String sPlaceCode;
                    // The key of the placement entry varies: type position 0 sends the sub-option
                    // text under one key, and any other type sends the type text under another.
                    if (optionSpinner.getSelectedItemPosition() == 0)
                    {
                        isArp = StringTableDecoder.decodeString(1905);
                        sPlaceCode = subOptionSpinner.getSelectedItem().toString().trim();
                    } else
                    {
                        isArp = StringTableDecoder.decodeString(1906);
                        sPlaceCode = optionSpinner.getSelectedItem().toString().trim();
                    }

                    arrayObj.put(isArp, sPlaceCode);

                    // The reference text is appended as typed, only trimmed, while the JSON
                    // payload is URL-encoded with the charset named by entry 1912; an
                    // UnsupportedEncodingException from that step stops the request from being
                    // sent.
                    builder.append(new ServerConfig().apiHost
                            ).append(StringTableDecoder.decodeString(1907))
                            .append(timeoutMinutes)
                            .append(StringTableDecoder.decodeString(1908))
                            .append(sessionId)
                            .append(StringTableDecoder.decodeString(1909))
                            .append(currentDeviceId)
                            .append(StringTableDecoder.decodeString(1910))
                            .append(referenceField.getText().toString().trim())
                            .append(StringTableDecoder.decodeString(1911))
                            .append(URLEncoder.encode(arrayObj.toString(), StringTableDecoder.decodeString(1912)));

                    // The reply returns through onResult, where requestType, now set for the
                    // submission, selects how it is read.
                    new RequestTask(this, this).execute(builder.toString(), 0);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the first inquiry, then binds the views, reads the minimum amount and a source id from
     * the launching intent's extras, and installs the amount watchers.
     */
    @Override
    protected void onCreate(Bundle b)
    {
        super.onCreate(b);

        setContentView(R.layout.aq);

        deviceId = AppUtils2.deviceId(this);

        sendInquiry();

        LinearLayout menuLayout = (LinearLayout) findViewById(R.id.qb);
        LayoutInflater inflater = getLayoutInflater();
        View sectionHeaderView = inflater.inflate(R.layout.c2, null);
        menuLayout.addView(sectionHeaderView);

        TextView menuTitle = (TextView) findViewById(R.id.j7);
        menuTitle.setText(getResources().getString(R.string.e5));

        minAmount = getIntent().getExtras().getInt(StringTableDecoder.decodeString(1883));
        sourceId = getIntent().getExtras().getString(StringTableDecoder.decodeString(1884));

        // profitField is declared as a TextView but cast to EditText; it starts out showing 0.0
        // followed by the suffix from entry 1885.
        profitField = (EditText) findViewById(R.id.gg);
        installmentView = (TextView) findViewById(R.id.w2);
        profitField.setText(profitValue.toString() + StringTableDecoder.decodeString(1885));

        headerView = (TextView) findViewById(R.id.a3v);
        sectionA = (LinearLayout) findViewById(R.id.iv);
        sectionB = (LinearLayout) findViewById(R.id.a33);
        resultLayout = (LinearLayout) findViewById(R.id.w1);
        tenorSpinner = (Spinner) findViewById(R.id.zn);
        optionSpinner = (Spinner) findViewById(R.id.zk);
        subOptionSpinner = (Spinner) findViewById(R.id.zl);
        totalView = (TextView) findViewById(R.id.iw);
        amountField = (EditText) findViewById(R.id.gf);
        TextView limitText = (TextView) findViewById(R.id.a4i);

        referenceField = (EditText) findViewById(R.id.vg);

        Button backButton = (Button) findViewById(R.id.b5);
        backButton.setOnClickListener(this);

        Button submitButton = (Button) findViewById(R.id.d0);
        submitButton.setOnClickListener(this);

        SessionManager.getInstance().setRetryCount(minAmount);

        referenceField = (EditText) findViewById(R.id.vg);

        TextView termText = (TextView) findViewById(R.id.a_);
        termText.setText(Html.fromHtml(StringTableDecoder.decodeString(1886)), TextView.BufferType.SPANNABLE);
        termText.setOnClickListener(this);

        agreeCheck = (CheckBox) findViewById(R.id.dx);

        // TextView runs watchers in the order they were added, so CurrencyTextWatcher handles each
        // change before AmountTextWatcher updates the limit label.
        amountField.addTextChangedListener(new CurrencyTextWatcher(amountField));
        amountField.addTextChangedListener(new AmountTextWatcher(this, limitText));

        String[] str2 = getResources().getStringArray(R.array.d);

        OptionAdapter adapter2 = new OptionAdapter(this, str2);
        subOptionSpinner.setAdapter(adapter2);
        // The sub-option spinner is wired at once, unlike the tenor and type spinners, which wait
        // for the inquiry reply.
        subOptionSpinner.setOnItemSelectedListener(new PeriodSelectListener2(this));
    }

    /**
     * Dismisses the terms dialog if it was ever opened, so its window is not left attached to a
     * finished activity.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (webDialog != null)
        {
            webDialog.dismiss();
        }
    }

    /**
     * On first start this runs right after onCreate, so the inquiry is sent twice; later it
     * refreshes the rate data each time the screen returns to the foreground.
     */
    @Override
    protected void onResume()
    {
        sendInquiry();
        super.onResume();
    }

    /**
     * Spinner adapter that inflates a fresh row for both the closed view and the drop-down view,
     * ignoring the recycled view, and shows the item text unchanged.
     */
    private final class OptionAdapter extends ArrayAdapter<String>
    {
        private String[] items;

        public OptionAdapter(Context ctx, String[] objects)
        {
            super(ctx, R.layout.gt, objects);
            items = objects;
        }

        public final View createItemView(int position, ViewGroup parent)
        {
            final View itemView = getLayoutInflater().inflate(R.layout.gt, parent,
                    false);
            final TextView productName = (TextView) itemView.findViewById(R.id.vd);

            productName.setText(items[position]);

            return itemView;
        }

        @Override
        public final View getDropDownView(int position, View cnvtView, ViewGroup prnt)
        {
            return createItemView(position, prnt);
        }

        @Override
        public final View getView(int pos, View cnvtView, ViewGroup prnt)
        {
            return createItemView(pos, prnt);
        }
    }

    /**
     * Same row rendering as OptionAdapter; the type spinner gets it once the inquiry reply has
     * parsed.
     */
    private final class TypeAdapter extends ArrayAdapter<String>
    {
        private String[] items;

        public TypeAdapter(Context ctx, String[] objects)
        {
            super(ctx, R.layout.gt, objects);
            items = objects;
        }

        public final View createItemView(int position, ViewGroup parent)
        {
            final View itemView = getLayoutInflater().inflate(R.layout.gt, parent,
                    false);
            final TextView productName = (TextView) itemView.findViewById(R.id.vd);

            productName.setText(items[position]);

            return itemView;
        }

        @Override
        public final View getDropDownView(int position, View cnvtView, ViewGroup prnt)
        {
            return createItemView(position, prnt);
        }

        @Override
        public final View getView(int pos, View cnvtView, ViewGroup prnt)
        {
            return createItemView(pos, prnt);
        }
    }

    /**
     * Same rendering, but appends the suffix from entry 1875 to each tenor. The spinner's selected
     * item is still the bare array string, which the tenor parsing relies on.
     */
    private final class PeriodAdapter extends ArrayAdapter<String>
    {
        private String[] items;

        public PeriodAdapter(Context ctx, String[] objects)
        {
            super(ctx, R.layout.gt, objects);
            items = objects;
        }

        public final View createItemView(int position, ViewGroup parent)
        {
            final View itemView = getLayoutInflater().inflate(R.layout.gt, parent,
                    false);
            final TextView productName = (TextView) itemView.findViewById(R.id.vd);

            productName.setText(items[position] + StringTableDecoder.decodeString(1875));

            return itemView;
        }

        @Override
        public final View getDropDownView(int position, View cnvtView, ViewGroup prnt)
        {
            return createItemView(position, prnt);
        }

        @Override
        public final View getView(int pos, View cnvtView, ViewGroup prnt)
        {
            return createItemView(pos, prnt);
        }
    }
}
