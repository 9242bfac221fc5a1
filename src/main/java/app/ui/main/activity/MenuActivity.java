/*
 * Shows a menu with a limit text taken from the session's region string and two actions, a request
 * text and an action button. Each action either sends a request built from the server host, device
 * id, userId and sessionId and records its name in action, or, for the button, opens TermsActivity
 * when the launching intent carries a certain extra. onResult reads action to pick the next
 * screen, and the limit parsed at construction chooses between WithdrawActivity and
 * PhotoFormActivity. When a screen started with request code 1 returns RESULT_OK and one of two
 * extras, this screen returns RESULT_OK too and finishes. Back presses are ignored.
 */
package app.ui.main.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.Callback;
import app.ui.IdleTimeoutActivity;
import app.ui.PaymentActivity;
import app.ui.RequestTask;
import app.ui.SessionManager;
import app.ui.TermsActivity;
import app.ui.WithdrawActivity;

import com.renlara.mb.R;
import com.renlara.mb.activity.PhotoFormActivity;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

public class MenuActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {
	
	private TextView titleView;
	private TextView subtitleView;
	private TextView amountView;
	
	private TextView requestView;
	
	private Button actionButton;
	
	ImageView avatarView;
	
	String action;
	
	/**
	 * Used only as the threshold that userLimit2 is compared against in onResult.
	 */
	private int timeout = 15000;
	
	/**
	 * Computed when the object is constructed, before onCreate, so SessionManager must already
	 * hold a non-null region at that point.
	 */
	private String userLimit = SessionManager.getInstance().getRegion().replace(StringTableDecoder.decodeString(4615), StringTableDecoder.decodeString(4616));
	
	/**
	 * Another replacement and a trim must leave only an integer; otherwise Integer.parseInt throws
	 * during construction and the screen cannot be created.
	 */
	private int userLimit2 = Integer.parseInt(userLimit.replace(StringTableDecoder.decodeString(4617), StringTableDecoder.decodeString(4618)).trim());
	
	/**
	 * Left empty so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}
	
	@Override
	public void onClick(View v) {
		// URL order for both requests: host, two fixed segments, device id, userId, sessionId.
		if (v.getId() == R.id.a3z) {			
			String did = AppUtils2.deviceId(this);
			
			StringBuilder path = new StringBuilder();
			
			try {
				ServerConfig serverConfig = new ServerConfig();
				
				path.append(serverConfig.apiHost);
				path.append(StringTableDecoder.decodeString(4623));
				path.append(StringTableDecoder.decodeString(4624));
				path.append(did);
				path.append(StringTableDecoder.decodeString(4625));
				path.append(userId);
				path.append(StringTableDecoder.decodeString(4626));
				path.append(sessionId);
				
				String url = path.toString();
				
				new RequestTask(this, this).execute(url, Integer.valueOf(0));
				
				// Records which request is pending; onResult compares it with its own decoded
				// strings to decide what to open.
				action = StringTableDecoder.decodeString(4627);
				
			} catch (Exception e) {
				
			}
		} else if (v.getId() == R.id.cl) {
			// With this extra present, the button opens the terms screen directly and sends no
			// request.
			if (getIntent().getExtras() != null && getIntent().getExtras().getString(StringTableDecoder.decodeString(4628)) != null) {
				Intent intent = new Intent(this, TermsActivity.class);
				startActivityForResult(intent, 1);
			} else {
				String did = AppUtils2.deviceId(this);
				
				StringBuilder path = new StringBuilder();
				
				try {
					ServerConfig serverConfig = new ServerConfig();
					
					path.append(serverConfig.apiHost);
					path.append(StringTableDecoder.decodeString(4629));
					path.append(StringTableDecoder.decodeString(4630));
					path.append(did);
					path.append(StringTableDecoder.decodeString(4631));
					path.append(userId);
					path.append(StringTableDecoder.decodeString(4632));
					path.append(sessionId);
					
					String url = path.toString();
					
					new RequestTask(this, this).execute(url, Integer.valueOf(0));
					
					// An exception in the try skips this assignment, so action keeps its previous
					// value.
					action = StringTableDecoder.decodeString(4633);
					
				} catch (Exception e) {
					
				}
			}
		}
	}
	
	@Override
	public final void onResult(Object... result) {
		String response = (String) result[0];
		
		boolean success = AppUtils2.handleResponseAlt(response, this);
		
		if (success) {
			// The first action opens PaymentActivity with the reply attached.
			if (StringTableDecoder.decodeString(4634).equals(action)) {
				Intent intent = new Intent(this, PaymentActivity.class);
				intent.putExtra(StringTableDecoder.decodeString(4635), response);
				startActivityForResult(intent, 1);
			} else if (StringTableDecoder.decodeString(4636).equals(action)) {
				// The two branches cover every value, so one screen always opens for this action.
				// For example, 14999 opens WithdrawActivity and 15000 opens PhotoFormActivity.
				if (userLimit2 < timeout) {
					Intent intent = new Intent(this, WithdrawActivity.class);
					startActivityForResult(intent, 1);
				} else if (userLimit2 >= timeout) {
					Intent intent = new Intent(this, PhotoFormActivity.class);
					intent.putExtra(StringTableDecoder.decodeString(4637), StringTableDecoder.decodeString(4638));
					startActivityForResult(intent, 1);
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK for request code 1 is handled; the two branches check different extras
		// but both set an extra on a new intent, return RESULT_OK and finish.
		if (resultCode == RESULT_OK && requestCode == 1) {
			if (data != null && data.getExtras() != null && data.getExtras().getString(StringTableDecoder.decodeString(4639)) != null) {
				Intent intent = new Intent();
				intent.putExtra(StringTableDecoder.decodeString(4640), StringTableDecoder.decodeString(4641));
				setResult(RESULT_OK, intent);
				
				finish();
			} else if (data != null && data.getExtras() != null && data.getExtras().getString(StringTableDecoder.decodeString(4642)) != null) {
				Intent intent = new Intent();
				intent.putExtra(StringTableDecoder.decodeString(4643), StringTableDecoder.decodeString(4644));
				setResult(RESULT_OK, intent);
				
				finish();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.di); 
		
		// Gives action a starting value before any click.
		action = StringTableDecoder.decodeString(4619);
		
		avatarView = (ImageView) findViewById(R.id.q3);
		
		titleView = (TextView) findViewById(R.id.a4p);
		subtitleView = (TextView) findViewById(R.id.a4c);
		amountView = (TextView) findViewById(R.id.a4a);
		// Shows userLimit after one replacement, not the integer form used for the comparison.
		amountView.setText(StringTableDecoder.decodeString(4620) + userLimit + StringTableDecoder.decodeString(4621));
		
		requestView = (TextView) findViewById(R.id.a3z);
		requestView.setOnClickListener(this);
		
		actionButton = (Button) findViewById(R.id.cl);
		actionButton.setOnClickListener(this);
		
		// When the intent carries this extra, the title and subtitle change and the subtitle is
		// drawn bold.
		if (getIntent().getExtras() != null && getIntent().getExtras().getString(StringTableDecoder.decodeString(4622)) != null) {
			titleView.setText(getResources().getString(R.string.kf));
			subtitleView.setText(getResources().getString(R.string.kg));
			subtitleView.setTypeface(null, Typeface.BOLD);
		}
	}
}
