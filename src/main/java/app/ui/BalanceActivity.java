/*
 * Shows a web page inside the shared content container and hands it two balance texts built from a
 * value stored in SessionManager. That value is cut to its last 11 characters, parsed as a
 * BigDecimal and formatted with one pattern, then both texts go to a PageFinishedClient that is
 * installed before the page loads.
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

public class BalanceActivity extends BaseActivity implements View.OnClickListener {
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
		headerText.setText(StringTableDecoder.decodeString(3274));

		Button backButton = (Button) findViewById(R.id.b5);
		backButton.setOnClickListener(this);
		
		SessionManager sessionManager = SessionManager.getInstance();
		// The value is parsed as a number below, so a null or non-numeric value makes onCreate
		// throw.
		String balanceString = (String) sessionManager.getTimezone();
		
		DecimalFormat df = new DecimalFormat(StringTableDecoder.decodeString(3275));
		// Only the last 11 characters are kept: e.g. "0000000012500" (13 characters) becomes
		// "00000012500", parsed as 12500. Both texts format the same number and differ only in the
		// fixed strings around it.
		String primaryBalanceText = StringTableDecoder.decodeString(3276) + df.format(new BigDecimal(balanceString.length() > 11 ? balanceString.substring(balanceString.length() - 11) : balanceString)) + StringTableDecoder.decodeString(3277);
		String secondaryBalanceText = StringTableDecoder.decodeString(3278) + df.format(new BigDecimal(balanceString.length() > 11 ? balanceString.substring(balanceString.length() - 11) : balanceString)) + StringTableDecoder.decodeString(3279);
		
		WebView webView = (WebView) view.findViewById(R.id.a6u);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		
		// The client is set before loadUrl so it receives the load events of this page.
		PageFinishedClient pageFinishedClient = new PageFinishedClient(this, primaryBalanceText, secondaryBalanceText);
		webView.setWebViewClient(pageFinishedClient);
		webView.loadUrl(StringTableDecoder.decodeString(3280));
	}
}
