/*
 * Shows one product's image, name and price from the launching extras. When the action button is
 * pressed, it routes to a next step chosen by type values in those extras. onCreate sets the
 * button's label and look, loads the image with Picasso and caches the device ID. onClick either
 * opens a screen directly, or records productCode, productNumber and an action tag and sends a
 * server request. onResult then uses that tag to choose the screen that receives the response.
 * Child screens use request code 1, and onActivityResult passes their outcome to this screen's
 * caller.
 */
package app.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.client.mobile.ui.PaymentListActivity;

import com.renlara.mb.R;
import com.renlara.mb.component.ImageDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * RequestTask is given this activity as its callback, and server replies come back through
 * onResult. Clicks from the back button, the image and the action button all go to onClick.
 */
public class ProductDetailActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

    ImageView imageView;
    Button actionButton;
    TextView nameView, priceView;
    /**
     * These are the launching extras, stored in onCreate and read by onClick in every branch.
     */
    Bundle extras;
    /**
     * Filled only by parseItems and handed to PriceListActivity. As an ArrayList it is
     * Serializable, so putSerializable accepts it.
     */
    private ArrayList<SelectionParcel> items;
    /**
     * onResult switches on action, which is set before each request. session holds the device ID
     * from onCreate. productCode and productNumber are copied from the extras by onClick and
     * forwarded with whichever screen onResult opens.
     */
    private String session, action, productCode, productNumber;

    /**
     * Turns a JSON array response into a new list, with one SelectionParcel per element and three
     * string fields read from each object. The list is replaced first, so items from an earlier
     * response never carry over. A malformed element or a missing field throws JSONException and
     * stops the loop there, but items already read stay in the list. For example, if the fourth
     * element fails, three items remain.
     */
    private void parseItems(final String response) {
        items = new ArrayList<>();

        try {
            JSONArray data = new JSONArray(response);
            for (int i = 0; i < data.length(); i++) {
                SelectionParcel item = new SelectionParcel();
                item.setOrigin(data.getJSONObject(i).getString(StringTableDecoder.decodeString(3818)));
                item.setDestination(data.getJSONObject(i).getString(StringTableDecoder.decodeString(3819)));
                item.setFee(data.getJSONObject(i).getString(StringTableDecoder.decodeString(3820)));
                items.add(item);
            }
        } catch (JSONException e) {
            Log.e(StringTableDecoder.decodeString(3821), e.getMessage());
        }
    }

    /**
     * Records the action tag, then builds a URL and starts a RequestTask whose reply arrives in
     * onResult. The URL parts, in order, are: the host, the query, timeoutMinutes, sessionId, the
     * cached device ID and the function, each after a fixed segment. The parameter named username
     * is used only as the action tag and is not sent.
     */
    private void sendRequest(String username, String query, String function) {
        // This is set before the request starts so that onResult can tell which request the reply
        // belongs to. Each new request overwrites it.
        action = username;

        ServerConfig server = new ServerConfig();
        StringBuilder url = new StringBuilder(server.apiHost);
        // query and function are appended as given, without URL encoding.
        url.append(query + StringTableDecoder.decodeString(3814));
        url.append(timeoutMinutes);
        url.append(StringTableDecoder.decodeString(3815));
        url.append(sessionId);
        url.append(StringTableDecoder.decodeString(3816));
        url.append(session);
        url.append(StringTableDecoder.decodeString(3817));
        url.append(function);
        new RequestTask(this, ProductDetailActivity.this).execute(url.toString(), 0);
    }

    /**
     * Runs only when handleResponseAlt accepts the response, then compares the saved action tag
     * against fixed values in order. Seven branches pass on the raw response with a true flag,
     * productCode and productNumber. The last branch parses the response into items and sends
     * those instead. A tag that matches no value does nothing.
     */
    @Override
    public final void onResult(Object... args) {
        String response = (String) args[0];
        if (AppUtils2.handleResponseAlt(response, this)) {

            // action is set by sendRequest or by the inline request in onClick, and it is compared
            // here by value.
            if (action.equals(StringTableDecoder.decodeString(3822))) {
                Intent i = new Intent(ProductDetailActivity.this, PaymentFormActivity.class);
                i.putExtra(StringTableDecoder.decodeString(3823), response);
                i.putExtra(StringTableDecoder.decodeString(3824), true);
                i.putExtra(StringTableDecoder.decodeString(3825), productCode);
                i.putExtra(StringTableDecoder.decodeString(3826), productNumber);
                startActivityForResult(i, 1);
            } else if (action.equals(StringTableDecoder.decodeString(3827))) {
                Intent i = new Intent(ProductDetailActivity.this, PaymentListActivity.class);
                i.putExtra(StringTableDecoder.decodeString(3828), response);
                i.putExtra(StringTableDecoder.decodeString(3829), true);
                i.putExtra(StringTableDecoder.decodeString(3830), productCode);
                i.putExtra(StringTableDecoder.decodeString(3831), productNumber);
                startActivityForResult(i, 1);
            } else if (action.equals(StringTableDecoder.decodeString(3832))) {
                Intent i = new Intent(ProductDetailActivity.this, PaymentPackageActivity.class);
                i.putExtra(StringTableDecoder.decodeString(3833), response);
                i.putExtra(StringTableDecoder.decodeString(3834), true);
                i.putExtra(StringTableDecoder.decodeString(3835), productCode);
                i.putExtra(StringTableDecoder.decodeString(3836), productNumber);
                startActivityForResult(i, 1);
            } else if (action.equals(StringTableDecoder.decodeString(3837))) {
                Intent i = new Intent(ProductDetailActivity.this, PaymentPlanActivity.class);
                i.putExtra(StringTableDecoder.decodeString(3838), response);
                i.putExtra(StringTableDecoder.decodeString(3839), true);
                i.putExtra(StringTableDecoder.decodeString(3840), productCode);
                i.putExtra(StringTableDecoder.decodeString(3841), productNumber);
                startActivityForResult(i, 1);
            } else if (action.equals(StringTableDecoder.decodeString(3842))) {
                Intent i = new Intent(ProductDetailActivity.this, PaymentInvoiceActivity.class);
                i.putExtra(StringTableDecoder.decodeString(3843), response);
                i.putExtra(StringTableDecoder.decodeString(3844), true);
                i.putExtra(StringTableDecoder.decodeString(3845), productCode);
                i.putExtra(StringTableDecoder.decodeString(3846), productNumber);
                startActivityForResult(i, 1);
            } else if (action.equals(StringTableDecoder.decodeString(3847))) {
                Intent i = new Intent(ProductDetailActivity.this, PaymentOptionsActivity.class);
                i.putExtra(StringTableDecoder.decodeString(3848), response);
                i.putExtra(StringTableDecoder.decodeString(3849), true);
                i.putExtra(StringTableDecoder.decodeString(3850), productCode);
                i.putExtra(StringTableDecoder.decodeString(3851), productNumber);
                startActivityForResult(i, 1);
            } else if (action.equals(StringTableDecoder.decodeString(3852))) {
                Intent i = new Intent(ProductDetailActivity.this, PaymentInquiryActivity.class);
                i.putExtra(StringTableDecoder.decodeString(3853), response);
                i.putExtra(StringTableDecoder.decodeString(3854), true);
                i.putExtra(StringTableDecoder.decodeString(3855), productCode);
                i.putExtra(StringTableDecoder.decodeString(3856), productNumber);
                startActivityForResult(i, 1);
            } else if (action.equals(StringTableDecoder.decodeString(3857))) {
                // Items are rebuilt from this response and wrapped in a Bundle under one key. That
                // Bundle is then added as an extra, so the receiver reads the list from a nested
                // Bundle.
                parseItems(response);
                Bundle data = new Bundle();
                data.putSerializable(StringTableDecoder.decodeString(3858), items);

                Intent i = new Intent(ProductDetailActivity.this, PriceListActivity.class);
                i.putExtra(StringTableDecoder.decodeString(3859), data);
                i.putExtra(StringTableDecoder.decodeString(3860), true);
                i.putExtra(StringTableDecoder.decodeString(3861), productCode);
                i.putExtra(StringTableDecoder.decodeString(3862), productNumber);
                startActivityForResult(i, 1);
            }
        }
    }

    /**
     * Same forwarding rule as NumberInputActivity. Only RESULT_OK for request code 1 with extras
     * is handled. The first key found wins, and its fixed marker is returned to this screen's
     * caller before finishing. If neither key is present, this screen stays open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null && data.getExtras() != null) {
                Bundle bericara = data.getExtras();
                if (bericara.getString(StringTableDecoder.decodeString(3863)) != null) {
                    Intent result = new Intent();
                    result.putExtra(StringTableDecoder.decodeString(3864), StringTableDecoder.decodeString(3865));
                    setResult(RESULT_OK, result);
                    finish();
                } else {
                    String status = data.getExtras().getString(StringTableDecoder.decodeString(3866));
                    if (status != null) {
                        Intent result = new Intent();
                        result.putExtra(StringTableDecoder.decodeString(3867), StringTableDecoder.decodeString(3868));
                        setResult(RESULT_OK, result);
                        finish();
                    }
                }
            }
        }
    }


    /**
     * Back uses the default navigation. Tapping the image opens a dialog with the image URL from
     * the extras. The action button routes on type values read from the extras.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.b5) {
            onBackPressed();
        } else if (v.getId() == R.id.jo) {
            ImageDialog dialog = new ImageDialog(ProductDetailActivity.this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.imageUrl = extras.getString(StringTableDecoder.decodeString(3711));
            // Back key presses and touches outside the dialog do not dismiss it.
            dialog.setCancelable(false);
            dialog.show();
        } else if (v.getId() == R.id.cn) {
            // Each test calls equals on a value read from the extras, so the extra under that key
            // has to be present. The first match opens NumberInputActivity with two copied extras.
            // The second enters the nested list of product types below.
            if (extras.getString(StringTableDecoder.decodeString(3712)).equals(StringTableDecoder.decodeString(3713))) {
                Intent intent = new Intent(ProductDetailActivity.this, NumberInputActivity.class);
                intent.putExtra(StringTableDecoder.decodeString(3714), extras.getString(StringTableDecoder.decodeString(3715)));
                intent.putExtra(StringTableDecoder.decodeString(3716), extras.getString(StringTableDecoder.decodeString(3717)));
                startActivityForResult(intent, 1);
            } else if (extras.getString(StringTableDecoder.decodeString(3718)).equals(StringTableDecoder.decodeString(3719))) {
                // Each type below either sends a server request, so the next screen is chosen
                // later in onResult from the action tag, or opens a screen at once with a true
                // flag and two values copied from the extras. If no type matches, the tap does
                // nothing.
                if (extras.getString(StringTableDecoder.decodeString(3720)).equals(StringTableDecoder.decodeString(3721))) {
                    // These are saved before the request because onResult reads them when it
                    // forwards the response.
                    productCode = extras.getString(StringTableDecoder.decodeString(3722));
                    productNumber = extras.getString(StringTableDecoder.decodeString(3723));
                    sendRequest(StringTableDecoder.decodeString(3724), StringTableDecoder.decodeString(3725), StringTableDecoder.decodeString(3726));
                } else if (extras.getString(StringTableDecoder.decodeString(3727)).equals(StringTableDecoder.decodeString(3728))) {
                    productCode = extras.getString(StringTableDecoder.decodeString(3729));
                    productNumber = extras.getString(StringTableDecoder.decodeString(3730));
                    sendRequest(StringTableDecoder.decodeString(3731), StringTableDecoder.decodeString(3732), StringTableDecoder.decodeString(3733));
                } else if (extras.getString(StringTableDecoder.decodeString(3734)).equals(StringTableDecoder.decodeString(3735))) {
                    productCode = extras.getString(StringTableDecoder.decodeString(3736));
                    productNumber = extras.getString(StringTableDecoder.decodeString(3737));
                    sendRequest(StringTableDecoder.decodeString(3738), StringTableDecoder.decodeString(3739), StringTableDecoder.decodeString(3740));
                } else if (extras.getString(StringTableDecoder.decodeString(3741)).equals(StringTableDecoder.decodeString(3742))) {
                    productCode = extras.getString(StringTableDecoder.decodeString(3743));
                    productNumber = extras.getString(StringTableDecoder.decodeString(3744));
                    sendRequest(StringTableDecoder.decodeString(3745), StringTableDecoder.decodeString(3746), StringTableDecoder.decodeString(3747));
                } else if (extras.getString(StringTableDecoder.decodeString(3748)).equals(StringTableDecoder.decodeString(3749))) {
                    productCode = extras.getString(StringTableDecoder.decodeString(3750));
                    productNumber = extras.getString(StringTableDecoder.decodeString(3751));
                    sendRequest(StringTableDecoder.decodeString(3752), StringTableDecoder.decodeString(3753), StringTableDecoder.decodeString(3754));
                } else if (extras.getString(StringTableDecoder.decodeString(3755)).equals(StringTableDecoder.decodeString(3756))) {
                    // This branch skips the server. The target screen reports back under request
                    // code 1, so onActivityResult handles it like the others.
                    Intent intent = new Intent(ProductDetailActivity.this, PaymentTransferActivity.class);
                    intent.putExtra(StringTableDecoder.decodeString(3757), true);
                    intent.putExtra(StringTableDecoder.decodeString(3758), extras.getString(StringTableDecoder.decodeString(3759)));
                    intent.putExtra(StringTableDecoder.decodeString(3760), extras.getString(StringTableDecoder.decodeString(3761)));
                    startActivityForResult(intent, 1);
                } else if (extras.getString(StringTableDecoder.decodeString(3762)).equals(StringTableDecoder.decodeString(3763))) {
                    Intent intent = new Intent(ProductDetailActivity.this, PaymentAccountActivity.class);
                    intent.putExtra(StringTableDecoder.decodeString(3764), true);
                    intent.putExtra(StringTableDecoder.decodeString(3765), extras.getString(StringTableDecoder.decodeString(3766)));
                    intent.putExtra(StringTableDecoder.decodeString(3767), extras.getString(StringTableDecoder.decodeString(3768)));
                    startActivityForResult(intent, 1);
                } else if (extras.getString(StringTableDecoder.decodeString(3769)).equals(StringTableDecoder.decodeString(3770))) {
                    Intent intent = new Intent(ProductDetailActivity.this, PaymentDetailActivity.class);
                    intent.putExtra(StringTableDecoder.decodeString(3771), true);
                    intent.putExtra(StringTableDecoder.decodeString(3772), extras.getString(StringTableDecoder.decodeString(3773)));
                    intent.putExtra(StringTableDecoder.decodeString(3774), extras.getString(StringTableDecoder.decodeString(3775)));
                    startActivityForResult(intent, 1);
                } else if (extras.getString(StringTableDecoder.decodeString(3776)).equals(StringTableDecoder.decodeString(3777))) {
                    Intent intent = new Intent(ProductDetailActivity.this, PaymentNumberActivity.class);
                    intent.putExtra(StringTableDecoder.decodeString(3778), true);
                    intent.putExtra(StringTableDecoder.decodeString(3779), extras.getString(StringTableDecoder.decodeString(3780)));
                    intent.putExtra(StringTableDecoder.decodeString(3781), extras.getString(StringTableDecoder.decodeString(3782)));
                    startActivityForResult(intent, 1);
                } else if (extras.getString(StringTableDecoder.decodeString(3783)).equals(StringTableDecoder.decodeString(3784))) {
                    Intent intent = new Intent(ProductDetailActivity.this, PaymentProviderActivity.class);
                    intent.putExtra(StringTableDecoder.decodeString(3785), true);
                    intent.putExtra(StringTableDecoder.decodeString(3786), extras.getString(StringTableDecoder.decodeString(3787)));
                    intent.putExtra(StringTableDecoder.decodeString(3788), extras.getString(StringTableDecoder.decodeString(3789)));
                    startActivityForResult(intent, 1);
                } else if (extras.getString(StringTableDecoder.decodeString(3790)).equals(StringTableDecoder.decodeString(3791))) {
                    productCode = extras.getString(StringTableDecoder.decodeString(3792));
                    productNumber = extras.getString(StringTableDecoder.decodeString(3793));
                    sendRequest(StringTableDecoder.decodeString(3794), StringTableDecoder.decodeString(3795), StringTableDecoder.decodeString(3796));
                } else if (extras.getString(StringTableDecoder.decodeString(3797)).equals(StringTableDecoder.decodeString(3798))) {
                    productCode = extras.getString(StringTableDecoder.decodeString(3799));
                    productNumber = extras.getString(StringTableDecoder.decodeString(3800));
                    // This branch builds its URL inline instead of calling sendRequest. The tag is
                    // set directly, and fixed strings take the place of query and function. The
                    // parts keep the same order as in sendRequest: host, timeoutMinutes,
                    // sessionId, the device ID, then a final fixed string.
                    action = StringTableDecoder.decodeString(3801);

                    ServerConfig server = new ServerConfig();
                    StringBuilder url = new StringBuilder(server.apiHost);
                    url.append(StringTableDecoder.decodeString(3802));
                    url.append(timeoutMinutes);
                    url.append(StringTableDecoder.decodeString(3803));
                    url.append(sessionId);
                    url.append(StringTableDecoder.decodeString(3804));
                    url.append(session);
                    url.append(StringTableDecoder.decodeString(3805));
                    url.append(StringTableDecoder.decodeString(3806));
                    new RequestTask(this, ProductDetailActivity.this).execute(url.toString(), 0);
                } else if (extras.getString(StringTableDecoder.decodeString(3807)).equals(StringTableDecoder.decodeString(3808))) {
                    productCode = extras.getString(StringTableDecoder.decodeString(3809));
                    productNumber = extras.getString(StringTableDecoder.decodeString(3810));
                    sendRequest(StringTableDecoder.decodeString(3811), StringTableDecoder.decodeString(3812), StringTableDecoder.decodeString(3813));
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gz);

        TextView titleTxt = findViewById(R.id.j7);
        titleTxt.setText(getResources().getString(R.string.nv));

        Button b5 = findViewById(R.id.b5);
        b5.setOnClickListener(this);

        imageView = findViewById(R.id.jo);
        nameView = findViewById(R.id.a1d);
        priceView = findViewById(R.id.a1e);
        actionButton = findViewById(R.id.cn);
        // The device ID is cached once here because both sendRequest and the inline request in
        // onClick put it into the URL.
        session = AppUtils2.deviceId(this);

        extras = getIntent().getExtras();
        // The label and background come from the first matching type value. If neither matches,
        // the layout's own label and style stay. The value must be present because equals is
        // called on it.
        if (extras.getString(StringTableDecoder.decodeString(3701)).equals(StringTableDecoder.decodeString(3702))) {
            actionButton.setText(StringTableDecoder.decodeString(3703));
            actionButton.setBackgroundColor(getResources().getColor(R.color.ep));
        } else if (extras.getString(StringTableDecoder.decodeString(3704)).equals(StringTableDecoder.decodeString(3705))) {
            actionButton.setText(StringTableDecoder.decodeString(3706));
            actionButton.setBackgroundResource(R.drawable.b_);
        }

        actionButton.setOnClickListener(this);
        imageView.setOnClickListener(this);

        // Image loader builder: register the error listener, build, load the product image
        com.squareup.picasso.Picasso.Builder imageLoader = new com.squareup.picasso.Picasso.Builder(this);
        // Picasso reports failed image loads to this listener. A new Picasso instance is built
        // each time onCreate runs.
        imageLoader.listener(new ErrorPrintListenerTcp(this));
        imageLoader.build()
                .load((extras.getString(StringTableDecoder.decodeString(3707))))
                .into(imageView);

        // nameView is set again two lines below from a different key, and that later value is the
        // one displayed.
        nameView.setText(extras.getString(StringTableDecoder.decodeString(3708)));
        priceView.setText(extras.getString(StringTableDecoder.decodeString(3709)));
        nameView.setText(extras.getString(StringTableDecoder.decodeString(3710)));
    }
}
