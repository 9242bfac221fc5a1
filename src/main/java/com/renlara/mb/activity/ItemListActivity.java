/*
 * Shows a list built from a JSON array passed in the launching intent, one row per object, each
 * with an integer code and a text label. A tap records the chosen entry and sends a request
 * carrying the user fields, the device id and that entry's code; the reply comes back through
 * onResult. A reply accepted by AppUtils2.handleResponseAlt opens PaymentConfirmActivity with the
 * reply text plus the chosen label and code, under request code 1. onActivityResult then relays
 * that screen's outcome to this screen's caller and closes. selectedItem is the state that links
 * the tap to the reply.
 */
package com.renlara.mb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.Callback;
import app.ui.RequestTask;
import app.ui.StringPair;

import com.app.mobile.activity.BaseLoggingListActivity;
import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lists entries parsed from a JSON array extra. Tapping one requests its details and opens
 * PaymentConfirmActivity with the reply.
 */
public class ItemListActivity extends BaseLoggingListActivity implements View.OnClickListener, Callback<Object>
{

	/**
	 * Filled once in onCreate and handed to the adapter, so row positions match the array indexes.
	 */
	private List<StringPair> items;

	/**
	 * Set on each tap before the request is sent; onResult reads whichever entry was tapped last.
	 */
	private StringPair selectedItem;

	@Override
	public void onClick(View v)
	{
		// Only the back button is routed here; list taps go through onListItemClick instead.
		if (v.getId() == R.id.b5)
		{
			onBackPressed();
		}
	}

	@Override
	public final void onResult(Object... response)
	{
		String responseStr = (String) response[0];
		StringTableDecoder.decodeString(6990);
		boolean isValid = AppUtils2.handleResponseAlt(responseStr, this);

		if (isValid)
		{
			Intent detailsIntent = new Intent(this, PaymentConfirmActivity.class);
			detailsIntent.putExtra(StringTableDecoder.decodeString(6991), responseStr);
			detailsIntent.putExtra(StringTableDecoder.decodeString(6992), selectedItem.getLabel());
			detailsIntent.putExtra(StringTableDecoder.decodeString(6993), selectedItem.getCode());
			// Request code 1 is the value onActivityResult checks before relaying a result.
			startActivityForResult(detailsIntent, 1);

			Log.i(StringTableDecoder.decodeString(6994), responseStr);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		String homeKey = StringTableDecoder.decodeString(6984);
		String backKey = StringTableDecoder.decodeString(6987);

		// A RESULT_OK from PaymentConfirmActivity is passed up with a marker. The first key found
		// wins, and this screen then closes.
		if (requestCode == 1 && resultCode == RESULT_OK)
		{
			if (data != null && data.getExtras() != null)
			{
				if (data.getExtras().getString(homeKey) != null)
				{
					Intent resultIntent = new Intent();
					resultIntent.putExtra(StringTableDecoder.decodeString(6985), StringTableDecoder.decodeString(6986));
					setResult(RESULT_OK, resultIntent);
					finish();
				}
				else if (data.getExtras().getString(backKey) != null)
				{
					Intent resultIntent = new Intent();
					resultIntent.putExtra(StringTableDecoder.decodeString(6988), StringTableDecoder.decodeString(6989));
					setResult(RESULT_OK, resultIntent);
					finish();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LinearLayout topLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.a6, null);
		setContentView(topLayout);

		TextView pageTitle = (TextView) findViewById(R.id.j7);
		pageTitle.setText(getString(R.string.fp));
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		items = new ArrayList<StringPair>();
		String objectArrayString = bundle.getString(StringTableDecoder.decodeString(6976));

		try
		{
			JSONArray objectArray = new JSONArray(objectArrayString);

			for (int i = 0; i < objectArray.length(); i++)
			{
				StringPair stringPair = new StringPair();
				// The integer code is stored as text, e.g. 42 becomes "42", so it can be appended
				// to the request URL as it is.
				stringPair.setCode(String.valueOf(objectArray.getJSONObject(i)
					.getInt(StringTableDecoder.decodeString(6977))));
				stringPair.setLabel(objectArray.getJSONObject(i)
					.getString(StringTableDecoder.decodeString(6978)));
				items.add(stringPair);
			}
		} catch (JSONException e)
		{
			// A malformed object stops the loop, but entries parsed before the failure stay in the
			// list, so the screen may show fewer rows or none.
			Log.e(StringTableDecoder.decodeString(6979), e.getMessage());
		}

		setListAdapter(new ItemAdapter(this, items));
		// Typing on the list filters the rows through the adapter's filter.
		getListView().setTextFilterEnabled(true);

		View btn = (Button) findViewById(R.id.b5);
		btn.setOnClickListener(this);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{

		// The entry is read from the adapter rather than from items, so a filtered list still
		// yields the row the user actually saw.
		selectedItem = (StringPair) getListAdapter().getItem(position);

		String deviceId = AppUtils2.deviceId(this);

		StringBuilder buffer = new StringBuilder(new ServerConfig().apiHost);

		buffer.append(StringTableDecoder.decodeString(6980)).append(userId2);
		buffer.append(StringTableDecoder.decodeString(6981)).append(userName2);
		buffer.append(StringTableDecoder.decodeString(6982)).append(deviceId);
		buffer.append(StringTableDecoder.decodeString(6983)).append(selectedItem.getCode());
		RequestTask requestTask = new RequestTask(this, this);
		// Runs asynchronously; this activity is both the context and the Callback, so the reply
		// arrives in onResult.
		requestTask.execute(buffer.toString(), 0);

	}

	/**
	 * Renders each entry by its label only; the code is never displayed.
	 */
	private final class ItemAdapter extends ArrayAdapter<StringPair>
	{

		public ItemAdapter(Context context, List<StringPair> items1)
		{

			super(context, R.layout.br, items1);
		}

		@Override
		public final View getView(int pos, View theConvertView, ViewGroup parent)
		{
			View convertView = theConvertView;
			// Recycled rows are reused, and a new row is inflated only when none is offered.
			if (convertView == null)
			{
				convertView = getLayoutInflater().inflate(R.layout.br, null);
			}

			StringPair item = getItem(pos);

			if (item != null)
			{
				TextView textView = (TextView) convertView.findViewById(R.id.rn);
				if (textView != null)
				{
					textView.setText(item.getLabel());
				}

			}
			// The background is applied to every row, recycled or new, so a reused row never keeps
			// a different background.
			convertView.setBackgroundResource(R.color.fl);
			return convertView;
		}

	}

}
