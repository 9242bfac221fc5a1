/*
 * Turns a JSON array passed in the launching intent into list rows. Each element is read into nine
 * parallel string arrays, several of them wrapped in decoded prefixes and suffixes, and then
 * copied into one map per row. ReportRowAdapter binds eight keys to eight row views by position.
 * When a result arrives with request code 1 and RESULT_OK carrying a specific extra, a fixed extra
 * is passed back to this screen's caller and the screen closes.
 */
package com.renlara.mb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.mobile.activity.BaseListActivity;

import com.renlara.mb.R;
import com.renlara.mb.util.Constants;

import io.codec.StringTableDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ItemListActivity extends BaseListActivity implements View.OnClickListener {
    /**
     * Parsed once in onCreate and kept for the activity's lifetime.
     */
    private JSONArray array;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ak);
        TextView tv = (TextView) findViewById(R.id.j7);
        tv.setText(StringTableDecoder.decodeString(3484));
        // Left padding comes from a dimension resource; the other three sides are set to zero.
        tv.setPadding(getResources().getDimensionPixelSize(R.dimen.xl), 0, 0, 0);
        try {
            // Only JSONException is caught. A missing extras bundle throws NullPointerException,
            // and a non-numeric month throws NumberFormatException out of onCreate.
            this.array = new JSONArray(getIntent().getExtras().getString(StringTableDecoder.decodeString(3485)));
            // Each array has one slot per element and all share index i, so slot i of every array
            // describes the same element.
            String[] datefrom = new String[this.array.length()];
            String[] dateto = new String[this.array.length()];
            String[] orderid = new String[this.array.length()];
            String[] processtype = new String[this.array.length()];
            String[] txndesc = new String[this.array.length()];
            String[] curdstcontact = new String[this.array.length()];
            String[] total = new String[this.array.length()];
            String[] status = new String[this.array.length()];
            String[] srcacctid = new String[this.array.length()];
            for (int i = 0; i < this.array.length(); i++) {
                // The date is trimmed before splitting, so stray outer spaces do not shift the
                // parts.
                String[] dateTimeArray = this.array.getJSONObject(i).getString(StringTableDecoder.decodeString(3486)).trim().split(StringTableDecoder.decodeString(3487));
                orderid[i] = this.array.getJSONObject(i).getString(StringTableDecoder.decodeString(3488));
                // Part 1 selects the month name and part 2 follows it; for example "12" gives
                // MONTH_NAMES[11]. A month outside the table's range throws.
                datefrom[i] = Constants.MONTH_NAMES[Integer.valueOf(dateTimeArray[1]).intValue() - 1] + StringTableDecoder.decodeString(3489) + dateTimeArray[2];
                dateto[i] = StringTableDecoder.decodeString(3490) + this.array.getJSONObject(i).getString(StringTableDecoder.decodeString(3491)) + StringTableDecoder.decodeString(3492);
                processtype[i] = StringTableDecoder.decodeString(3493) + this.array.getJSONObject(i).getString(StringTableDecoder.decodeString(3494)) + StringTableDecoder.decodeString(3495);
                total[i] = StringTableDecoder.decodeString(3496) + this.array.getJSONObject(i).getString(StringTableDecoder.decodeString(3497)) + StringTableDecoder.decodeString(3498);
                txndesc[i] = this.array.getJSONObject(i).getString(StringTableDecoder.decodeString(3499));
                curdstcontact[i] = StringTableDecoder.decodeString(3500) + this.array.getJSONObject(i).getString(StringTableDecoder.decodeString(3501)) + StringTableDecoder.decodeString(3502);
                status[i] = StringTableDecoder.decodeString(3503) + this.array.getJSONObject(i).getString(StringTableDecoder.decodeString(3504)) + StringTableDecoder.decodeString(3505);
                srcacctid[i] = StringTableDecoder.decodeString(3506) + this.array.getJSONObject(i).getString(StringTableDecoder.decodeString(3507));
            }
            // The parallel arrays are folded into one map per element, keeping the element order
            // from the JSON array.
            List<Map<String, String>> data = new ArrayList<>();
            for (int i = 0; i < datefrom.length; i++) {
                Map<String, String> list = new HashMap<>();
                list.put(StringTableDecoder.decodeString(3508), orderid[i]);
                list.put(StringTableDecoder.decodeString(3509), datefrom[i]);
                list.put(StringTableDecoder.decodeString(3510), dateto[i]);
                list.put(StringTableDecoder.decodeString(3511), processtype[i]);
                list.put(StringTableDecoder.decodeString(3512), total[i]);
                list.put(StringTableDecoder.decodeString(3513), txndesc[i]);
                list.put(StringTableDecoder.decodeString(3514), curdstcontact[i]);
                list.put(StringTableDecoder.decodeString(3515), status[i]);
                list.put(StringTableDecoder.decodeString(3516), srcacctid[i]);
                data.add(list);
            }
            // The adapter receives eight keys and eight view ids paired by position, and the same
            // data list is passed as two of its arguments.
            getListView().setAdapter(new ReportRowAdapter(this, this, data, new String[]{StringTableDecoder.decodeString(3517), StringTableDecoder.decodeString(3518), StringTableDecoder.decodeString(3519), StringTableDecoder.decodeString(3520), StringTableDecoder.decodeString(3521), StringTableDecoder.decodeString(3522), StringTableDecoder.decodeString(3523), StringTableDecoder.decodeString(3524)}, new int[]{R.id.a4y, R.id.d8, R.id.vp, R.id.vo, R.id.a36, R.id.t9, R.id.a38, R.id.a37}, data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((Button) findViewById(R.id.b5)).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request code 1 is acted on.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data == null || data.getExtras() == null) {
                if (data.getExtras().getString(StringTableDecoder.decodeString(3528)) != null) {
                    Intent result = new Intent();
                    result.putExtra(StringTableDecoder.decodeString(3529), StringTableDecoder.decodeString(3530));
                    setResult(RESULT_OK, result);
                    finish();
                }
            } else if (data.getExtras().getString(StringTableDecoder.decodeString(3525)) != null) {
                // When the extra is present, a fixed extra is returned as RESULT_OK and this list
                // closes, passing the signal up to the screen that opened it.
                Intent result = new Intent();
                result.putExtra(StringTableDecoder.decodeString(3526), StringTableDecoder.decodeString(3527));
                setResult(RESULT_OK, result);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only header button b5 is handled, and it behaves like the Back key.
        if (v.getId() == R.id.b5) {
            onBackPressed();
        }
    }
}
