/*
 * Shows a list of rows parsed from a JSON array passed in the launching intent. Tapping a row
 * either opens the row's fourth field as a URI or shows a notice dialog. onCreate fills two
 * structures from the same array: rowList feeds the adapter, and rows holds one joined string per
 * entry, which onListItemClick splits back into columns, so both must stay aligned with list
 * positions. The back key and the b5 button follow one rule: if either of two marker extras is on
 * the launching intent, the markers are removed and MainActivity is started with task-clearing
 * flags; otherwise the activity goes back with a custom transition. Results from a child started
 * with request code 1 are passed on to this activity's caller.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.mobile.activity.BaseListActivity;
import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;

import io.codec.StringTableDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class LinkListActivity extends BaseListActivity implements View.OnClickListener {
    /**
     * One string per JSON entry, made of four fields each followed by a separator and indexed by
     * list position; it stays null if the JSON text fails to parse before the array is sized.
     */
    private String[] rows;
    /**
     * Raw list of maps, each holding three display fields, handed to RowAdapter.
     */
    private List rowList;

    /**
     * Target of the notice dialog's OK button; it only closes the dialog.
     */
    private static void onDialogConfirmed(NoticeDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result for request code 1. Two extras are checked in order and
        // the first one present wins, finishing this activity with a fixed result extra so its own
        // caller also sees RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            StringTableDecoder.decodeString(4961);
            StringTableDecoder.decodeString(4962);
            // Guards the getExtras() calls below, which would otherwise throw on a result sent
            // without data.
            if (data == null || data.getExtras() == null) return;
            if (data.getExtras().getString(StringTableDecoder.decodeString(4963)) != null) {
                Intent resultData = new Intent();
                resultData.putExtra(StringTableDecoder.decodeString(4964), StringTableDecoder.decodeString(4965));
                setResult(Activity.RESULT_OK, resultData);
                finish();
                return;
            }
            if (data.getExtras().getString(StringTableDecoder.decodeString(4966)) != null) {
                Intent resultData = new Intent();
                resultData.putExtra(StringTableDecoder.decodeString(4967), StringTableDecoder.decodeString(4968));
                setResult(Activity.RESULT_OK, resultData);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The two blocks differ only in the key they check. removeExtra changes the stored
        // launching intent, so a later check on it no longer sees the marker.
        if (getIntent().hasExtra(StringTableDecoder.decodeString(4969))) {
            getIntent().removeExtra(StringTableDecoder.decodeString(4970));
            if (getIntent().hasExtra(StringTableDecoder.decodeString(4971))) {
                getIntent().removeExtra(StringTableDecoder.decodeString(4972));
            }
            Intent intent = new Intent(this, MainActivity.class);
            // The combined CLEAR_TOP and CLEAR_TASK flags ask the system to clear existing
            // activities when MainActivity is launched.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }
        if (getIntent().hasExtra(StringTableDecoder.decodeString(4973))) {
            getIntent().removeExtra(StringTableDecoder.decodeString(4974));
            if (getIntent().hasExtra(StringTableDecoder.decodeString(4975))) {
                getIntent().removeExtra(StringTableDecoder.decodeString(4976));
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }
        // With no marker present this is a normal back, followed by the s/t transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.s, R.anim.t);
    }

    @Override
    public void onClick(View view) {
        // Only the b5 view is handled; clicks from any other view are ignored.
        if (view.getId() != R.id.b5) return;
        if (getIntent().hasExtra(StringTableDecoder.decodeString(4953))) {
            getIntent().removeExtra(StringTableDecoder.decodeString(4954));
            if (getIntent().hasExtra(StringTableDecoder.decodeString(4955))) {
                getIntent().removeExtra(StringTableDecoder.decodeString(4956));
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else if (getIntent().hasExtra(StringTableDecoder.decodeString(4957))) {
            getIntent().removeExtra(StringTableDecoder.decodeString(4958));
            if (getIntent().hasExtra(StringTableDecoder.decodeString(4959))) {
                getIntent().removeExtra(StringTableDecoder.decodeString(4960));
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            // Same fallback as onBackPressed, but it calls the superclass directly and so skips
            // this class's override.
            super.onBackPressed();
            overridePendingTransition(R.anim.s, R.anim.t);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ak);
        ((TextView) findViewById(R.id.j7)).setText(StringTableDecoder.decodeString(4926));
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);
        // Assumes the launching intent has extras; the value is the text of a JSON array.
        String jsonRows = getIntent().getExtras().getString(StringTableDecoder.decodeString(4927));
        rowList = new ArrayList();
        try {
            // A JSONException from malformed text or a missing key stops the loop and is only
            // logged. rowList keeps the entries finished so far, and slots of rows not yet reached
            // stay null.
            JSONArray jsonArray = new JSONArray(jsonRows);
            rows = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                Map row = new HashMap();
                row.put(StringTableDecoder.decodeString(4928), jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(4929)));
                row.put(StringTableDecoder.decodeString(4930), jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(4931)));
                row.put(StringTableDecoder.decodeString(4932), jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(4933)));
                rowList.add(row);
                // Four fields are joined, each followed by a separator. onListItemClick splits
                // with its own pattern and reads index 3, so the fourth field here is the one
                // acted on.
                rows[i] = jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(4934)) + StringTableDecoder.decodeString(4935)
                        + jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(4936)) + StringTableDecoder.decodeString(4937)
                        + jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(4938)) + StringTableDecoder.decodeString(4939)
                        + jsonArray.getJSONObject(i).getString(StringTableDecoder.decodeString(4940)) + StringTableDecoder.decodeString(4941);
            }
        } catch (JSONException e) {
            Log.e(StringTableDecoder.decodeString(4942), e.getMessage());
        }
        // The three keys are mapped in order to view ids a61, a0m and a0n.
        getListView().setAdapter(new RowAdapter(this, this, rowList,
                new String[]{StringTableDecoder.decodeString(4943), StringTableDecoder.decodeString(4944), StringTableDecoder.decodeString(4945)},
                new int[]{R.id.a61, R.id.a0m, R.id.a0n}));
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        // split takes a regular expression; columns[3] is the fourth joined field.
        String[] columns = rows[position].split(StringTableDecoder.decodeString(4946));
        // When the field matches the pattern, a notice dialog is shown and nothing is opened.
        if (columns[3].matches(StringTableDecoder.decodeString(4947))) {
            NoticeDialog dialog = new NoticeDialog(this);
            // A transparent window background leaves only the dialog's own layout visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            dialog.titleText.setText(StringTableDecoder.decodeString(4948));
            dialog.messageText.setText(StringTableDecoder.decodeString(4949));
            dialog.okButton.setText(StringTableDecoder.decodeString(4950));
            dialog.okButton.setOnClickListener(v -> onDialogConfirmed(dialog, v));
            return;
        }
        // Any other value, except one specific table string, is launched as the data URI of an
        // intent with a table-defined action. startActivity throws ActivityNotFoundException if no
        // app handles it.
        if (!columns[3].equals(StringTableDecoder.decodeString(4951))) {
            Intent intent = new Intent(StringTableDecoder.decodeString(4952));
            intent.setData(Uri.parse(columns[3]));
            startActivity(intent);
        }
    }
}
