/*
 * Displays a web page in the shared content container and registers a JavaScript bridge on it.
 * Page script calls showPage with a name; the bridge maps four known names to intents with fixed
 * actions and URIs and ignores any other name.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class FaqActivity extends IdleTimeoutActivity implements View.OnClickListener {
	private final class PageBridge {
		Context context;
		
		PageBridge(Context context) {
			super();
			this.context = context;
		}
		
		@JavascriptInterface
		public final void showPage(String pageName) {
			Intent intent;
			
			// Names are compared in order; the first three build an intent and fall through to the
			// single startActivity at the end, the fourth starts its own intent and returns, and
			// an unknown name returns without starting anything.
			if (StringTableDecoder.decodeString(3340).equals(pageName)) {
				intent = new Intent(StringTableDecoder.decodeString(3341), Uri.parse(StringTableDecoder.decodeString(3342)));
			} else if (StringTableDecoder.decodeString(3343).equals(pageName)) {
				intent = new Intent(StringTableDecoder.decodeString(3344), Uri.parse(StringTableDecoder.decodeString(3345)));
			} else if (StringTableDecoder.decodeString(3346).equals(pageName)) {
				intent = new Intent(StringTableDecoder.decodeString(3347), Uri.parse(StringTableDecoder.decodeString(3348)));
			} else if (StringTableDecoder.decodeString(3349).equals(pageName)) {
				Intent newIntent = new Intent(StringTableDecoder.decodeString(3350), Uri.parse(StringTableDecoder.decodeString(3351)));
				FaqActivity.this.startActivity(newIntent);
				
				return;
			} else {
				return;
			}
			
			FaqActivity.this.startActivity(intent);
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
		setContentView(R.layout.aq);
		
		LinearLayout contentContainer = (LinearLayout) findViewById(R.id.qb);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.i5, null);
		contentContainer.addView(view);
		
		TextView headerText = (TextView) findViewById(R.id.j7);
		headerText.setText(StringTableDecoder.decodeString(3352));
		
		Button backButton = (Button) findViewById(R.id.b5);
		backButton.setOnClickListener(this);
		
		WebView webView = (WebView) view.findViewById(R.id.a6u);
		
		PageBridge pageBridge = new PageBridge(this);
		// Registered before loadUrl, because an injected object becomes visible to page script
		// only on a load that follows the call.
		webView.addJavascriptInterface(pageBridge, StringTableDecoder.decodeString(3353));
		
		webView.loadUrl(StringTableDecoder.decodeString(3354));
		
		// Script must be enabled for the page to call the bridge.
		webView.getSettings().setJavaScriptEnabled(true);
	}
}
