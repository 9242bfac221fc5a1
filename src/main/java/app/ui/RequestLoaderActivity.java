/*
 * Picks one of several server requests from the extras it was started with and sends it through
 * RequestTask. On a successful reply it opens a history or summary screen and finishes. onCreate
 * sets a one-month date window, chooses the request and records it in requestType, or redirects to
 * LoginActivity or SplashActivity when no request is made. onResult compares requestType with
 * table strings to choose the target screen, so requestType must be set before any reply arrives.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RequestLoaderActivity extends BaseActivity implements Callback<Object> {

	private String requestType;

	String deviceId;
	SimpleDateFormat dateFormat;
	/**
	 * onCreate moves this back one month, so the dated requests cover the month that ends at
	 * endDate, the moment the activity was built.
	 */
	private Calendar startDate = Calendar.getInstance();
	private Calendar endDate = Calendar.getInstance();

	@Override
	public final void onResult(Object... args) {
		String response = (String) args[0];
		if (AppUtils2.handleResponseAlt(response, this)) {
			// Three reply kinds are recognised. An unrecognised requestType returns before
			// finish(), leaving this screen open.
			if (this.requestType.equals(StringTableDecoder.decodeString(4357))) {

				Intent intent = new Intent(this, app.ui.main.activity.HistoryActivity.class);
				intent.putExtra(StringTableDecoder.decodeString(4358), getIntent().getExtras().getString(StringTableDecoder.decodeString(4359)));
				intent.putExtra(StringTableDecoder.decodeString(4360), response);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				// History is started for a result with request code 1, while both summary branches
				// use plain startActivity.
				startActivityForResult(intent, 1);

			} else if (this.requestType.equals(StringTableDecoder.decodeString(4361))) {
				SimpleDateFormat format = new SimpleDateFormat(StringTableDecoder.decodeString(4362));
				String startDateString = format.format(this.startDate.getTime());
				String endDateString = format.format(this.endDate.getTime());

				Intent intent = new Intent(this, SummaryActivity.class);
				intent.putExtra(StringTableDecoder.decodeString(4363), getIntent().getExtras().getString(StringTableDecoder.decodeString(4364)));
				intent.putExtra(StringTableDecoder.decodeString(4365), response);
				// startDate lies one month before endDate, so the two strings differ whenever the
				// pattern includes month or day, and the joined range form is used.
				if (startDateString.equals(endDateString))
					intent.putExtra(StringTableDecoder.decodeString(4366), startDateString);
				else {
					intent.putExtra(StringTableDecoder.decodeString(4367), startDateString + StringTableDecoder.decodeString(4368) + endDateString);
				}

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

				startActivity(intent);


			} else if (this.requestType.equals(StringTableDecoder.decodeString(4369))) {
				SimpleDateFormat format = new SimpleDateFormat(StringTableDecoder.decodeString(4370));
				String startDateString = format.format(this.startDate.getTime());
				String endDateString = format.format(this.endDate.getTime());

				Intent intent = new Intent(this, SummaryActivity.class);
				intent.putExtra(StringTableDecoder.decodeString(4371), response);//response string
				if (startDateString.equals(endDateString))
					intent.putExtra(StringTableDecoder.decodeString(4372), startDateString);
				else {
					intent.putExtra(StringTableDecoder.decodeString(4373), startDateString + StringTableDecoder.decodeString(4374) + endDateString);
				}

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				// setFlags replaces the CLEAR_TOP and CLEAR_TASK bits added on the line above, so
				// this intent carries only NO_ANIMATION.
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);


			} else {
				return;
			}

			// Reached only after a recognised branch has started its screen.
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set only when this extra is absent, so a launch that carries it shows no
		// content of its own while the request runs.
		if (!this.getIntent().hasExtra(StringTableDecoder.decodeString(4314))) {
			setContentView(R.layout.da);
		}

		this.startDate.add(Calendar.MONTH, -1);
		this.deviceId = AppUtils2.deviceId(this);
		this.dateFormat = new SimpleDateFormat(StringTableDecoder.decodeString(4315));

		if (this.getIntent().hasExtra(StringTableDecoder.decodeString(4316))) {
			// With a null session timestamp no request is built. Instead LoginActivity starts for
			// a result, with a boolean flag and the original extra forwarded.
			if(SessionManager.getInstance().getTimestamp() != null) {
				
				// The extra's value is tested against seven table entries (six equality tests and
				// one contains test). Only when it matches none is the request without dates sent;
				// otherwise the dated range request goes out.
				if(!this.getIntent().getExtras().getString(StringTableDecoder.decodeString(4317)).equals(StringTableDecoder.decodeString(4318))
						&& !this.getIntent().getExtras().getString(StringTableDecoder.decodeString(4319)).equals(StringTableDecoder.decodeString(4320)) 
						&& !this.getIntent().getExtras().getString(StringTableDecoder.decodeString(4321)).equals(StringTableDecoder.decodeString(4322))
						&& !this.getIntent().getExtras().getString(StringTableDecoder.decodeString(4323)).equals(StringTableDecoder.decodeString(4324))
						&& !this.getIntent().getExtras().getString(StringTableDecoder.decodeString(4325)).contains(StringTableDecoder.decodeString(4326))
						&& !this.getIntent().getExtras().getString(StringTableDecoder.decodeString(4327)).equals(StringTableDecoder.decodeString(4328))
						&& !this.getIntent().getExtras().getString(StringTableDecoder.decodeString(4329)).equals(StringTableDecoder.decodeString(4330))) {
					
					this.requestType = StringTableDecoder.decodeString(4331);
					StringBuilder buf = new StringBuilder(new ServerConfig().apiHost);
					buf.append(StringTableDecoder.decodeString(4332));
					buf.append(SessionManager.getInstance().getTimestamp());
					
					buf.append(StringTableDecoder.decodeString(4333));
					buf.append(SessionManager.getInstance().getLanguage());
					
					buf.append(StringTableDecoder.decodeString(4334));
					buf.append(this.deviceId);
					// URL = apiHost + segment + timestamp + segment + language + segment + device
					// id, with no encoding.
					new RequestTask(this, this).execute(new Object[] { buf.toString(), Integer.valueOf(0) });
				} else {
					try {
						this.requestType = StringTableDecoder.decodeString(4335);
						StringBuilder buf = new StringBuilder(new ServerConfig().apiHost);
						buf.append(StringTableDecoder.decodeString(4336));
						buf.append(SessionManager.getInstance().getTimestamp());
						
						buf.append(StringTableDecoder.decodeString(4337));
						buf.append(SessionManager.getInstance().getLanguage());
						
						buf.append(StringTableDecoder.decodeString(4338));
						buf.append(this.deviceId);
						
						buf.append(StringTableDecoder.decodeString(4339));
						// Dates are formatted with dateFormat and URL-encoded with a charset name
						// from the table. If that name is unsupported, the exception is printed
						// and no request is sent, but requestType stays set.
						buf.append(URLEncoder.encode(this.dateFormat.format(this.startDate.getTime()), StringTableDecoder.decodeString(4340)));
						
						buf.append(StringTableDecoder.decodeString(4341));
						buf.append(URLEncoder.encode(this.dateFormat.format(this.endDate.getTime()), StringTableDecoder.decodeString(4342)));
						
						buf.append(StringTableDecoder.decodeString(4343));
						buf.append(SessionManager.getInstance().getTimezone());
						new RequestTask(this, this).execute(new Object[] { buf.toString(), Integer.valueOf(0) });
						
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				
			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				intent.putExtra(StringTableDecoder.decodeString(4344), true);
				intent.putExtra(StringTableDecoder.decodeString(4345), this.getIntent().getExtras().getString(StringTableDecoder.decodeString(4346)));
				startActivityForResult(intent, 1);
			}
		}
		else if (this.getIntent().hasExtra(StringTableDecoder.decodeString(4347))){
			
			try {
				this.requestType = StringTableDecoder.decodeString(4348);
				StringBuilder buf = new StringBuilder(new ServerConfig().apiHost);
				buf.append(StringTableDecoder.decodeString(4349));
				buf.append(SessionManager.getInstance().getTimestamp());
				
				buf.append(StringTableDecoder.decodeString(4350));
				buf.append(SessionManager.getInstance().getLanguage());
				
				buf.append(StringTableDecoder.decodeString(4351));
				buf.append(this.deviceId);
				
				buf.append(StringTableDecoder.decodeString(4352));
				buf.append(URLEncoder.encode(this.dateFormat.format(this.startDate.getTime()), StringTableDecoder.decodeString(4353)));
				
				buf.append(StringTableDecoder.decodeString(4354));
				buf.append(URLEncoder.encode(this.dateFormat.format(this.endDate.getTime()), StringTableDecoder.decodeString(4355)));
				
				buf.append(StringTableDecoder.decodeString(4356));
				buf.append(SessionManager.getInstance().getTimezone());
				new RequestTask(this, this).execute(new Object[] { buf.toString(), Integer.valueOf(0) });
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
		}else {
			// With neither extra there is nothing to load, so the splash screen starts and this
			// one finishes.
			Intent intent = new Intent(this, SplashActivity.class);
			startActivity(intent);
			finish();
		}
	}
}
