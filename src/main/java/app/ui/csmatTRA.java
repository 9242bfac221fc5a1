/*
 * Shows a closing message screen whose title, message and subtitle come from the launching
 * intent's extras. Leaving it by back or the d0 button marks the session as logged in and returns
 * RESULT_OK with a fixed extra, which the screens that started it handle in onActivityResult.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renlara.mb.R;

public class csmatTRA extends BaseActivity implements View.OnClickListener {

	@Override
	public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(io.codec.StringTableDecoder.decodeString(9117), io.codec.StringTableDecoder.decodeString(9118));
        SessionManager.getInstance().setLoggedIn(true);
        setResult(Activity.RESULT_OK, intent);
        finish();
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.d0) {
			onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hi);
		
		TextView a_ptitle = (TextView) findViewById(R.id.j7);
		TextView a_psub = (TextView) findViewById(R.id.mw);
		a_ptitle.setText(io.codec.StringTableDecoder.decodeString(9109));
		
		// Bundle.getBoolean gives false when the flag is missing, so a missing flag also swaps the
		// title.
		boolean eReceipt = getIntent().getExtras().getBoolean(io.codec.StringTableDecoder.decodeString(9110));
		if (!eReceipt)
			a_ptitle.setText(io.codec.StringTableDecoder.decodeString(9111));
		
		// This check runs after the flag check, so its title wins. It also hides the subtitle and
		// the mx text.
		if (getIntent().getExtras().containsKey(io.codec.StringTableDecoder.decodeString(9112))) {
			a_ptitle.setText(io.codec.StringTableDecoder.decodeString(9113));
			a_psub.setVisibility(View.GONE);
			
			TextView a_pchd = (TextView) findViewById(R.id.mx);
			a_pchd.setVisibility(View.GONE);
		}
		
		Button back = (Button) findViewById(R.id.d0);
		back.setOnClickListener(this);
		
		TextView a_pmsg = (TextView) findViewById(R.id.x5);
		a_pmsg.setText(getIntent().getExtras().getString(io.codec.StringTableDecoder.decodeString(9114)));

		if (getIntent().getExtras().containsKey(io.codec.StringTableDecoder.decodeString(9115))) {
			a_psub.setText(getIntent().getExtras().getString(io.codec.StringTableDecoder.decodeString(9116)));
		}
	}

}
