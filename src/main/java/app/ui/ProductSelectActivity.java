package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.client.mobile.ui.PaymentListActivity;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product list opened by the ticket screen's new-ticket tab. It asks the server for the products
 * and shows one row each (image, name, code, action button). The row's button goes to
 * MenuItemClickListener, which opens one of the catalog's input screens or calls sendRequest; the
 * reply of such a request is routed by its action to the screen ProductDetailActivity opens for
 * the same request. RESULT_OK from any of them is handed on to this screen's caller.
 */
public class ProductSelectActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

    /** The actions MenuItemClickListener sends, in its order, and the screen each reply opens. */
    private static final int[] ACTIONS = {3870, 3874, 3878, 3882, 3886, 3910, 3914, 3921};
    private static final Class<?>[] TARGETS = {PaymentFormActivity.class, PaymentListActivity.class,
            PaymentPackageActivity.class, PaymentPlanActivity.class, PaymentInvoiceActivity.class,
            PaymentOptionsActivity.class, PaymentInquiryActivity.class, PriceListActivity.class};

    /** The tapped product's code and number, handed on with its reply. */
    String customerId, referenceId;
    /** The action of the request in flight; onResult routes the reply by it. */
    String type;
    String deviceId;
    private ListView productList;

    /**
     * Same request form as ProductDetailActivity.sendRequest: the action is kept for onResult, the
     * query and function go around the session values and the device id.
     */
    void sendRequest(String action, String query, String function) {
        type = action;
        String url = new ServerConfig().apiHost + query + StringTableDecoder.decodeString(3814) + timeoutMinutes
                + StringTableDecoder.decodeString(3815) + sessionId + StringTableDecoder.decodeString(3816) + deviceId
                + StringTableDecoder.decodeString(3817) + function;
        new RequestTask(this, this).execute(url, 0);
    }

    @Override
    public final void onResult(Object... args) {
        String response = (String) args[0];
        if (!AppUtils2.handleResponseAlt(response, this)) {
            return;
        }
        if (StringTableDecoder.decodeString(3924).equals(type)) {
            showProducts(response);
            return;
        }
        for (int i = 0; i < ACTIONS.length; i++) {
            if (type.equals(StringTableDecoder.decodeString(ACTIONS[i]))) {
                Intent intent = new Intent(this, TARGETS[i]);
                intent.putExtra(StringTableDecoder.decodeString(3932), response);
                intent.putExtra(StringTableDecoder.decodeString(3933), true);
                intent.putExtra(StringTableDecoder.decodeString(3934), customerId);
                intent.putExtra(StringTableDecoder.decodeString(3935), referenceId);
                startActivityForResult(intent, 1);
                return;
            }
        }
    }

    /** A reply that is no JSON array shows no rows; a product missing a key ends the list there. */
    void showProducts(String response) {
        ArrayList<String> names = new ArrayList<>(), types = new ArrayList<>(), codes = new ArrayList<>(),
                numbers = new ArrayList<>(), images = new ArrayList<>();
        try {
            JSONArray rows = new JSONArray(response);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                names.add(row.getString(StringTableDecoder.decodeString(3927)));
                types.add(row.getString(StringTableDecoder.decodeString(3928)));
                codes.add(row.getString(StringTableDecoder.decodeString(3929)));
                numbers.add(row.getString(StringTableDecoder.decodeString(3930)));
                images.add(row.getString(StringTableDecoder.decodeString(3931)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int count = Math.min(names.size(), Math.min(types.size(), Math.min(codes.size(), Math.min(numbers.size(), images.size()))));
        productList.setAdapter(new ProductListAdapter(this, new ArrayList<>(names.subList(0, count)), types, codes, numbers, images));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b5) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a8_product_select);
        ((TextView) findViewById(R.id.j7)).setText(R.string.a8_products);
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);
        productList = findViewById(R.id.pu);
        deviceId = AppUtils2.deviceId(this);
        // The product-list request: its action, path and function, with the session values and the
        // device id around them as every request of this screen.
        sendRequest(StringTableDecoder.decodeString(3924), StringTableDecoder.decodeString(3925), StringTableDecoder.decodeString(3926));
    }

    /** One row per product: names label the rows; the other lists are read by the same position. */
    final class ProductListAdapter extends ArrayAdapter<String> {
        final ProductSelectActivity activity;
        final ArrayList<String> dates, prices, logos, statuses;
        private com.squareup.picasso.Picasso imageLoader;

        ProductListAdapter(ProductSelectActivity activity, ArrayList<String> names, ArrayList<String> dates,
                ArrayList<String> prices, ArrayList<String> logos, ArrayList<String> statuses) {
            super(activity, R.layout.d7, names);
            this.activity = activity;
            this.dates = dates;
            this.prices = prices;
            this.logos = logos;
            this.statuses = statuses;
            com.squareup.picasso.Picasso.Builder builder = new com.squareup.picasso.Picasso.Builder(activity);
            builder.listener(new ErrorPrintListenerUvsa(this));
            this.imageLoader = builder.build();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            View row = activity.getLayoutInflater().inflate(R.layout.d7, parent, false);
            ImageView icon = row.findViewById(R.id.jo);
            ((TextView) row.findViewById(R.id.a1d)).setText(getItem(position));
            ((TextView) row.findViewById(R.id.a1e)).setText(prices.get(position));
            imageLoader.load(statuses.get(position)).into(icon);
            icon.setOnClickListener(new DialogShowClickListener(this, position));
            row.findViewById(R.id.cn).setOnClickListener(new MenuItemClickListener(this, position));
            return row;
        }
    }
}
