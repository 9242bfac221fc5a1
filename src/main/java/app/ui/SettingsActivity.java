/*
 * Shows a version label and a web page whose script can open the complaint form or the FAQ screen
 * through a bridge. Both child screens are started with request code 1. When one returns RESULT_OK
 * carrying either of two recognized extras, this activity passes a matching fixed extra to its own
 * caller and finishes. The version lookup and all WebView setup share a single try block.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
	private final class PageBridge {
		Context context;
		
		PageBridge(Context context) {
			super();
			this.context = context;
		}
		
		@JavascriptInterface
		public final void showPage(String pageName) {
			// Only two page names are recognized; any other name does nothing.
			if (StringTableDecoder.decodeString(3294).equals(pageName)) {
				Intent intent = new Intent(SettingsActivity.this, ComplaintFormActivity.class);
				SettingsActivity.this.startActivityForResult(intent, 1);
			} else if (StringTableDecoder.decodeString(3295).equals(pageName)) {
				Intent intent = new Intent(SettingsActivity.this, FaqActivity.class);
				SettingsActivity.this.startActivityForResult(intent, 1);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 matches both launches in the bridge, so results from either child are
		// handled alike.
		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			if (data != null && data.getExtras() != null) {
				Bundle results = data.getExtras();
				
				// The first key found wins; each branch returns a fixed extra with RESULT_OK and
				// finishes, passing the outcome on to whichever activity started this one.
				if (results.getString(StringTableDecoder.decodeString(3302)) != null) {
					Intent newIntent = new Intent();
					newIntent.putExtra(StringTableDecoder.decodeString(3303), StringTableDecoder.decodeString(3304));
					setResult(Activity.RESULT_OK, newIntent);
					finish();
				} else if (results.getString(StringTableDecoder.decodeString(3305)) != null) {
					Intent newIntent = new Intent();
					newIntent.putExtra(StringTableDecoder.decodeString(3306), StringTableDecoder.decodeString(3307));
					setResult(Activity.RESULT_OK, newIntent);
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
		setContentView(R.layout.es);
		
		LinearLayout contentContainer = (LinearLayout) findViewById(R.id.qb);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.i5, null);
		contentContainer.addView(view);
		
		TextView headerText = (TextView) findViewById(R.id.j7);
		headerText.setText(StringTableDecoder.decodeString(3296));

		Button backButton = (Button) findViewById(R.id.b5);
		backButton.setOnClickListener(this);
		
		TextView versionText = (TextView) findViewById(R.id.a4_);
		
		// If getPackageInfo throws NameNotFoundException, the rest of the block, including the
		// WebView setup, is skipped and only the stack trace is printed.
		try {
			versionText.setText(StringTableDecoder.decodeString(3297) + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
			
			ServerConfig serverConfig = new ServerConfig();
			
			// When the API path contains a fixed substring, the label is overwritten to show
			// versionCode instead of versionName.
			if (serverConfig.apiPath.indexOf(StringTableDecoder.decodeString(3298)) >= 0) {
				versionText.setText(StringTableDecoder.decodeString(3299) + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
			}
			
			WebView webView = (WebView) view.findViewById(R.id.a6u);
			PageBridge pageBridge = new PageBridge(this);
			// The bridge is registered before loadUrl so the loaded page can see it.
			webView.addJavascriptInterface(pageBridge, StringTableDecoder.decodeString(3300));
			
			PageFinishedNoOpClient pageFinishedClient = new PageFinishedNoOpClient(this);
			webView.setWebViewClient(pageFinishedClient);
			webView.loadUrl(StringTableDecoder.decodeString(3301));
			
			webView.getSettings().setJavaScriptEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
