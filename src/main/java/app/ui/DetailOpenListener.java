package app.ui;

import android.content.Intent;
import android.view.View;

import io.codec.StringTableDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens csmaBWVA (the web page screen) with the holder's trimmed text packed into one JSON object and sent as a
 * string extra. If the put fails, it is only logged, and the extra can carry an empty object.
 */
final class DetailOpenListener implements View.OnClickListener {

	final ContentAdapter.ContentViewHolder	holder;
	final ContentAdapter					adapter;

	DetailOpenListener(ContentAdapter contentAdapter, ContentAdapter.ContentViewHolder viewHolder) {
		adapter = contentAdapter;
		holder = viewHolder;
	}

	@Override
	public final void onClick(View view) {
		Intent detailIntent;
		detailIntent = new Intent(adapter.context, csmaBWVA.class);
		JSONObject detailData;
		detailData = new JSONObject();
		try {
			detailData.put(StringTableDecoder.decodeString(3474), holder.contentView.getText().toString().trim());
		} catch (JSONException jsonErr) {
			jsonErr.printStackTrace();
		}
		detailIntent.putExtra(StringTableDecoder.decodeString(3475), detailData.toString());
		adapter.context.startActivity(detailIntent);
	}
}
