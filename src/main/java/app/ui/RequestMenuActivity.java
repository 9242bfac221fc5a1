/*
 * Shows a request menu: a back button and three PageButton objects that are exposed to the
 * JavaScript of a WebView page. The new choice opens NewRequestActivity directly. Pending and
 * history store their choice in requestType and send a URL through RequestTask, which is given
 * this activity as its callback. onResult then opens the matching list with the response. An OK
 * child result carrying either of two known extras is passed up to this activity's caller, and the
 * activity finishes.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;
import io.codec.StringTableDecoder;

public class RequestMenuActivity extends IdleTimeoutActivity 
                    implements View.OnClickListener, Callback<Object> {

	private Button newButton;
	private Button pendingButton;
	private Button historyButton;
	/**
	 * Set to 1 for pending or 2 for history before each request, because onResult reads it to pick
	 * the list screen.
	 */
	private int requestType;
	
	@Override
	public final void onResult(Object... params) {
		// The first callback argument is cast to String, so any other type throws
		// ClassCastException.
		String response = (String) params[0];
		
		// A list opens only if handleResponseAlt accepts the response and requestType is 1 or 2.
		if (AppUtils2.handleResponseAlt(response, this)) {
			if (requestType == 1) {
				Intent listView = new Intent(this, PendingListActivity.class);
				listView.putExtra(StringTableDecoder.decodeString(9353), response);
				// Both lists and the new-request screen use request code 1, so onActivityResult
				// treats their results alike.
				startActivityForResult(listView, 1);
			} else if (requestType == 2) {
				Intent listView = new Intent(this, HistoryListActivity.class);
				listView.putExtra(StringTableDecoder.decodeString(9354), response);
				startActivityForResult(listView, 1);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Whichever of the two extras is present decides which fixed key and value go back to this
		// activity's caller.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				if (data.getExtras().getString(StringTableDecoder.decodeString(9347)) != null) {
					Intent result = new Intent();
					result.putExtra(StringTableDecoder.decodeString(9348), StringTableDecoder.decodeString(9349));
					setResult(RESULT_OK, result);
					finish();
				} else if (data != null && data.getExtras() != null && 
						data.getExtras().getString(StringTableDecoder.decodeString(9350)) != null) {
					Intent result = new Intent();
					result.putExtra(StringTableDecoder.decodeString(9351), StringTableDecoder.decodeString(9352));
					setResult(RESULT_OK, result);
					finish();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.b5) {
			onBackPressed();
		} else if (v.equals(newButton)) {
			startActivityForResult(new Intent(this, NewRequestActivity.class), 1);
		} else if (v.equals(pendingButton)) {
			requestType = 1;
			
			String imei = AppUtils2.deviceId(this);
			
			// The URL is the fresh ServerConfig host, followed by the device id, timeout minutes,
			// session id and timezone in that order.
			StringBuilder url = new StringBuilder(new ServerConfig().apiHost)
					.append(StringTableDecoder.decodeString(9339))
					.append(imei)
					.append(StringTableDecoder.decodeString(9340))
					.append(timeoutMinutes)
					.append(StringTableDecoder.decodeString(9341))
					.append(sessionId)
					.append(StringTableDecoder.decodeString(9342))
					.append(SessionManager.getInstance().getTimezone());
			new RequestTask(this, this)
					.execute(url.toString(), 0);
		} else if (v.equals(historyButton)) {
			requestType = 2;
			
			String imei = AppUtils2.deviceId(this);
			
			// This has the same shape as the pending URL but uses its own path segments.
			StringBuilder url = new StringBuilder(new ServerConfig().apiHost)
			.append(StringTableDecoder.decodeString(9343))
			.append(imei)
			.append(StringTableDecoder.decodeString(9344))
			.append(timeoutMinutes)
			.append(StringTableDecoder.decodeString(9345))
			.append(sessionId)
			.append(StringTableDecoder.decodeString(9346))
			.append(SessionManager.getInstance().getTimezone());
			new RequestTask(this, this)
					.execute(url.toString(), 0);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.au);
		
		LinearLayout parentView = (LinearLayout) findViewById(R.id.qb);
		
		LayoutInflater inflater = getLayoutInflater();
		// The layout is inflated without a parent, so addView supplies its layout params.
		View child = inflater.inflate(R.layout.i5, null);
		parentView.addView(child);
		
		((TextView) findViewById(R.id.j7)).setText(StringTableDecoder.decodeString(9334));
		((Button) findViewById(R.id.b5)).setOnClickListener(this);
		
		// These buttons are never added to the layout and serve only as click targets, which
		// onClick tells apart by identity.
		newButton = new PageButton(this);
		newButton.setOnClickListener(this);
		pendingButton = new PageButton(this);
		pendingButton.setOnClickListener(this);
		historyButton = new PageButton(this);
		historyButton.setOnClickListener(this);
		
		WebView menuView = (WebView) child.findViewById(R.id.a6u);
		// Alpha 1 of 255 makes the WebView background almost fully transparent.
		menuView.setBackgroundColor(Color.argb(1, 0, 0, 0));
		menuView.loadUrl(StringTableDecoder.decodeString(9335));
		menuView.getSettings().setJavaScriptEnabled(true);
		
		// Each button is bound under its own name so that page script can call it.
		menuView.addJavascriptInterface(newButton, StringTableDecoder.decodeString(9336));
		menuView.addJavascriptInterface(pendingButton, StringTableDecoder.decodeString(9337));
		menuView.addJavascriptInterface(historyButton, StringTableDecoder.decodeString(9338));
	}
}
