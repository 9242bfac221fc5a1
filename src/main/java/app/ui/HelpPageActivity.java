/*
 * Displays a web page in the shared content container and passes one formatted amount text to
 * HelpPageClient. The amount comes from a value stored in SessionManager, cut to its last 11
 * characters, parsed as a BigDecimal and formatted with a fixed pattern.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class HelpPageActivity extends BaseActivity implements View.OnClickListener {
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
		headerText.setText(StringTableDecoder.decodeString(3364));
		
		Button backButton = (Button) findViewById(R.id.b5);
		backButton.setOnClickListener(this);
		
		SessionManager sessionManager = SessionManager.getInstance();
		// A null or non-numeric value makes the parse below throw during onCreate.
		String balanceString = sessionManager.getTimezone();
		
		DecimalFormat df = new DecimalFormat(StringTableDecoder.decodeString(3365));
		// Longer values keep only their last 11 characters, e.g. "123456789012345" becomes
		// "56789012345"; shorter values are parsed whole.
		String infoText = StringTableDecoder.decodeString(3366) + df.format(new BigDecimal(balanceString.length() > 11 ? balanceString.substring(balanceString.length() - 11) : balanceString)) + StringTableDecoder.decodeString(3367);
		
		WebView webView = (WebView) view.findViewById(R.id.a6u);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		// The client is created with the finished text and installed before loadUrl, so it sees
		// this page's load events.
		HelpPageClient helpPageClient = new HelpPageClient(this, infoText);
		
		webView.setWebViewClient(helpPageClient);
		webView.loadUrl(StringTableDecoder.decodeString(3368));
	}
}
