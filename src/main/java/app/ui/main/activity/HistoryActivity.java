/*
 * Turns a JSON array from the launching intent into Transaction objects and shows them through
 * HistoryAdapter. Each object supplies an id, phone, amount, date and label. Tapping a row builds
 * a URL from the server host, the inherited userId and sessionId, the device id and that row's id,
 * then runs RequestTask. On success, onResult opens DetailActivity with the reply. The items list
 * built in onCreate also backs the adapter, so a clicked position indexes straight into it.
 */
package app.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.Callback;
import app.ui.RequestTask;
import app.ui.Transaction;

import com.app.mobile.activity.BaseListActivity;
import com.renlara.mb.R;
import com.renlara.mb.component.HistoryAdapter;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HistoryActivity extends BaseListActivity implements View.OnClickListener, Callback<Object> {
	
	private String responseJson;
	private List<Transaction> items;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LayoutInflater inflater = getLayoutInflater();
		// Inflated with no parent and set as the whole content view.
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.a6, null);
		setContentView(layout);
		
		TextView title = (TextView) layout.findViewById(R.id.j7);		
		title.setText(StringTableDecoder.decodeString(4599));
		
		Button button = (Button) findViewById(R.id.b5);
		button.setOnClickListener(this);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
				
		String key = StringTableDecoder.decodeString(4600);
		
		responseJson = bundle.getString(key);
		
		items = new ArrayList<Transaction>();
		
		try {
			// If the extra is not a JSON array, the outer catch logs it and an empty list is
			// shown.
			JSONArray json = new JSONArray(responseJson);
			
			for (int i = 0; i < json.length(); i++) {
				Transaction item = new Transaction();
				
				// A row whose date does not parse is left out, as the list cannot show it without
				// one; the rows after it are kept.
				SimpleDateFormat formatter = new SimpleDateFormat(StringTableDecoder.decodeString(4601));
				
				try {
					long id = json.getJSONObject(i).getLong(StringTableDecoder.decodeString(4602));
					item.setId(id);
					
					String phone = json.getJSONObject(i).getString(StringTableDecoder.decodeString(4603));
					item.setPhone(phone);
					
					// Read as a string and turned into a BigDecimal, so decimal digits are kept
					// exactly rather than rounded as a double would be.
					BigDecimal amount = new BigDecimal(json.getJSONObject(i).getString(StringTableDecoder.decodeString(4604)));
					item.setAmount(amount);		
					
					Date date = formatter.parse(json.getJSONObject(i).getString(StringTableDecoder.decodeString(4605)));
					
					item.setDate(date);
					
					String label = json.getJSONObject(i).getString(StringTableDecoder.decodeString(4606));
					item.setLabel(label);
				} catch (JSONException e) {
					Log.e(StringTableDecoder.decodeString(4607), e.getMessage());
				} catch (ParseException e) {
					Log.e(StringTableDecoder.decodeString(4609), e.getMessage());
					continue;
				}
				
				items.add(item);
			}
		} catch (JSONException e) {
			// Reached only when the array itself fails to parse; the adapter is still set with
			// whatever list exists.
			Log.e(StringTableDecoder.decodeString(4608), e.getMessage());
		}
		
		ListAdapter adapter = new HistoryAdapter(items, this);
		setListAdapter(adapter);
	}
	
	@Override
	public final void onResult(Object... result) {
		// The first result is taken as the reply text; when handleResponseAlt returns false,
		// nothing opens.
		String response = (String) result[0];
		
		boolean success = AppUtils2.handleResponseAlt(response, this);
		
		if (success) {
			Intent intent = new Intent(this, DetailActivity.class);
			intent.putExtra(StringTableDecoder.decodeString(4614), response);
			startActivityForResult(intent, 1);
		}
	}
	
	@Override
	protected void onListItemClick(ListView listView, View view, int position, long id) {
		String did = AppUtils2.deviceId(this);
		
		// The position matches the list index because the adapter was built from this same list.
		Transaction item = items.get(position);
		
		String url;
		
		StringBuilder path = new StringBuilder();
		
		ServerConfig serverConfig = new ServerConfig();
		
		// URL order: host, fixed segment, userId, sessionId, device id, then the transaction id as
		// the last value.
		path.append(serverConfig.apiHost);
		path.append(StringTableDecoder.decodeString(4610));
		path.append(String.valueOf(userId));
		path.append(StringTableDecoder.decodeString(4611));
		path.append(sessionId);
		path.append(StringTableDecoder.decodeString(4612));
		path.append(did);
		path.append(StringTableDecoder.decodeString(4613));
		path.append(String.valueOf(item.getId()));
		
		url = path.toString();
		
		// This activity is the callback, so the reply arrives in onResult above.
		new RequestTask(this, this).execute(url, Integer.valueOf(0));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.b5) {
			onBackPressed();
		}
	}
}
