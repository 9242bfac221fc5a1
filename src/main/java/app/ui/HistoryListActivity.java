/*
 * Lists history entries received as a JSON array in the intent extras, one row per element with a
 * shortened label and a re-formatted date, and opens HistoryDetailActivity for the tapped row. The
 * parsed array is kept in items so that onListItemClick can pass the element at the clicked
 * position. That position matches because rows are built in array order.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.app.mobile.activity.BaseListActivity;
import com.renlara.mb.R;
import com.renlara.mb.util.DateFormatter;
import io.codec.StringTableDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class HistoryListActivity extends BaseListActivity implements View.OnClickListener {

	private JSONArray items;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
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
		
		setContentView(R.layout.ak);
		
		((TextView) findViewById(R.id.j7)).setText(StringTableDecoder.decodeString(9305));
		
		// A JSONException anywhere in this block skips setting the adapter, which leaves the list
		// empty; the back button listener after the catch is still set.
		try {
			items = new JSONArray(getIntent().getExtras().getString(StringTableDecoder.decodeString(9306)));
			String[] labels = new String[items.length()];
			String[] dates = new String[items.length()];
			
			for (int i = 0; i < items.length(); i++) {
				String value = items.getJSONObject(i).getString(StringTableDecoder.decodeString(9307));
				
				Log.i(StringTableDecoder.decodeString(9308), items.getJSONObject(i).getString(StringTableDecoder.decodeString(9309)));
				
				// Drops the last five characters, so the value needs at least five. With ten
				// characters, five remain, so the else branch keeps the first two and appends its
				// suffix. With seven characters, two remain and the first branch appends its own
				// suffix to both.
				value = value.substring(0, value.length() - 5);
				
				if (value.length() <= 3) {
					labels[i] = value + StringTableDecoder.decodeString(9310);
				} else {
					labels[i] = value.substring(0, value.length() - 3) + StringTableDecoder.decodeString(9311);
				}
				
				Log.i(StringTableDecoder.decodeString(9312), items.getJSONObject(i).getString(StringTableDecoder.decodeString(9313)) + StringTableDecoder.decodeString(9314) + value);
				
				try {
					// On a ParseException dates[i] stays null and the row is still added with a
					// null date.
					Date date = new SimpleDateFormat(StringTableDecoder.decodeString(9315)).parse(items.getJSONObject(i).getString(StringTableDecoder.decodeString(9316)));
					
					dates[i] = DateFormatter.forPattern(StringTableDecoder.decodeString(9317)).format(date);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			
			List data = new ArrayList();
			
			for (int i = 0; i < labels.length; i++) {
				Map datum = new HashMap();
				datum.put(StringTableDecoder.decodeString(9318), labels[i]);
				datum.put(StringTableDecoder.decodeString(9319), dates[i]);
				data.add(datum);
			}
			
			ImageTextListAdapter adapter = new ImageTextListAdapter(
									this, this, data,
									new String[] {StringTableDecoder.decodeString(9320), StringTableDecoder.decodeString(9321)},
									new int[] {R.id.tb, R.id.qj});
			getListView().setAdapter(adapter);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		((Button) findViewById(R.id.b5)).setOnClickListener(this);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// If getJSONObject throws, the detail screen still opens, just without the extra.
		Intent detailView = new Intent(this, HistoryDetailActivity.class);
		try {
			detailView.putExtra(StringTableDecoder.decodeString(9322), 
					items.getJSONObject(position).toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		startActivityForResult(detailView, 1);
	}
}
