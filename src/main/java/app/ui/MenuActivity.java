/*
 * Menu screen with four list entries, three header buttons and a network request whose response
 * can open LinkListActivity. Tapping ts stores a pending-action tag and runs RequestTask with a
 * URL built from the server host, user id, user name and device id. The task reports back through
 * onResult, which opens the list only when AppUtils2.handleResponseAlt accepts the response and
 * pendingAction equals a table string. Each child screen is started with request code 1.
 * onActivityResult turns certain result extras into a RESULT_OK result for this activity's caller,
 * or into a back press. The first menu entry is blocked by a message dialog while the session's
 * upload name equals one of four values.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.app.mobile.activity.BaseLoggingListActivity;
import com.renlara.mb.R;
import com.renlara.mb.component.ExitConfirmDialog;
import com.renlara.mb.component.MessageDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuActivity extends BaseLoggingListActivity implements View.OnClickListener, Callback<Object> {
    private LinearLayout backButton;
    private LinearLayout helpButton;
    /**
     * Set in onClick before the request starts and read in onResult to decide whether the response
     * goes to LinkListActivity; it is not cleared in this class.
     */
    private String pendingAction;
    private LinearLayout sendButton;

    /**
     * Returns the message paired with the current upload name, or null when the name is none of
     * the four checked values; the caller treats null as permission to go on. Each branch asks
     * SessionManager for the name again.
     */
    private static String showDialogIfRunning() {
        int messageRes;
        if (StringTableDecoder.decodeString(6762).equals(SessionManager.getInstance().getUploadName())) {
            messageRes = 6763;
        } else if (StringTableDecoder.decodeString(6764).equals(SessionManager.getInstance().getUploadName())) {
            messageRes = 6765;
        } else if (StringTableDecoder.decodeString(6766).equals(SessionManager.getInstance().getUploadName())) {
            messageRes = 6767;
        } else {
            if (!StringTableDecoder.decodeString(6768).equals(SessionManager.getInstance().getUploadName())) {
                return null;
            }
            messageRes = 6769;
        }
        return StringTableDecoder.decodeString(messageRes);
    }

    @Override
    public final void onResult(Object... args) {
        // args[0] must be a String; any other type throws ClassCastException.
        String response = (String) args[0];
        if (AppUtils2.handleResponseAlt(response, this) && StringTableDecoder.decodeString(6774).equals(pendingAction)) {
            Intent intent = new Intent(this, LinkListActivity.class);
            intent.putExtra(StringTableDecoder.decodeString(6775), response);
            Log.i(StringTableDecoder.decodeString(6776), response.toString());
            // Request code 1 routes LinkListActivity's forwarded results back through
            // onActivityResult below.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks four extras in a fixed order and acts on the first one present. Three of them
        // finish with a fixed result extra; the third instead leaves through onBackPressed without
        // setting a result.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            StringTableDecoder.decodeString(6777);
            StringTableDecoder.decodeString(6778);
            if (data == null || data.getExtras() == null) return;
            if (data.getExtras().getString(StringTableDecoder.decodeString(6779)) != null) {
                Intent resultData = new Intent();
                resultData.putExtra(StringTableDecoder.decodeString(6780), StringTableDecoder.decodeString(6781));
                setResult(Activity.RESULT_OK, resultData);
                finish();
                return;
            }
            if (data.getExtras().getString(StringTableDecoder.decodeString(6782)) != null) {
                Intent resultData = new Intent();
                resultData.putExtra(StringTableDecoder.decodeString(6783), StringTableDecoder.decodeString(6784));
                setResult(Activity.RESULT_OK, resultData);
                finish();
                return;
            }
            if (data.getExtras().getString(StringTableDecoder.decodeString(6785)) != null) {
                onBackPressed();
                return;
            }
            if (data.getExtras().getString(StringTableDecoder.decodeString(6786)) != null) {
                Intent resultData = new Intent();
                resultData.putExtra(StringTableDecoder.decodeString(6787), StringTableDecoder.decodeString(6788));
                setResult(Activity.RESULT_OK, resultData);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.jd) {
            onBackPressed();
            return;
        }
        if (view.getId() == R.id.yr) {
            // The help button only shows a short toast.
            Toast.makeText(this, R.string.ou, Toast.LENGTH_SHORT).show();
            return;
        }
        if (view.getId() == R.id.ts) {
            pendingAction = StringTableDecoder.decodeString(6770);
            // The URL is plain concatenation: host, separator, user id, separator, user name,
            // separator, device id. userId2 and userName2 are not declared in this class.
            String deviceUuid = AppUtils2.deviceId(this);
            String apiHost = new ServerConfig().apiHost;
            String sep = StringTableDecoder.decodeString(6771);
            String userId = String.valueOf(userId2);
            String sep2 = StringTableDecoder.decodeString(6772);
            String userName = userName2;
            String sep3 = StringTableDecoder.decodeString(6773);
            // RequestTask gets this activity as both context and callback, so its result arrives
            // in onResult.
            new RequestTask(this, this).execute(apiHost + sep + userId + sep2 + userName + sep3 + deviceUuid, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gp);
        backButton = (LinearLayout) findViewById(R.id.jd);
        backButton.setOnClickListener(this);
        helpButton = (LinearLayout) findViewById(R.id.yr);
        helpButton.setOnClickListener(this);
        sendButton = (LinearLayout) findViewById(R.id.ts);
        sendButton.setOnClickListener(this);
        // menuItems and images are parallel: label i pairs with image i. The loop bound of 4 must
        // match both array lengths and the positions handled in onListItemClick.
        String[] menuItems = {
                StringTableDecoder.decodeString(6752),
                StringTableDecoder.decodeString(6753),
                StringTableDecoder.decodeString(6754),
                StringTableDecoder.decodeString(6755)
        };
        String[] images = {
                StringTableDecoder.decodeString(6756),
                StringTableDecoder.decodeString(6757),
                StringTableDecoder.decodeString(6758),
                StringTableDecoder.decodeString(6759)
        };
        List rows = new ArrayList();
        for (int i = 0; i < 4; i++) {
            Map row = new HashMap();
            row.put(StringTableDecoder.decodeString(6760), menuItems[i]);
            rows.add(row);
        }
        // One map key is bound to view rn, and the image list is passed beside the rows.
        getListView().setAdapter(new IconListAdapter(this, this, rows, new String[]{StringTableDecoder.decodeString(6761)}, new int[]{R.id.rn}, images));
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        // Position 0 opens AddContactActivity (guarded by the upload check), 1 opens
        // ChangePinActivity, 2 opens ComplaintFormActivity and 3 shows the exit dialog.
        if (position == 0) {
            String warning = showDialogIfRunning();
            if (warning != null) {
                MessageDialog dialog = new MessageDialog(this, showDialogIfRunning());
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                return;
            }
            startActivityForResult(new Intent(this, AddContactActivity.class), 1);
            return;
        }
        if (position == 1) {
            startActivityForResult(new Intent(this, ChangePinActivity.class), 1);
            return;
        }
        if (position == 2) {
            startActivityForResult(new Intent(this, ComplaintFormActivity.class), 1);
            return;
        }
        if (position == 3) {
            // The confirm and cancel buttons each get a listener object that holds this activity
            // and the dialog.
            ExitConfirmDialog dialog = new ExitConfirmDialog(this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            dialog.confirmButton.setOnClickListener(new DialogConfirmListener(this, dialog));
            dialog.cancelButton.setOnClickListener(new DialogDismissListener2(this, dialog));
        }
    }
}
