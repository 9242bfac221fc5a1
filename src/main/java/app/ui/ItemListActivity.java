/*
 * Shows a sorted list of token and secret pairs and keeps it current from the server.
 * parseResponse turns JSON text into AuthSession objects, and showItems sorts them by secret and
 * binds an EntryListAdapter. The flags refreshing and loading tell onResult whether a reply should
 * rebuild the list or only update totalCount. The add button opens an InputDialog whose buttons
 * are handled by ConfirmClickListener3 and DismissOnlyClickListener. A child result with request
 * code 1 is turned into a fixed RESULT_OK, and the screen closes.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.InputDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * List of AuthSession entries (key as token, value as secret) read from JSON. The first list
 * comes from the intent. A list request is sent from onCreate and again on every onResume, and
 * replies are handled in onResponse.
 */
public class ItemListActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {
    /**
     * listItems and itemsArray are replaced on every parseResponse call, and root keeps the last
     * parsed reply object.
     */
    ArrayList<AuthSession> listItems;
    JSONObject root                          = null;
    JSONArray itemsArray;
    String deviceId;
    /**
     * loading is set once a list request is sent and cleared after a reply fills totalCount.
     * refreshing is 1 from onResume until a reply rebuilds the list.
     */
    boolean loading                          = false;
    int totalCount                           = 0;
    int refreshing;
    private Button addButton;
    private Button backButton;
    private ListView listView;
    EntryListAdapter adapter;
    TextView emptyView;
    /**
     * One handler is created per activity and reused for every adapter that showItems builds, so
     * row callbacks keep reaching this activity.
     */
    private EntryListAdapter.OnEntryCheckedListener adapterListener = new ItemActionHandler(this);
    /**
     * Static, so the last reply text is shared by all instances and outlives this one.
     */
    static String lastResponse;

    // Sends the list request; the reply arrives in onResponse.
    private void requestList() {
        // The address is the host followed by timeoutMinutes, sessionId and deviceId between fixed
        // pieces; deviceId must already be set, which onCreate does before its first call.
        StringBuilder tmp = new StringBuilder();
        tmp.append(new ServerConfig().apiHost);
        tmp.append(StringTableDecoder.decodeString(7410));
        tmp.append(String.valueOf(timeoutMinutes));
        tmp.append(StringTableDecoder.decodeString(7411));
        tmp.append(sessionId);
        tmp.append(StringTableDecoder.decodeString(7412));
        tmp.append(deviceId);
        String url = tmp.toString();

        Object[] b          = new Object[2];
        b[0]                = url;
        b[1]                = 0;

        (new RequestTask(this, this)).execute(b);
        // loading is set after execute; onResult reads it only when a reply is handled.
        loading = true;
    }

    /**
     * A non-empty list is sorted in place and gets a fresh adapter with the shared listener; an
     * empty or null list is handed to the existing adapter instead.
     */
    private void showItems(ArrayList<AuthSession> data) {
        if(data != null && data.size() > 0) {
            Collections.sort(data, new ItemComparator());
            adapter = new EntryListAdapter(this, data);
            adapter.setListener(this.adapterListener);
            listView.setAdapter(adapter);
        } else
            adapter.setItems(data);
    }

    final void parseResponse(String entity) throws org.json.JSONException {
        // Exceptions from these two parses reach the caller; only errors while reading entries are
        // caught below.
        root   = new JSONObject(entity);
        itemsArray = new JSONArray(root.getString(StringTableDecoder.decodeString(7403)));

        SessionManager.getInstance();
        // A new list is built on every call, so earlier entries are dropped rather than merged.
        listItems = new ArrayList<>();

        if (itemsArray != null) {
            StringTableDecoder.decodeString(7404);
            StringTableDecoder.decodeString(7405);
            AuthSession pair;

            try {
                if (itemsArray.length() != 0) {
                    // Each element supplies a token and a secret under fixed keys. An element
                    // missing either one throws JSONException, which is logged, and the list is
                    // not shown for this call.
                    for(int i = 0; i < itemsArray.length(); i++) {
                        pair = new AuthSession();
                        pair.setToken(itemsArray.getJSONObject(i).getString(StringTableDecoder.decodeString(7406)));
                        pair.setSecret(itemsArray.getJSONObject(i).getString(StringTableDecoder.decodeString(7407)));
                        listItems.add(pair);
                    }

                    for(int i = 0; i < listItems.size(); i++) {
                        StringTableDecoder.decodeString(7408);
                        listItems.get(i);
                    }

                    showItems(listItems);

                    // Visibility follows the data: a filled list hides the empty view, and an
                    // empty array shows it and hides the list.
                    emptyView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } catch (org.json.JSONException json) {
                Log.e(StringTableDecoder.decodeString(7409), json.getMessage());
            }
        } else
            emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Reply text is stored in lastResponse, and only replies that handleResponseAlt accepts are
     * handled; a refresh takes precedence over loading. Example: onCreate sends one request
     * (loading true), then onResume sends another and sets refreshing to 1. If both replies arrive
     * after that, the first rebuilds the list and resets refreshing, and the second, with loading
     * still true, sets totalCount and clears loading.
     */
    @Override
    public final void onResult(Object... rep) {
        lastResponse  = (String) rep[0];
        StringTableDecoder.decodeString(7397);

        if(AppUtils2.handleResponseAlt(lastResponse, this)) {
            StringTableDecoder.decodeString(7398);
            String.valueOf(loading);
            if(refreshing == 1) {
                StringTableDecoder.decodeString(7399);
                StringTableDecoder.decodeString(7400);

                try {
                    parseResponse(lastResponse);
                    // The reply is parsed a second time to test whether its array is non-empty
                    // before the adapter is notified.
                    JSONObject obj             = new JSONObject(lastResponse);
                    JSONArray responseItems    = new JSONArray(obj.getString(StringTableDecoder.decodeString(7401)));

                    if(responseItems.length() != 0) {
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }
                refreshing                  = 0;
            } else if(loading) {
                try {
                    JSONObject obj          = new JSONObject(lastResponse);
                    // totalCount comes from a string field converted with Integer.valueOf.
                    totalCount = Integer.valueOf(obj.getString(StringTableDecoder.decodeString(7402)));
                } catch (JSONException jsonexception) {
                    jsonexception.printStackTrace();
                }
                loading = false;
            }
        }
    }

    /**
     * Uses the same rule as the PIN screen: with RESULT_OK and request code 1, the first of two
     * extra keys found decides the fixed extra passed back, and the screen finishes.
     */
    @Override
    public void onActivityResult(int ac, int rc, Intent data) {
        super.onActivityResult(ac, rc, data);
        if (rc == RESULT_OK) {
            if (ac == 1) {
                StringTableDecoder.decodeString(7389);
                StringTableDecoder.decodeString(7390);

                if (data != null && data.getExtras() != null) {
                    if (data.getExtras().getString(StringTableDecoder.decodeString(7391)) != null) {
                        Intent i              = new Intent();
                        i.putExtra(StringTableDecoder.decodeString(7392), StringTableDecoder.decodeString(7393));
                        setResult(Activity.RESULT_OK, i);
                        finish();
                        return;
                    }

                    if (data.getExtras().getString(StringTableDecoder.decodeString(7394)) != null) {
                        Intent i          = new Intent();
                        i.putExtra(StringTableDecoder.decodeString(7395), StringTableDecoder.decodeString(7396));
                        setResult(Activity.RESULT_OK, i);
                        finish();
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b5) {
            onBackPressed();
        } else if (v.getId() == R.id.d3) {
            // The dialog window gets a transparent background and a y offset of -200 from its
            // gravity position.
            InputDialog dlg = new InputDialog(this);
            Window window    = dlg.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getAttributes().y = -200;
            dlg.show();
            // setInputType runs before setTransformationMethod because setting the input type
            // resets the transformation; in this order typed text stays visible. Input is capped
            // at 250 characters.
            dlg.inputField.setInputType(InputType.TYPE_CLASS_TEXT);
            dlg.inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(250)});
            dlg.inputField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            dlg.titleText.setText(getResources().getString(R.string.n5));
            dlg.titleText.setTextColor(Color.parseColor(StringTableDecoder.decodeString(7388)));
            dlg.messageText.setVisibility(View.GONE);
            dlg.inputField.setGravity(Gravity.CENTER_HORIZONTAL);
            dlg.okButton.setOnClickListener(new ConfirmClickListener3(this, dlg));
            dlg.cancelButton.setOnClickListener(new DismissOnlyClickListener(this, dlg));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.am);
        // refreshing starts at 0, and deviceId is read before requestList, which puts it into the
        // address.
        refreshing   = 0;

        deviceId                         = AppUtils2.deviceId(this);
        requestList();

        ((TextView) findViewById(R.id.j7)).setText(StringTableDecoder.decodeString(7387));
        // Views are bound before parseResponse, which sets their visibility and the list adapter.
        emptyView                       = (TextView) findViewById(R.id.tr);
        backButton                      = (Button) findViewById(R.id.b5);
        backButton.setOnClickListener(this);
        addButton                       = (Button) findViewById(R.id.d3);
        addButton.setOnClickListener(this);
        listView                        = (ListView) findViewById(R.id.pm);

        try {
            // The first list comes from an intent extra; getExtras() is dereferenced directly, so
            // the intent must carry extras.
            parseResponse(getIntent().getExtras().getString(StringTableDecoder.decodeString(7386)));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the adapter and list references before the superclass teardown.
        adapter   = null;
        listView   = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the one right after onCreate, so a second request
        // follows the first.
        requestList();

        refreshing  = 1;
        super.onResume();
    }

    /**
     * Orders entries by calling compareTo on their secrets; showItems uses it to sort the list in
     * place before building the adapter.
     */
    public final class ItemComparator implements Comparator {
        @Override
        public final int compare(Object lhs, Object rhs) {
            AuthSession a1 = (AuthSession) lhs;
            AuthSession a2 = (AuthSession) rhs;
            return a1.getSecret().compareTo(a2.getSecret());
        }
    }
}
