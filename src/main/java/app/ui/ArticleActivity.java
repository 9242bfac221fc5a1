/*
 * Shows one of four web pages in a WebView, choosing the header text and page address from
 * whichever extra the launching intent carries. onCreate wires the close button, hides the detail
 * bar, registers a JavaScript bridge, picks a branch and then loads the page. Script in the page
 * can call the bridge's showPage to have the activity start an outside intent.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class ArticleActivity extends IdleTimeoutActivity implements View.OnClickListener {
	/**
	 * Object handed to the WebView; its annotated method can be called from page script under the
	 * name registered in onCreate.
	 */
	private final class PageBridge {
		Context context;
		
		PageBridge(Context context) {
			super();
			this.context = context;
		}
		
		@JavascriptInterface
		public final void showPage(String pageName) {
			// Only one page name is recognized and any other name does nothing; the intent is
			// started through the outer activity, not the stored context.
			if (StringTableDecoder.decodeString(3281).equals(pageName)) {
				Intent intent = new Intent(StringTableDecoder.decodeString(3282), Uri.parse(StringTableDecoder.decodeString(3283)));
				ArticleActivity.this.startActivity(intent);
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
		setContentView(R.layout.av);
		
		TextView headerText = (TextView) findViewById(R.id.j7);
		
		LinearLayout detailBar = (LinearLayout) findViewById(R.id.vr);
		detailBar.setVisibility(View.GONE);
		
		Button closeButton = (Button) findViewById(R.id.b5);
		closeButton.setOnClickListener(this);
		
		WebView webView = (WebView) findViewById(R.id.a6u);
		// An alpha of 1 out of 255 makes the background almost fully transparent, so the layout
		// behind shows through.
		webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
		webView.setVerticalScrollBarEnabled(true);
		
		PageBridge pageBridge = new PageBridge(this);
		webView.addJavascriptInterface(pageBridge, StringTableDecoder.decodeString(3284));
		
		String urlParam;
		
		// Extras are tested in order, so if several are present the first match wins; with none of
		// them the final branch supplies the default page.
		if (getIntent().hasExtra(StringTableDecoder.decodeString(3285))) {
			headerText.setText(StringTableDecoder.decodeString(3286));
			urlParam = StringTableDecoder.decodeString(3287);
		} else if (getIntent().hasExtra(StringTableDecoder.decodeString(3288))) {
			headerText.setText(getResources().getString(R.string.nw));
			urlParam = StringTableDecoder.decodeString(3289);
		} else if (getIntent().hasExtra(StringTableDecoder.decodeString(3290))) {
			headerText.setText(getResources().getString(R.string.nc));
			
			float density = getResources().getDisplayMetrics().density;
			// Thirty density-independent pixels are converted to pixels for the right padding,
			// e.g. a density of 2.0 gives 60 px.
			headerText.setPadding(0, 0, (int) (30 * density), 0);
			
			urlParam = StringTableDecoder.decodeString(3291);
		} else {
			headerText.setText(StringTableDecoder.decodeString(3292));
			
			float density = getResources().getDisplayMetrics().density;
			headerText.setPadding(0, 0, (int) (30 * density), 0);
			
			urlParam = StringTableDecoder.decodeString(3293);
		}
		
		webView.loadUrl(urlParam);
		
		// Script must be enabled for the page to reach the bridge registered above.
		webView.getSettings().setJavaScriptEnabled(true);
	}
}
