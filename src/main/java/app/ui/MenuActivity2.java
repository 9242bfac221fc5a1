package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.ui.payment.activity.PaymentSelectionInputActivity;
import c.s.m.a.PaymentInputActivity;

import com.app.mobile.activity.BaseListActivity;
import com.renlara.mb.R;
import com.renlara.mb.activity.PaymentConfirmActivity;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * List screen for one service group. Each row has a display entry in listData and a descriptor
 * string in iiemRows at the same index. Tapping a row either opens another screen at once, or
 * sends a request and records in pendingAction which branch onResult should take when the reply
 * arrives.
 */
public class MenuActivity2
        extends BaseListActivity
        implements View.OnClickListener,
        Callback<Object> {

    /**
     * Adapter rows as maps. This list must stay index-aligned with iiemRows, because a click
     * position is looked up in iiemRows and removals are applied to both.
     */
    private List listData;
    /**
     * Index that onResult removes from both listData and iiemRows. It is a primitive int, so
     * List.remove(int) removes by position rather than by value.
     */
    int selectedIndex;
    /**
     * One descriptor per row, split again in onListItemClick. Field 2 selects the action, field 1
     * is the code handed to the next screen, and fields 3 to 8 are read by some branches.
     */
    String[] iiemRows;
    /**
     * Tag of the request in flight. Most onResult branches reset it before launching a screen, so
     * a later reply is not routed to the same branch again.
     */
    String pendingAction;
    protected Long userId5;
    private String selectedCode;
    private String category;
    private String reference;
    private String subject;
    protected String sessionToken;
    private String amount;
    private String itemsJson;
    /**
     * One instance is shared across taps. Each tap overwrites its fields before it is sent, so
     * values from an earlier row remain only in fields that branch does not set.
     */
    private SelectionParcel selection = new SelectionParcel();
    Integer[] iconIds = {
            R.drawable.i4, R.drawable.kf, R.drawable.gj,
            R.drawable.i_, R.drawable.ks, R.drawable.i0,
            R.drawable.kz, R.drawable.i9, R.drawable.i4,
            R.drawable.kp, R.drawable.i3, R.drawable.hz,
            R.drawable.hh
    };

    /**
     * Parses result as a JSON array of item objects and appends a display entry and a descriptor
     * for each one. Icons come from itemsJson, which must already be set before this is called.
     */
    private void loadItems(String result) {
        try {
            JSONArray items = new JSONArray(result);
            JSONArray icons = new JSONArray(itemsJson);
            // Sized to the item count, so after a parse failure the slots not yet filled stay
            // null.
            iiemRows = new String[items.length()];
            for (int i = 0; i < items.length(); i++) {
                Map entry = new HashMap();
                String iconUrl = StringTableDecoder.decodeString(9467);
                // The inner loop does not break, so when several icon entries share the key, the
                // last match wins. When none matches, the default from the line above is kept.
                for (int j = 0; j < icons.length(); j++) {
                    if (items.getJSONObject(i).getString(StringTableDecoder.decodeString(9468)).equals(icons.getJSONObject(j).getString(StringTableDecoder.decodeString(9469)))) {
                        iconUrl = icons.getJSONObject(j).getString(StringTableDecoder.decodeString(9470));
                    }
                }
                entry.put(StringTableDecoder.decodeString(9471), iconUrl);
                entry.put(StringTableDecoder.decodeString(9472),
                        items.getJSONObject(i).getString(StringTableDecoder.decodeString(9473)) + StringTableDecoder.decodeString(9474) +
                                items.getJSONObject(i).getString(StringTableDecoder.decodeString(9475)));
                listData.add(entry);
                iiemRows[i] = items.getJSONObject(i).getString(StringTableDecoder.decodeString(9476)) + StringTableDecoder.decodeString(9477) +
                        items.getJSONObject(i).getString(StringTableDecoder.decodeString(9478)) + StringTableDecoder.decodeString(9479) +
                        items.getJSONObject(i).getString(StringTableDecoder.decodeString(9480)) + StringTableDecoder.decodeString(9481) +
                        items.getJSONObject(i).getString(StringTableDecoder.decodeString(9482)) + StringTableDecoder.decodeString(9483) +
                        items.getJSONObject(i).getString(StringTableDecoder.decodeString(9484)) + StringTableDecoder.decodeString(9485) +
                        items.getJSONObject(i).getString(StringTableDecoder.decodeString(9486)) + StringTableDecoder.decodeString(9487) +
                        items.getJSONObject(i).getString(StringTableDecoder.decodeString(9488));
            }
        } catch (JSONException e) {
            // On a parse error, the rows added so far are kept and the list is still shown below.
            Log.e(StringTableDecoder.decodeString(9489), e.getMessage());
        }
        StringTableDecoder.decodeString(9490);
        showItems(listData);
    }

    /**
     * A new adapter is created and attached on every call. The two keys map entry values onto the
     * two row views in order.
     */
    private void showItems(List data) {
        HistoryAdapter adapter = new HistoryAdapter(this, this, data,
                new String[]{StringTableDecoder.decodeString(9491), StringTableDecoder.decodeString(9492)},
                new int[]{R.id.a0m, R.id.a0n});
        getListView().setAdapter(adapter);
    }

    // Handles the server response according to the action that was last requested.
    @Override
    public final void onResult(Object... args) {
        // The first argument is expected to be the response text. Any other type fails this cast.
        String response = (String) args[0];
        // Nothing happens unless the shared handler accepts the response.
        boolean success = AppUtils2.handleResponseAlt(response, this);
        if (success) {
            if (StringTableDecoder.decodeString(9585).equals(pendingAction)) {
                // The same index is removed from both lists, so later clicks still find the right
                // descriptor.
                listData.remove(selectedIndex);
                // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList
                // before removing from it.
                List isItemsList = new ArrayList(Arrays.asList(iiemRows));
                isItemsList.remove(selectedIndex);
                iiemRows = (String[])isItemsList.toArray(new String[0]);
                showItems(listData);
                // This cast assumes the adapter attached by showItems is a SimpleAdapter.
                SimpleAdapter adapter =(SimpleAdapter)getListView().getAdapter();
                adapter.notifyDataSetChanged();
                // Reset so that a repeated reply does not remove another row.
                pendingAction = StringTableDecoder.decodeString(9586);
            } else if (StringTableDecoder.decodeString(9587).equals(pendingAction)) {
                pendingAction = StringTableDecoder.decodeString(9588);
                Intent activity = new Intent(this, TransferListActivity.class);
                activity.putExtra(StringTableDecoder.decodeString(9589), response);
                activity.putExtra(StringTableDecoder.decodeString(9590), true);
                activity.putExtra(StringTableDecoder.decodeString(9591), selectedCode);
                activity.putExtra(StringTableDecoder.decodeString(9592), category);
                activity.putExtra(StringTableDecoder.decodeString(9593), reference);
                activity.putExtra(StringTableDecoder.decodeString(9594), amount);
                // Request code 1 is the only code onActivityResult acts on.
                startActivityForResult(activity, 1);
            } else if (StringTableDecoder.decodeString(9595).equals(pendingAction)) {
                pendingAction = StringTableDecoder.decodeString(9596);
                Intent activity = new Intent(this, PaymentReferenceActivity.class);
                activity.putExtra(StringTableDecoder.decodeString(9597), response);
                // The shared selection was filled in by the click that sent this request.
                activity.putExtra(StringTableDecoder.decodeString(9598), selection);
                activity.putExtra(StringTableDecoder.decodeString(9599), reference);
                activity.putExtra(StringTableDecoder.decodeString(9600), true);
                activity.putExtra(StringTableDecoder.decodeString(9601), selectedCode);
                startActivityForResult(activity, 1);
            } else if (StringTableDecoder.decodeString(9602).equals(pendingAction)) {
                pendingAction = StringTableDecoder.decodeString(9603);
                Intent activity = new Intent(this, PaymentSelectionInputActivity.class);
                activity.putExtra(StringTableDecoder.decodeString(9604), selection);
                activity.putExtra(StringTableDecoder.decodeString(9605), true);
                activity.putExtra(StringTableDecoder.decodeString(9606), selectedCode);
                activity.putExtra(StringTableDecoder.decodeString(9607), response);
                startActivityForResult(activity, 1);
            } else if (StringTableDecoder.decodeString(9608).equals(pendingAction)) {
                pendingAction = StringTableDecoder.decodeString(9609);
                Intent activity = new Intent(this, PaymentInputActivity.class);
                activity.putExtra(StringTableDecoder.decodeString(9610), selection);
                activity.putExtra(StringTableDecoder.decodeString(9611), true);
                activity.putExtra(StringTableDecoder.decodeString(9612), selectedCode);
                activity.putExtra(StringTableDecoder.decodeString(9613), response);
                startActivityForResult(activity, 1);
            } else if (StringTableDecoder.decodeString(9614).equals(pendingAction)) {
                pendingAction = StringTableDecoder.decodeString(9615);
                Intent activity = new Intent(this, PaymentReviewActivity.class);
                activity.putExtra(StringTableDecoder.decodeString(9616), selection);
                activity.putExtra(StringTableDecoder.decodeString(9617), true);
                activity.putExtra(StringTableDecoder.decodeString(9618), selectedCode);
                activity.putExtra(StringTableDecoder.decodeString(9619), response);
                startActivityForResult(activity, 1);
            } else if (StringTableDecoder.decodeString(9620).equals(pendingAction)) {
                pendingAction = StringTableDecoder.decodeString(9621);
                Intent activity = new Intent(this, PaymentConfirmActivity.class);
                activity.putExtra(StringTableDecoder.decodeString(9622), selection);
                activity.putExtra(StringTableDecoder.decodeString(9623), true);
                activity.putExtra(StringTableDecoder.decodeString(9624), selectedCode);
                activity.putExtra(StringTableDecoder.decodeString(9625), response);
                startActivityForResult(activity, 1);
            } else if (StringTableDecoder.decodeString(9626).equals(pendingAction)) {
                pendingAction = StringTableDecoder.decodeString(9627);
                Intent activity = new Intent(this, PaymentRouteActivity.class);
                activity.putExtra(StringTableDecoder.decodeString(9628), response);
                activity.putExtra(StringTableDecoder.decodeString(9629), selection);
                activity.putExtra(StringTableDecoder.decodeString(9630), reference);
                activity.putExtra(StringTableDecoder.decodeString(9631), true);
                activity.putExtra(StringTableDecoder.decodeString(9632), selectedCode);
                // Origin, destination and fee are passed both inside the parcel and as separate
                // extras.
                activity.putExtra(StringTableDecoder.decodeString(9633), selection.getOrigin());
                activity.putExtra(StringTableDecoder.decodeString(9634), selection.getDestination());
                activity.putExtra(StringTableDecoder.decodeString(9635), selection.getFee());
                startActivityForResult(activity, 1);
            } else if (StringTableDecoder.decodeString(9636).equals(pendingAction)) {
                // This branch keeps pendingAction, and the reloaded items are appended to
                // listData.
                loadItems(response);
            } else if (StringTableDecoder.decodeString(9637).equals(pendingAction)) {
                pendingAction = StringTableDecoder.decodeString(9638);
                Intent activity = new Intent(this, TransferSubjectActivity.class);
                activity.putExtra(StringTableDecoder.decodeString(9639), response);
                activity.putExtra(StringTableDecoder.decodeString(9640), true);
                activity.putExtra(StringTableDecoder.decodeString(9641), selectedCode);
                activity.putExtra(StringTableDecoder.decodeString(9642), subject);
                activity.putExtra(StringTableDecoder.decodeString(9643), category);
                activity.putExtra(StringTableDecoder.decodeString(9644), reference);
                activity.putExtra(StringTableDecoder.decodeString(9645), amount);
                startActivityForResult(activity, 1);
            }
        }
    }

    // Passes a finishing result from a launched screen back to the caller.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 1 with RESULT_OK. When the returned extras carry either marker
        // key, this screen also finishes with RESULT_OK, passing the outcome further back. With no
        // data or no extras, the screen stays open.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                String successMessage = StringTableDecoder.decodeString(9577);
                String failureMessage = StringTableDecoder.decodeString(9578);
                if (data == null || data.getExtras() == null) ;
                else if (data.getExtras().getString(StringTableDecoder.decodeString(9579)) != null) {
                    Intent intent = new Intent();
                    intent.putExtra(StringTableDecoder.decodeString(9580), StringTableDecoder.decodeString(9581));
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (data.getExtras().getString(StringTableDecoder.decodeString(9582)) != null) {
                    Intent intent = new Intent();
                    intent.putExtra(StringTableDecoder.decodeString(9583), StringTableDecoder.decodeString(9584));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.b5) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ak);
        // Without a session timestamp, the screen finishes at once with a result and builds no
        // views. Every field used later is left unset.
        if (SessionManager.getInstance().getTimestamp() == null) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(StringTableDecoder.decodeString(9461), StringTableDecoder.decodeString(9462));
            setResult(RESULT_OK, resultIntent);
            finish();
        } else {
            // The session values read here are sent as query parameters in every request built in
            // onListItemClick.
            userId5 = SessionManager.getInstance().getTimestamp();
            sessionToken = SessionManager.getInstance().getLanguage();
            RelativeLayout header = (RelativeLayout) findViewById(R.id.oq);
            header.setBackgroundColor(this.getResources().getColor(R.color.ep));
            TextView title = (TextView) findViewById(R.id.j7);
            title.setText(StringTableDecoder.decodeString(9463));
            Button btnBack = (Button) findViewById(R.id.b5);
            btnBack.setOnClickListener(this);
            listData = new ArrayList();
            // Precondition: the launching intent has extras. This extra is the JSON text that
            // loadItems parses as the item array.
            String serviceTypeId = getIntent().getExtras().getString(StringTableDecoder.decodeString(9464));
            StringTableDecoder.decodeString(9465);
            // Must be assigned before loadItems, which parses it for icon lookups.
            itemsJson = StringTableDecoder.decodeString(9466);
            loadItems(serviceTypeId);
        }
    }

    /**
     * Splits the tapped row's descriptor and dispatches on field 2. The split must yield at least
     * 6 parts for branches reading code[5], and 9 for those reading code[8]. Otherwise it throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        String[] code = iiemRows[position].split(StringTableDecoder.decodeString(9493));
        System.out.println(StringTableDecoder.decodeString(9494) + iiemRows[position]);
        if (code[2].equals(StringTableDecoder.decodeString(9495))) {
            Intent activity = new Intent(this, PurchaseActivity.class);
            activity.putExtra(StringTableDecoder.decodeString(9496), code[1]);
            activity.putExtra(StringTableDecoder.decodeString(9497), true);
            startActivityForResult(activity, 1);
        } else if (code[2].equals(StringTableDecoder.decodeString(9498))) {
            Intent activity = new Intent(this, PaymentTypeActivity.class);
            activity.putExtra(StringTableDecoder.decodeString(9499), code[1]);
            activity.putExtra(StringTableDecoder.decodeString(9500), true);
            startActivityForResult(activity, 1);
        } else if (code[2].equals(StringTableDecoder.decodeString(9501))) {
            // Selection fields are stored before the request so that onResult can forward them to
            // the next screen.
            selectedCode = code[1];
            selection.setOrigin(code[3]);
            selection.setDestination(code[4]);
            selection.setFee(code[5]);
            String deviceInfo = AppUtils2.deviceId(this);
            ServerConfig network = new ServerConfig();
            StringBuilder requestUrl = new StringBuilder(network.apiHost);
            requestUrl.append(StringTableDecoder.decodeString(9502));
            requestUrl.append(userId5);
            requestUrl.append(StringTableDecoder.decodeString(9503));
            requestUrl.append(sessionToken);
            requestUrl.append(StringTableDecoder.decodeString(9504));
            requestUrl.append(deviceInfo);
            requestUrl.append(StringTableDecoder.decodeString(9505));
            requestUrl.append(StringTableDecoder.decodeString(9506));
            // Callbacks return to onResult on this activity. pendingAction is assigned right after
            // sending.
            new RequestTask(this, this).execute(requestUrl.toString(), 0);
            pendingAction = StringTableDecoder.decodeString(9507);
        } else if (code[2].equals(StringTableDecoder.decodeString(9508))) {
            selectedCode = code[1];
            selection.setOrigin(code[3]);
            selection.setDestination(code[4]);
            selection.setFee(code[5]);
            String deviceInfo = AppUtils2.deviceId(this);
            ServerConfig network = new ServerConfig();
            StringBuilder requestUrl = new StringBuilder(network.apiHost);
            requestUrl.append(StringTableDecoder.decodeString(9509));
            requestUrl.append(userId5);
            requestUrl.append(StringTableDecoder.decodeString(9510));
            requestUrl.append(sessionToken);
            requestUrl.append(StringTableDecoder.decodeString(9511));
            requestUrl.append(deviceInfo);
            requestUrl.append(StringTableDecoder.decodeString(9512));
            requestUrl.append(StringTableDecoder.decodeString(9513));
            new RequestTask(this, this).execute(requestUrl.toString(), 0);
            pendingAction = StringTableDecoder.decodeString(9514);
        } else if (code[2].equals(StringTableDecoder.decodeString(9515))) {
            selectedCode = code[1];
            selection.setOrigin(code[3]);
            selection.setDestination(code[4]);
            selection.setFee(code[5]);
            String deviceInfo = AppUtils2.deviceId(this);
            ServerConfig network = new ServerConfig();
            StringBuilder requestUrl = new StringBuilder(network.apiHost);
            requestUrl.append(StringTableDecoder.decodeString(9516));
            requestUrl.append(userId5);
            requestUrl.append(StringTableDecoder.decodeString(9517));
            requestUrl.append(sessionToken);
            requestUrl.append(StringTableDecoder.decodeString(9518));
            requestUrl.append(deviceInfo);
            requestUrl.append(StringTableDecoder.decodeString(9519));
            requestUrl.append(StringTableDecoder.decodeString(9520));
            new RequestTask(this, this).execute(requestUrl.toString(), 0);
            pendingAction = StringTableDecoder.decodeString(9521);
        } else if (code[2].equals(StringTableDecoder.decodeString(9522))) {
            selectedCode = code[1];
            selection.setOrigin(code[3]);
            selection.setDestination(code[4]);
            selection.setFee(code[5]);
            String deviceInfo = AppUtils2.deviceId(this);
            ServerConfig network = new ServerConfig();
            StringBuilder requestUrl = new StringBuilder(network.apiHost);
            requestUrl.append(StringTableDecoder.decodeString(9523));
            requestUrl.append(userId5);
            requestUrl.append(StringTableDecoder.decodeString(9524));
            requestUrl.append(sessionToken);
            requestUrl.append(StringTableDecoder.decodeString(9525));
            requestUrl.append(deviceInfo);
            requestUrl.append(StringTableDecoder.decodeString(9526));
            requestUrl.append(StringTableDecoder.decodeString(9527));
            new RequestTask(this, this).execute(requestUrl.toString(), 0);
            pendingAction = StringTableDecoder.decodeString(9528);
        } else if (code[2].equals(StringTableDecoder.decodeString(9529))) {
            // This branch opens its screen directly and sends no request, so pendingAction is left
            // as it was.
            amount = code[8];
            Intent activity = new Intent(this, TransferActivity.class);
            activity.putExtra(StringTableDecoder.decodeString(9530), code[1]);
            activity.putExtra(StringTableDecoder.decodeString(9531), true);
            activity.putExtra(StringTableDecoder.decodeString(9532), amount);
            activity.putExtra(StringTableDecoder.decodeString(9533), StringTableDecoder.decodeString(9534));
            startActivityForResult(activity, 1);
        } else if (code[2].equals(StringTableDecoder.decodeString(9535))) {
            selectedCode = code[1];
            category = code[3];
            reference = code[6];
            amount = code[8];
            String deviceInfo = AppUtils2.deviceId(this);
            ServerConfig network = new ServerConfig();
            StringBuilder requestUrl = new StringBuilder(network.apiHost);
            requestUrl.append(StringTableDecoder.decodeString(9536));
            requestUrl.append(userId5);
            requestUrl.append(StringTableDecoder.decodeString(9537));
            requestUrl.append(sessionToken);
            requestUrl.append(StringTableDecoder.decodeString(9538));
            requestUrl.append(deviceInfo);
            new RequestTask(this, this).execute(requestUrl.toString(), 0);
            pendingAction = StringTableDecoder.decodeString(9539);
        } else if (code[2].equals(StringTableDecoder.decodeString(9540))) {
            // Unlike the sibling branches, this one sets pendingAction before building and sending
            // the request.
            pendingAction = StringTableDecoder.decodeString(9541);
            selectedCode = code[1];
            reference = code[6];
            selection.setOrigin(code[3]);
            selection.setDestination(code[4]);
            selection.setFee(code[5]);
            String deviceInfo = AppUtils2.deviceId(this);
            ServerConfig network = new ServerConfig();
            StringBuilder requestUrl = new StringBuilder(network.apiHost);
            requestUrl.append(StringTableDecoder.decodeString(9542));
            requestUrl.append(userId5);
            requestUrl.append(StringTableDecoder.decodeString(9543));
            requestUrl.append(sessionToken);
            requestUrl.append(StringTableDecoder.decodeString(9544));
            requestUrl.append(deviceInfo);
            requestUrl.append(StringTableDecoder.decodeString(9545));
            requestUrl.append(StringTableDecoder.decodeString(9546));
            requestUrl.append(StringTableDecoder.decodeString(9547));
            // Origin and destination from the descriptor are appended to the query as values.
            requestUrl.append(selection.getOrigin());
            requestUrl.append(StringTableDecoder.decodeString(9548));
            requestUrl.append(selection.getDestination());
            new RequestTask(this, this).execute(requestUrl.toString(), 0);
        } else if (code[2].equals(StringTableDecoder.decodeString(9549))) {
            Intent activity = new Intent(this, PurchaseOptionActivity.class);
            activity.putExtra(StringTableDecoder.decodeString(9550), code[1]);
            activity.putExtra(StringTableDecoder.decodeString(9551), true);
            startActivityForResult(activity, 1);
        } else if (code[2].equals(StringTableDecoder.decodeString(9552))) {
            selectedCode = code[1];
            selection.setOrigin(code[3]);
            selection.setDestination(code[4]);
            selection.setFee(code[5]);
            reference = code[6];
            String deviceInfo = AppUtils2.deviceId(this);
            ServerConfig network = new ServerConfig();
            StringBuilder requestUrl = new StringBuilder(network.apiHost);
            requestUrl.append(StringTableDecoder.decodeString(9553));
            requestUrl.append(userId5);
            requestUrl.append(StringTableDecoder.decodeString(9554));
            requestUrl.append(sessionToken);
            requestUrl.append(StringTableDecoder.decodeString(9555));
            requestUrl.append(deviceInfo);
            requestUrl.append(StringTableDecoder.decodeString(9556));
            requestUrl.append(StringTableDecoder.decodeString(9557));
            requestUrl.append(StringTableDecoder.decodeString(9558));
            requestUrl.append(selection.getOrigin());
            requestUrl.append(StringTableDecoder.decodeString(9559));
            requestUrl.append(selection.getDestination());
            new RequestTask(this, this).execute(requestUrl.toString(), 0);
            pendingAction = StringTableDecoder.decodeString(9560);
        } else if (code[2].equals(StringTableDecoder.decodeString(9561))) {
            selectedCode = code[1];
            category = code[3];
            reference = code[6];
            // Subject comes from field 5, which other branches store as the fee.
            subject = code[5];
            amount = code[8];
            String deviceInfo = AppUtils2.deviceId(this);
            ServerConfig network = new ServerConfig();
            StringBuilder requestUrl = new StringBuilder(network.apiHost);
            requestUrl.append(StringTableDecoder.decodeString(9562));
            requestUrl.append(userId5);
            requestUrl.append(StringTableDecoder.decodeString(9563));
            requestUrl.append(sessionToken);
            requestUrl.append(StringTableDecoder.decodeString(9564));
            requestUrl.append(deviceInfo);
            new RequestTask(this, this).execute(requestUrl.toString(), 0);
            pendingAction = StringTableDecoder.decodeString(9565);
        } else if (code[2].equals(StringTableDecoder.decodeString(9566))) {
            Intent activity = new Intent(this, PurchaseGroupActivity.class);
            activity.putExtra(StringTableDecoder.decodeString(9567), code[1]);
            activity.putExtra(StringTableDecoder.decodeString(9568), true);
            startActivityForResult(activity, 1);
        } else if (code[2].equals(StringTableDecoder.decodeString(9569))) {
            // Only the fee is updated here. The origin and destination still in the shared
            // selection are whatever an earlier tap set.
            selection.setFee(code[5]);
            Intent activity = new Intent(this, PaymentBillActivity.class);
            activity.putExtra(StringTableDecoder.decodeString(9570), code[1]);
            activity.putExtra(StringTableDecoder.decodeString(9571), true);
            activity.putExtra(StringTableDecoder.decodeString(9572), selection);
            startActivityForResult(activity, 1);
        } else if (code[2].equals(StringTableDecoder.decodeString(9573))) {
            selection.setFee(code[5]);
            Intent activity = new Intent(this, PaymentFeeActivity.class);
            activity.putExtra(StringTableDecoder.decodeString(9574), code[1]);
            activity.putExtra(StringTableDecoder.decodeString(9575), true);
            activity.putExtra(StringTableDecoder.decodeString(9576), selection);
            startActivityForResult(activity, 1);
        }
    }
}
