/*
 * Shows three lists behind three tab buttons and hands off to payment and calculator screens.
 * onCreate parses the item array from a JSON payload in the intent into items, which the first
 * list shows. Two tabs send a server request, and the third only switches back to the first list.
 * Every request is answered through the single onResult callback, which picks its branch by
 * actionType, so each request sets actionType first; if two requests overlap, both responses are
 * handled under the last value set. Child screens started with request code 1 report back through
 * onActivityResult, which relays their result to this screen's caller.
 */
package c.s.m.a;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renlara.mb.R;
import com.renlara.mb.component.OptionsDialog2;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import app.ui.Callback;
import app.ui.ContentAdapter;
import app.ui.RequestTask;
import app.ui.IdleTimeoutActivity;
import app.ui.TextInfoActivity;
import io.codec.StringTableDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabbedListActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {
    private TransactionAdapter2 itemAdapter;
    /**
     * Filled once in onCreate; firstList and thirdList each get their own adapter over this same
     * list.
     */
    private List<ItemRecord> items = new ArrayList<>();

    private OrderAdapter historyAdapter;
    /**
     * Reused across history responses: it is cleared and refilled only when a response carries at
     * least one entry.
     */
    private List<ReportItem> historyItems = new ArrayList<>();

    private ContentAdapter pendingAdapter;
    private List<ItemRecord> pendingItems = new ArrayList<>();

    private RecyclerView firstList;
    private RecyclerView secondList;
    private RecyclerView thirdList;
    Button firstTabButton;
    Button secondTabButton;
    Button thirdTabButton;
    /**
     * Set just before each request and read by onResult to pick its branch; null until the first
     * request is sent.
     */
    private String actionType;
    /**
     * Replaced with a new instance for each list that needs one, since a layout manager can be
     * attached to only one RecyclerView at a time.
     */
    private LinearLayoutManager layoutManager;
    JSONObject payload;
    /**
     * amount, status and categoryId come from the intent in onCreate and are forwarded unchanged
     * to ProfitCalculatorActivity.
     */
    private Double amount;
    private String status;
    private Integer categoryId;
    View thirdIndicator;
    View firstIndicator;
    View secondIndicator;

    /**
     * Opens DetailFormActivity for a tapped record and passes the whole Serializable ItemRecord; a
     * null selection is ignored. Request code 1 routes any result into onActivityResult.
     */
    private final class ReceiptItemClickListener implements TransactionAdapter2.TransactionSelectListener {
        @Override
        public final void onTransactionSelected(ItemRecord selectedItem) {
            if (selectedItem != null) {
                Intent intent = new Intent(TabbedListActivity.this, DetailFormActivity.class);
                intent.putExtra(StringTableDecoder.decodeString(1965), selectedItem);
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Only the entry's title reaches TextInfoActivity; the other fields parsed in onResult stay
     * here.
     */
    private final class HistoryItemClickListener implements OrderAdapter.OrderSelectListener {
        @Override
        public final void onOrderSelected(ReportItem selected) {
            if (selected != null) {
                Intent intent = new Intent(TabbedListActivity.this, TextInfoActivity.class);
                intent.putExtra(StringTableDecoder.decodeString(1966), selected.getTitle());
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Adds no behaviour of its own; it fills the listener argument of ContentAdapter for the third
     * list.
     */
    private final class PendingListenerStub implements ContentAdapter.ContentItemListener {
    }

    @Override
    public final void onResult(Object... args) {
        String rawResponse = (String) args[0];
        // A response containing a fixed marker is replaced wholesale by a fixed string before
        // handleResponseAlt sees it; any other response passes through unchanged.
        String response = rawResponse.contains(StringTableDecoder.decodeString(2004)) ? StringTableDecoder.decodeString(2005) : rawResponse;
        // Nothing happens unless handleResponseAlt accepts the response. After that, actionType
        // picks one of three branches, and any other value is ignored.
        if (AppUtils2.handleResponseAlt(response, this)) {
            // This branch hands the response to PaymentInputActivity and closes this screen at once.
            if (actionType.equals(StringTableDecoder.decodeString(2006))) {
                Intent mainIntent = new Intent(this, PaymentInputActivity.class);
                mainIntent.putExtra(StringTableDecoder.decodeString(2007), response);
                startActivityForResult(mainIntent, 1);
                finish();
            } else if (actionType.equals(StringTableDecoder.decodeString(2008))) {
                try {
                    // The entries arrive as a JSON array in string form under one key, so the
                    // string is parsed twice: first as an object, then as the array.
                    JSONArray historyArray = new JSONArray(new JSONObject(response).getString(StringTableDecoder.decodeString(2009)));
                    Log.e(StringTableDecoder.decodeString(2010), historyArray.toString());
                    // An empty array keeps the previous history on screen. A missing or mistyped
                    // key in any entry throws after clear(), leaving historyItems partly refilled
                    // and the adapter not rebuilt.
                    if (historyArray.length() > 0) {
                        historyItems.clear();
                        for (int i = 0; i < historyArray.length(); i++) {
                            JSONObject item = (JSONObject) historyArray.get(i);
                            ReportItem reportItem = new ReportItem();
                            reportItem.setCount(item.getInt(StringTableDecoder.decodeString(2011)));
                            reportItem.setTitle(item.getString(StringTableDecoder.decodeString(2012)));
                            reportItem.setSubtitle(item.getString(StringTableDecoder.decodeString(2013)));
                            // The code is read as an int and stored as its decimal string, so 42
                            // becomes "42".
                            reportItem.setCode(String.valueOf(item.getInt(StringTableDecoder.decodeString(2014))));
                            reportItem.setReference(item.getString(StringTableDecoder.decodeString(2015)));
                            reportItem.setAmount(item.getDouble(StringTableDecoder.decodeString(2016)));
                            reportItem.setNote(item.getString(StringTableDecoder.decodeString(2017)));
                            reportItem.setLabel(item.getString(StringTableDecoder.decodeString(2018)));
                            historyItems.add(reportItem);
                        }
                        historyAdapter = new OrderAdapter(this, historyItems, new HistoryItemClickListener());
                        // reverseLayout true puts the first entry at the bottom, with the list
                        // growing upward.
                        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
                        secondList.setLayoutManager(layoutManager);
                        secondList.setAdapter(historyAdapter);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            } else if (actionType.equals(StringTableDecoder.decodeString(2019))) {
                try {
                    Gson gson = new Gson();
                    JSONArray listArray = new JSONArray(new JSONObject(response).getString(StringTableDecoder.decodeString(2020)));
                    // Gson maps the array into records using the type from ProductListTypeToken.
                    // The list is raw-typed, so its element type is whatever that token declares.
                    List items = gson.fromJson(listArray.toString(), new ProductListTypeToken(this).getType());
                    pendingAdapter = new ContentAdapter(this, items, new PendingListenerStub());
                    layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
                    thirdList.setLayoutManager(layoutManager);
                    thirdList.setAdapter(pendingAdapter);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The same relay as in PaymentInputActivity. For RESULT_OK on request code 1, the first of
        // two extra keys found sets a fixed extra on this screen's result and finishes it;
        // otherwise the screen stays open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data.getExtras().getString(StringTableDecoder.decodeString(1981)) != null) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(StringTableDecoder.decodeString(1982), StringTableDecoder.decodeString(1983));
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else if (data != null && data.getExtras() != null && data.getExtras().getString(StringTableDecoder.decodeString(1984)) != null) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra(StringTableDecoder.decodeString(1985), StringTableDecoder.decodeString(1986));
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b5) {
            onBackPressed();
        } else if (v.getId() == R.id.d2) {
            StringTableDecoder.decodeString(1975);
            // A status that passes either test first asks the user through a two-option dialog;
            // any other status goes straight to ProfitCalculatorActivity.
            if (status.contains(StringTableDecoder.decodeString(1976)) || this.status.equals(StringTableDecoder.decodeString(1977))) {
                final OptionsDialog2 dialog = new OptionsDialog2(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                dialog.firstText.setText(getResources().getString(R.string.br));
                dialog.firstText.setTypeface(Typeface.DEFAULT);
                dialog.secondText.setText(getResources().getString(R.string.bs));
                dialog.thirdText.setVisibility(View.GONE);
                // With thirdText and closeButton hidden, the two option buttons are the dialog's
                // own exits: the second sends a request, and the first opens the calculator.
                dialog.closeButton.setVisibility(View.GONE);
                dialog.secondOptionButton.setOnClickListener(v1 -> onRefreshDialog(dialog, v1));
                dialog.firstOptionButton.setOnClickListener(v12 -> onConfirmDialog(dialog, v12));
            } else {
                Intent intent = new Intent(this, ProfitCalculatorActivity.class);
                intent.putExtra(StringTableDecoder.decodeString(1978), amount);
                intent.putExtra(StringTableDecoder.decodeString(1979), categoryId);
                intent.putExtra(StringTableDecoder.decodeString(1980), status);
                startActivityForResult(intent, 1);
            }
        } else if (v.getId() == R.id.ja) {
            try {
                // actionType is set before the request so that onResult handles the response in
                // the matching branch.
                actionType = StringTableDecoder.decodeString(1967);
                String deviceId = AppUtils2.deviceId(this);
                // URL order: host, fixed segment, timeoutMinutes, fixed segment, sessionId, fixed
                // segment, deviceId.
                String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(1968) + timeoutMinutes + StringTableDecoder.decodeString(1969) + sessionId + StringTableDecoder.decodeString(1970) + deviceId;
                new RequestTask(this, this).execute(url, 0);
            } catch (Exception ignored) {
            }
            // Lists and indicators switch at once, before the response arrives and even if
            // building or sending the request threw. In each tab branch one indicator turns white
            // and the other two red.
            firstList.setVisibility(View.GONE);
            secondList.setVisibility(View.VISIBLE);
            thirdList.setVisibility(View.GONE);
            firstIndicator.setBackgroundColor(Color.WHITE);
            thirdIndicator.setBackgroundColor(Color.RED);
            secondIndicator.setBackgroundColor(Color.RED);
        } else if (v.getId() == R.id.w3) {
            try {
                // Same request shape as the previous tab, with its own actionType and path
                // segments.
                actionType = StringTableDecoder.decodeString(1971);
                String deviceId = AppUtils2.deviceId(this);
                String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(1972) + timeoutMinutes + StringTableDecoder.decodeString(1973) + sessionId + StringTableDecoder.decodeString(1974) + deviceId;
                new RequestTask(this, this).execute(url, 0);
            } catch (Exception ignored) {
            }
            firstList.setVisibility(View.GONE);
            secondList.setVisibility(View.GONE);
            thirdList.setVisibility(View.VISIBLE);
            firstIndicator.setBackgroundColor(Color.RED);
            thirdIndicator.setBackgroundColor(Color.RED);
            secondIndicator.setBackgroundColor(Color.WHITE);
        } else if (v.getId() == R.id.aa) {
            // This tab sends no request; it only brings back firstList, which onCreate filled.
            firstList.setVisibility(View.VISIBLE);
            secondList.setVisibility(View.GONE);
            thirdList.setVisibility(View.GONE);
            firstIndicator.setBackgroundColor(Color.RED);
            secondIndicator.setBackgroundColor(Color.RED);
            thirdIndicator.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Dismisses the dialog, then sends a request of the same shape as the tabs under its own
     * actionType, so onResult decides what follows.
     */
    private void onRefreshDialog(OptionsDialog2 dialog, View v) {
        dialog.dismiss();
        actionType = StringTableDecoder.decodeString(2024);
        String deviceId = AppUtils2.deviceId(this);
        String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(2025) + timeoutMinutes + StringTableDecoder.decodeString(2026) + sessionId + StringTableDecoder.decodeString(2027) + deviceId;
        new RequestTask(this, this).execute(url, 0);
    }

    /**
     * Dismisses the dialog and opens ProfitCalculatorActivity with the same three values as the
     * direct branch in onClick, under its own extra keys.
     */
    private void onConfirmDialog(OptionsDialog2 dialog, View v) {
        dialog.dismiss();
        Intent intent = new Intent(this, ProfitCalculatorActivity.class);
        intent.putExtra(StringTableDecoder.decodeString(2021), amount);
        intent.putExtra(StringTableDecoder.decodeString(2022), categoryId);
        intent.putExtra(StringTableDecoder.decodeString(2023), status);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq);
        View innerView = getLayoutInflater().inflate(R.layout.aa, null);
        LinearLayout container = findViewById(R.id.qb);
        container.addView(innerView);
        TextView titleText = findViewById(R.id.j7);
        titleText.setText(getResources().getString(R.string.e5));
        // Bundle getters return 0, 0.0 or null for absent keys, so a missing extra reaches the
        // calculator as that default.
        categoryId = getIntent().getExtras().getInt(StringTableDecoder.decodeString(1987));
        amount = getIntent().getExtras().getDouble(StringTableDecoder.decodeString(1988));
        status = getIntent().getExtras().getString(StringTableDecoder.decodeString(1989));
        Button backButton = findViewById(R.id.b5);
        backButton.setOnClickListener(this);
        Button payButton = findViewById(R.id.d2);
        payButton.setOnClickListener(this);
        thirdTabButton = findViewById(R.id.aa);
        thirdTabButton.setOnClickListener(this);
        firstTabButton = findViewById(R.id.ja);
        firstTabButton.setOnClickListener(this);
        secondTabButton = findViewById(R.id.w3);
        secondTabButton.setOnClickListener(this);
        thirdIndicator = findViewById(R.id.a5l);
        firstIndicator = findViewById(R.id.a6r);
        secondIndicator = findViewById(R.id.a5g);

        try {
            // Every entry must carry all eleven keys with the right types; one bad entry throws
            // JSONException and the rest of this block is skipped.
            payload = new JSONObject(getIntent().getExtras().getString(StringTableDecoder.decodeString(1990)));
            StringTableDecoder.decodeString(1991);
            JSONArray arr = new JSONArray(payload.getString(StringTableDecoder.decodeString(1992)));
            if (arr.length() > 0) {
                for (int i = 0; i < arr.length(); i++) {
                    ItemRecord item = new ItemRecord();
                    JSONObject emp = (JSONObject) arr.get(i);
                    item.setCount(emp.getInt(StringTableDecoder.decodeString(1993)));
                    item.setStatus(emp.getString(StringTableDecoder.decodeString(1994)));
                    item.setNote(emp.getString(StringTableDecoder.decodeString(1995)));
                    item.setLabel(emp.getString(StringTableDecoder.decodeString(1996)));
                    item.setReference(emp.getString(StringTableDecoder.decodeString(1997)));
                    item.setAmount(emp.getDouble(StringTableDecoder.decodeString(1998)));
                    item.setDescription(emp.getString(StringTableDecoder.decodeString(1999)));
                    item.setCategory(emp.getString(StringTableDecoder.decodeString(2000)));
                    item.setCreatedAt(emp.getString(StringTableDecoder.decodeString(2001)));
                    item.setUpdatedAt(emp.getString(StringTableDecoder.decodeString(2002)));
                    item.setOwner(emp.getString(StringTableDecoder.decodeString(2003)));
                    items.add(item);
                }
            }
            // The RecyclerView lookups come after the parse inside the try, so they are bound only
            // when the whole payload parses.
            secondList = findViewById(R.id.xo);
            firstList = findViewById(R.id.xn);
            thirdList = findViewById(R.id.xm);
            // firstList gets the only layout manager set here; thirdList and secondList get theirs
            // only in onResult branches.
            layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
            firstList.setLayoutManager(layoutManager);
            itemAdapter = new TransactionAdapter2(this, items, new ReceiptItemClickListener());
            firstList.setAdapter(itemAdapter);
            // A second adapter over the same items list backs thirdList. The itemAdapter field
            // keeps this one, and the first is referenced only by firstList.
            itemAdapter = new TransactionAdapter2(this, items, new ReceiptItemClickListener());
            thirdList.setAdapter(itemAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
