/*
 * Displays a web page in the shared content container and passes a bill-detail text to
 * HelpPageClient. The text wraps a value stored in SessionManager, cut to its last 11 characters,
 * parsed as a BigDecimal and formatted with a fixed pattern.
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

public class InfoPageActivity extends BaseActivity implements View.OnClickListener {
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
		headerText.setText(StringTableDecoder.decodeString(3357));

		Button backButton = (Button) findViewById(R.id.b5);
		backButton.setOnClickListener(this);
		
		SessionManager sessionManager = SessionManager.getInstance();
		// A null or non-numeric value makes the parse below throw during onCreate.
		String balanceString = sessionManager.getTimezone();
		
		DecimalFormat df = new DecimalFormat(StringTableDecoder.decodeString(3358));
		// E.g. "0000000012500" (13 characters) keeps "00000012500" and is formatted as 12500.
		String billDetailText = StringTableDecoder.decodeString(3359) + df.format(new BigDecimal(balanceString.length() > 11 ? balanceString.substring(balanceString.length() - 11) : balanceString)) + StringTableDecoder.decodeString(3360);
		
		WebView webView = (WebView) view.findViewById(R.id.a6u);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// A wide viewport lets the page's viewport meta tag set the layout width instead of the
		// WebView's own width.
		webSettings.setUseWideViewPort(true);
		
		HelpPageClient infoPageClient = new HelpPageClient(this, billDetailText);
		webView.setWebViewClient(infoPageClient);
		webView.loadUrl(StringTableDecoder.decodeString(3361));
	}
}
