/*
 * SimpleAdapter for InfoListActivity that builds each row from layout gy, shows its container, and
 * loads a WebView with one of three decoded URLs chosen from SessionManager values.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.renlara.mb.R;

import java.util.List;

final class WebViewAdapter extends SimpleAdapter {

	final InfoListActivity owner;

	WebViewAdapter(InfoListActivity owner, Context context, List data,
				   String[] from, int[] to) {
		super(context, data, R.layout.gy, from, to);
		this.owner = owner;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		LinearLayout container = (LinearLayout) row.findViewById(R.id.kt);
		// Each getView call overwrites owner.container, so it points at the most recently built
		// row.
		owner.container = container;
		owner.container.setVisibility(View.VISIBLE);

		WebView webView = (WebView) row.findViewById(R.id.v7);
		String url;
		// getImei is checked first. Only if it fails to match is getUserCountry compared; any
		// other case gets the third URL.
		String localeId = SessionManager.getInstance().getImei();
		if (localeId.equals(io.codec.StringTableDecoder.decodeString(711))) {
			url = io.codec.StringTableDecoder.decodeString(712);
		} else if (SessionManager.getInstance().getUserCountry()
				.equals(io.codec.StringTableDecoder.decodeString(713))) {
			url = io.codec.StringTableDecoder.decodeString(714);
		} else {
			url = io.codec.StringTableDecoder.decodeString(715);
		}
		webView.loadUrl(url);
		return row;
	}
}
