/*
 * Shows terms loaded into a WebView and lets the user continue only after ticking the agree
 * checkbox. The next button and the support link each start a child activity with request code 1.
 * onActivityResult forwards either recognized reply to this activity's caller before finishing.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class TermsActivity extends IdleTimeoutActivity implements View.OnClickListener{

	private CheckBox agreeCheck;
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//if called activity returns RESULT_OK
		if (RESULT_OK == resultCode && 1 == requestCode) {
			if (null != data && null != data.getExtras()) {
				// Either recognized extra is replaced by a fresh Intent with a fixed extra, set as
				// the result, and the activity finishes so the outcome travels up the chain.
				if(null != data.getExtras().getString(StringTableDecoder.decodeString(724))){
					data = new Intent();
					data.putExtra(StringTableDecoder.decodeString(725), StringTableDecoder.decodeString(726));
					setResult(RESULT_OK, data);
					finish();
				}else if(null != data.getExtras().getString(StringTableDecoder.decodeString(727))){
					data = new Intent();
					data.putExtra(StringTableDecoder.decodeString(728), StringTableDecoder.decodeString(729));
					setResult(RESULT_OK, data);
					finish();
				}
			}
		}
	}
	
	public void onClick(View v) {
		if (v.getId() == R.id.cg || v.getId() == R.id.b5) {
			onBackPressed();
		}else if(v.getId() == R.id.a9){
			Intent supportIntent=new Intent(TermsActivity.this,ComplaintFormActivity.class);
			startActivityForResult(supportIntent,1);
		}else if(v.getId() == R.id.d1){
			// Clicks while the box is unticked do nothing.
			if(agreeCheck.isChecked()){
				Intent newCardIntent = new Intent(TermsActivity.this, csmaDSA.class);
				startActivityForResult(newCardIntent, 1);
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cq);
		WebView termsWebView = (WebView) (findViewById(R.id.v7));
		termsWebView.loadUrl(StringTableDecoder.decodeString(722));
		((TextView) (findViewById(R.id.j7))).setText(getResources()
				.getString(R.string.k8));
		Button nextButton = (Button) (findViewById(R.id.d1));
		nextButton.setOnClickListener(this);
		(((Button) (findViewById(R.id.b5)))).setOnClickListener(this);
		(((Button) (findViewById(R.id.cg)))).setOnClickListener(this);
		agreeCheck=(CheckBox)(findViewById(R.id.dy));
		// The checkbox listener is given nextButton as well as this activity; the agree rule
		// itself is enforced in onClick.
		agreeCheck.setOnClickListener(new CheckBackgroundListener(this, nextButton));
		TextView support=(TextView)(findViewById(R.id.a9));
		// The support text is rendered from HTML and stored as spannable; its clicks go to
		// onClick's a9 branch, which opens the complaint form.
		support.setText(Html.fromHtml(StringTableDecoder.decodeString(723)),TextView.BufferType.SPANNABLE);
		support.setOnClickListener(this);
	}

}
