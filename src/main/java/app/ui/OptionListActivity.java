/*
 * Shows a two-row list of options with icons and opens a follow-up screen once a response for a
 * chosen option comes back. onCreate builds matching icon and label lists, hands them to
 * IconAdapter, and routes row taps to OptionItemClickListener together with the label list.
 * onResult is the Callback entry point: after AppUtils2.handleResponseAlt accepts the response,
 * the mode field picks either a filtered JSON array for InfoActivity or the raw response for
 * PhotoFormActivity. Both screens are started with request code 1, and onActivityResult turns one
 * of two marker extras from them into an OK result for this activity's caller before finishing.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.activity.PhotoFormActivity;
import com.renlara.mb.util.AppUtils2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import io.codec.StringTableDecoder;

public class OptionListActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {
    /**
     * Read in onResult to pick the follow-up screen: 1 opens InfoActivity, 2 opens
     * PhotoFormActivity, and any other value drops the response.
     */
    int mode;
    ListView optionList;
    String deviceId;

    /**
     * Pairs each label with the icon at the same index, so the icon list must be at least as long
     * as the label list or getView throws IndexOutOfBoundsException.
     */
    final class IconAdapter extends ArrayAdapter<String> {
        private final Activity activity;
        private final ArrayList<String> labels;
        private final ArrayList<Integer> icons;

        public IconAdapter(Activity activity, ArrayList<Integer> icons2, ArrayList<String> labels) {
            super(activity, R.layout.d6, labels);
            this.activity = activity;
            icons = icons2;
            this.labels = labels;
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent) {
            LayoutInflater inflater = activity.getLayoutInflater();
            View rowView;

            // A new row is inflated on every call and the recycled view argument is not used, so
            // the highlight applied below never carries over from another row.
            rowView = inflater.inflate(R.layout.d5, null, true);
            ImageView icon = (ImageView) rowView.findViewById(R.id.jo);
            TextView txtTitle = (TextView) rowView.findViewById(R.id.a1i);
            String fontUrl = StringTableDecoder.decodeString(7972);
            Typeface fnt = Typeface.createFromAsset(getAssets(), fontUrl);
            icon.setImageResource(icons.get(position));
            txtTitle.setText(labels.get(position));
            txtTitle.setTypeface(fnt);

            // The highlight needs all three checks: the linked account differs from one decoded
            // value, the shop flag equals another, and this row's label equals a third; only then
            // are the icon and text colour replaced.
            if (!SessionManager.getInstance().getLinkedAccount().equals(StringTableDecoder.decodeString(7973))) {
                if (SessionManager.getInstance().getShopFlag().equals(StringTableDecoder.decodeString(7974))
                        && txtTitle.getText().equals(StringTableDecoder.decodeString(7975))) {
                    icon.setImageResource(R.drawable.jl);
                    txtTitle.setTextColor(Color.parseColor(StringTableDecoder.decodeString(7976)));
                }
            }

            return rowView;
        }
    }

    @Override
    public final void onResult(Object... o) {
        // The response body must arrive as a String in the first argument, otherwise the cast
        // throws ClassCastException.
        String resp = (String) o[0];

        if (AppUtils2.handleResponseAlt(resp, this)) {
            if (mode == 1) {
                try {
                    JSONArray bigJson = new JSONArray(resp);

                    // Matching entries are removed in place and the index is stepped back after
                    // each removal, so runs of matches are all caught: for [A, B, C] where A and B
                    // match, i=0 removes A, B moves to index 0 and is removed on the next check,
                    // then C is kept.
                    for (int i = 0; i < bigJson.length(); i++) {
                        if (bigJson.getJSONObject(i).getString(StringTableDecoder.decodeString(7985)).equals(StringTableDecoder.decodeString(7986))) {
                            bigJson.remove(i);
                            // the next entry has shifted into this index
                            i--;
                        }
                    }

                    Intent info = new Intent(OptionListActivity.this, InfoActivity.class);
                    info.putExtra(StringTableDecoder.decodeString(7987), bigJson.toString());
                    info.putExtra(StringTableDecoder.decodeString(7988), StringTableDecoder.decodeString(7989));
                    // Request code 1 is the only code onActivityResult acts on.
                    startActivityForResult(info, 1);
                } catch (JSONException e) {
                    // A malformed array is only printed, so no screen opens and the user stays on
                    // this list.
                    e.printStackTrace();
                }
            } else if (mode == 2) {
                Intent menu = new Intent(OptionListActivity.this, PhotoFormActivity.class);
                menu.putExtra(StringTableDecoder.decodeString(7990), resp);
                startActivityForResult(menu, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results for request code 1 count; the first marker extra wins and returns early,
        // the second is checked only when the first is absent, and either one ends this screen
        // with a fixed OK extra.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data.getExtras().getString(StringTableDecoder.decodeString(7979)) != null) {
                    Intent dataIntent = new Intent();
                    dataIntent.putExtra(StringTableDecoder.decodeString(7980), StringTableDecoder.decodeString(7981));
                    setResult(Activity.RESULT_OK, dataIntent);
                    finish();
                    return;
                }
                if (data != null && data.getExtras() != null
                        && data.getExtras().getString(StringTableDecoder.decodeString(7982)) != null) {
                    Intent dataIntent = new Intent();
                    dataIntent.putExtra(StringTableDecoder.decodeString(7983), StringTableDecoder.decodeString(7984));
                    setResult(Activity.RESULT_OK, dataIntent);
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
        setContentView(R.layout.h6);

        final TextView titleText = (TextView) findViewById(R.id.j7);
        titleText.setText(getResources().getString(R.string.k6));

        final Button backButton = (Button) findViewById(R.id.b5);
        backButton.setOnClickListener(this);

        optionList = (ListView) findViewById(R.id.po);
        deviceId = AppUtils2.deviceId(this);

        // Icon order must match the label order below, since IconAdapter pairs them by index.
        ArrayList<Integer> imageIds = new ArrayList<Integer>();
        imageIds.add(R.drawable.kq);
        imageIds.add(R.drawable.jk);

        final ArrayList<String> optionText = new ArrayList<String>();
        optionText.add(StringTableDecoder.decodeString(7977));
        optionText.add(StringTableDecoder.decodeString(7978));

        final IconAdapter adapter = new IconAdapter(OptionListActivity.this, imageIds, optionText);
        optionList.setAdapter(adapter);

        // The listener gets the same label list the adapter shows, so it can map a tapped position
        // back to its label.
        optionList.setOnItemClickListener(new OptionItemClickListener(this, optionText));
    }
}
