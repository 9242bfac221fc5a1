package app.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;

/**
 * Plain step of the payment catalog, for the screens the catalog opens whose body no file holds
 * (only their names and the extras their callers put). It shows every text value it is handed,
 * takes the customer's entry, and sends the entry with those values through RequestTask. An
 * accepted reply opens TransactionResultActivity for request code 1 (the reply under the key
 * NumberInputActivity hands it on with, id 3679), and a RESULT_OK coming back is handed on to the
 * caller, so a finished payment closes the chain as the catalog's other screens do.
 */
public class PaymentStepActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

    /**
     * The close-down extra each screen that opens a step or result page reads in onActivityResult:
     * PaymentMenuActivity, ProductDetailActivity, MenuActivity2, NumberInputActivity,
     * TransferConfirmActivity, OtpVerifyActivity, PaymentListActivity and ItemListActivity
     * (app.client.mobile.ui), c.s.m.a.PaymentInputActivity, com.renlara.mb.activity.PaymentConfirmActivity.
     */
    static final int[] CALLER_KEYS = {7825, 3863, 9579, 3680, 8392, 8972, 7054, 7016, 2344, 6965};

    protected TextView detailsView;
    protected EditText entryInput;
    /** The handed text values, in the order they are shown and sent. */
    protected final List<String> values = new ArrayList<>();

    /** Title of the screen; each catalog screen names its own. */
    protected int titleRes() {
        return R.string.a3_payment;
    }

    /** Whether the screen takes an entry before it sends; a result page only shows. */
    protected boolean takesEntry() {
        return true;
    }

    /**
     * Adds the text a handed value carries: a string as it is, a selection's origin, destination
     * and fee, and the members of a bundle or list. Flags and numbers are not shown.
     */
    static void collect(Object value, List<String> out) {
        if (value instanceof String) {
            out.add((String) value);
        } else if (value instanceof SelectionParcel) {
            SelectionParcel selection = (SelectionParcel) value;
            for (String part : new String[]{selection.getOrigin(), selection.getDestination(), selection.getFee()}) {
                if (part != null) out.add(part);
            }
        } else if (value instanceof Bundle) {
            Bundle bundle = (Bundle) value;
            for (String key : bundle.keySet()) collect(bundle.get(key), out);
        } else if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) collect(item, out);
        }
    }

    @Override
    public void onResult(Object... args) {
        String response = (String) args[0];
        if (AppUtils2.handleResponseAlt(response, this)) {
            Intent intent = new Intent(this, TransactionResultActivity.class);
            intent.putExtra(StringTableDecoder.decodeString(3679), response);
            startActivityForResult(intent, 1);
        }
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
        } else if (v.getId() == R.id.cp) {
            if (!takesEntry()) {
                Intent done = new Intent();
                for (int key : CALLER_KEYS) done.putExtra(StringTableDecoder.decodeString(key), detailsView.getText().toString());
                setResult(RESULT_OK, done);
                finish();
            } else if (!InputValidator.isValid(entryInput.getText().toString())) {
                NoticeDialog dialog = new NoticeDialog(this);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.show();
                dialog.titleText.setText(R.string.fc);
                dialog.messageText.setText(R.string.ch);
            } else {
                JSONArray data = new JSONArray(values);
                data.put(entryInput.getText().toString().trim());
                try {
                    String url = new ServerConfig().apiHost + URLEncoder.encode(data.toString(), "UTF-8");
                    new RequestTask(this, this).execute(url, 0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gh);

        ((TextView) findViewById(R.id.j7)).setText(titleRes());
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);
        ((Button) findViewById(R.id.cp)).setOnClickListener(this);
        findViewById(R.id.ls).setVisibility(View.GONE);
        findViewById(R.id.ww).setVisibility(View.GONE);
        entryInput = findViewById(R.id.vg);
        if (!takesEntry()) entryInput.setVisibility(View.GONE);

        Bundle extras = getIntent().getExtras();
        if (extras != null) collect(extras, values);
        detailsView = findViewById(R.id.ll);
        detailsView.setText(TextUtils.join("\n", values));
    }
}
