/*
 * Shows one record passed in through the launching intent as a JSON array of objects, each giving
 * one key and one value, which onCreate flattens into the items map. The entries in that map
 * decide whether the section layout and button2 are shown. Clicking button2 builds a URL from the
 * server host, the inherited userId and sessionId, the device id and a URL-encoded JSON payload,
 * then runs it through RequestTask with this activity as the callback. onResult parses the reply
 * into the same map and either keeps button2 visible or finishes this screen and opens a fresh
 * DetailActivity that redraws from the reply.
 */
package app.ui.main.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.IdleTimeoutActivity;
import app.ui.Callback;
import app.ui.DismissAfterRunTask;
import app.ui.RequestTask;

import com.renlara.mb.R;
import com.renlara.mb.component.MessageDialog;
import com.renlara.mb.component.ProgressDialog2;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {
	
	/**
	 * Output pattern for the status date sent in onClick; it has no Locale argument, so it formats
	 * in the device's default locale, unlike the Locale.US parser that reads the date.
	 */
	DateFormat dateFormat = new SimpleDateFormat(StringTableDecoder.decodeString(4539));
	Button button2;
	LinearLayout layout;

	/**
	 * Raw JSON from the intent; the share branch of onClick only checks it for null to choose
	 * between its two dialogs.
	 */
	public String response;
	/**
	 * One entry per array element, taking its key from one field and its value from another; a
	 * later element with the same key overwrites the earlier one. It stays null if the array
	 * itself fails to parse in onCreate.
	 */
	HashMap<String, String> items;
	
	/**
	 * Finishes without calling super; both close buttons route here.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
	
	@Override
	public void onClick(View v) {
		// Four views are registered with this listener: b5 and d0 close the screen, cq sends the
		// request, and the share image yu is the only registered view that reaches the final else
		// branch.
		if (v.getId() == R.id.b5) {
			onBackPressed();
		} else if (v.getId() == R.id.d0) {
			onBackPressed();
		} else if (v.getId() == R.id.cq) {
			String url;
			
			StringBuilder path = new StringBuilder();
			
			String did = AppUtils2.deviceId(this);
			
			JSONObject json = new JSONObject();
			
			// The first entry is compared case-insensitively; only if it does not match is a
			// second entry checked; if neither matches, no request is sent and nothing is shown.
			if (items.get(StringTableDecoder.decodeString(4560)).equalsIgnoreCase(StringTableDecoder.decodeString(4561))) {
				try {
					json.put(StringTableDecoder.decodeString(4562), items.get(StringTableDecoder.decodeString(4563)));
					
					// The stored date is parsed with a Locale.US parser and re-formatted with
					// dateFormat. A ParseException ends in the catch below, so no request goes
					// out.
					String statusDate = items.get(StringTableDecoder.decodeString(4564));
					SimpleDateFormat parser = new SimpleDateFormat(StringTableDecoder.decodeString(4565), Locale.US);
					Date date0 = parser.parse(statusDate);
					
					String dateString2 = dateFormat.format(date0);
					
					json.put(StringTableDecoder.decodeString(4566), dateString2);
					
					ServerConfig serverConfig = new ServerConfig();
					
					// URL order: host, two fixed segments, userId, device id, sessionId, then the
					// encoded JSON as the last value.
					path.append(serverConfig.apiHost);
					path.append(StringTableDecoder.decodeString(4567));
					path.append(StringTableDecoder.decodeString(4568));
					path.append(userId);
					path.append(StringTableDecoder.decodeString(4569));
					path.append(did);
					path.append(StringTableDecoder.decodeString(4570));
					path.append(sessionId);
					path.append(StringTableDecoder.decodeString(4571));
					// URLEncoder.encode takes a charset name; if the name is not supported, the
					// exception lands in the catch below.
					path.append(URLEncoder.encode(json.toString(), StringTableDecoder.decodeString(4572)));
					
					url = path.toString();
					
					// This activity is passed as both context and callback, so the reply arrives
					// in onResult.
					new RequestTask(this, this).execute(url, Integer.valueOf(0));
				}
				catch (Exception ex) {
					// Any failure is only printed; the user gets no message and the button stays
					// as it was.
					ex.printStackTrace();
				}
			}
			else if (items.get(StringTableDecoder.decodeString(4573)).equalsIgnoreCase(StringTableDecoder.decodeString(4574))) {
				try {
					// Unlike the first branch, this value is trimmed before it is put in the
					// payload.
					json.put(StringTableDecoder.decodeString(4575), items.get(StringTableDecoder.decodeString(4576)).trim());
					
					ServerConfig serverConfig = new ServerConfig();
					
					path.append(serverConfig.apiHost);
					path.append(StringTableDecoder.decodeString(4577));
					path.append(StringTableDecoder.decodeString(4578));
					path.append(userId);
					path.append(StringTableDecoder.decodeString(4579));
					path.append(did);
					path.append(StringTableDecoder.decodeString(4580));
					path.append(sessionId);
					path.append(StringTableDecoder.decodeString(4581));
					path.append(URLEncoder.encode(json.toString(), StringTableDecoder.decodeString(4582)));
					
					url = path.toString();
					
					new RequestTask(this, this).execute(url, Integer.valueOf(0));
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else {
			// Branch for the share image: with a response, a transparent progress dialog shows a
			// message and DismissAfterRunTask runs after 2 * 1000 = 2000 ms on a Handler bound to
			// the click's thread; without a response, an error dialog is shown instead.
			if (response != null) {
				ProgressDialog2 cd = new ProgressDialog2(this);
				cd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				cd.show();
				
				cd.messageText.setText(getResources().getString(R.string.i7));
	
				Handler handler = new Handler();
				handler.postDelayed(new DismissAfterRunTask(this, cd), 2 * 1000);

			} else {
				MessageDialog dialog = new MessageDialog(this, getResources().getString(R.string.it));
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.show();
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_record);
		
		TextView title = (TextView) findViewById(R.id.j7);		
		title.setText(StringTableDecoder.decodeString(4540));
		
		Button button = (Button) findViewById(R.id.b5);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(this);
		
		// Reuses the local button variable for the second close button and relabels it.
		button = (Button) findViewById(R.id.d0);
		button.setOnClickListener(this);
		button.setText(StringTableDecoder.decodeString(4541));
		
		button2 = (Button) findViewById(R.id.cq);
		button2.setOnClickListener(this);
		
		layout = (LinearLayout) findViewById(R.id.fs);
		
		// Made visible and wired to this listener so it reaches the else branch of onClick.
		ImageView shareImage = findViewById(R.id.yu);
		shareImage.setVisibility(View.VISIBLE);
		shareImage.setOnClickListener(this);
		
		// decoded value is not used
		StringTableDecoder.decodeString(4542);
	
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		
		response = bundle.getString(StringTableDecoder.decodeString(4543));
		
		try {			
			// Fails with JSONException if the extra is not a JSON array; the catch below then
			// leaves items null.
			JSONArray json = new JSONArray(response);

			items = new HashMap<String, String>();
			
			for (int i = 0; i < json.length(); i++) {
				JSONObject data = json.getJSONObject(i);
				
				items.put(data.getString(StringTableDecoder.decodeString(4544)), data.getString(StringTableDecoder.decodeString(4545)));
			}
			
			// The visibility rules apply only when this entry exists; otherwise layout and button2
			// keep the visibility the layout file gives them.
			if (items.get(StringTableDecoder.decodeString(4546)) != null) {				
				if (items.get(StringTableDecoder.decodeString(4547)).equals(StringTableDecoder.decodeString(4548))) {
					layout.setVisibility(View.VISIBLE);
				}
				
				// button2 is shown only when at least one of the first two checks passes and at
				// least one of the last three passes.
				if ((items.get(StringTableDecoder.decodeString(4549)).equalsIgnoreCase(StringTableDecoder.decodeString(4550))
						|| items.get(StringTableDecoder.decodeString(4551)).equalsIgnoreCase(StringTableDecoder.decodeString(4552)))
						&& (items.get(StringTableDecoder.decodeString(4553)).equals(StringTableDecoder.decodeString(4554))
						|| items.get(StringTableDecoder.decodeString(4555)).equals(StringTableDecoder.decodeString(4556))
						|| items.get(StringTableDecoder.decodeString(4557)).equalsIgnoreCase(StringTableDecoder.decodeString(4558)))) {
					button2.setVisibility(View.VISIBLE);
				}
			}
		} catch (JSONException e) {
			// A bad element stops the loop, leaving the entries read before it.
			e.printStackTrace();
		}
		
		// decoded value is not used
		StringTableDecoder.decodeString(4559);
	}
	
	@Override
	public final void onResult(Object... result) {
		// The first result is taken as the reply text.
		String response = (String) result[0];
		
		// When handleResponseAlt returns false, nothing else happens here.
		boolean success = AppUtils2.handleResponseAlt(response, this);
		
		if (success) {
			try {
				JSONArray json = new JSONArray(response);
				
                // Replaces the map, so later clicks use the reply's data rather than the intent's.
                items = new HashMap<String, String>();
				
				for (int i = 0; i < json.length(); i++) {
					JSONObject data = json.getJSONObject(i);
					
					items.put(data.getString(StringTableDecoder.decodeString(4583)), data.getString(StringTableDecoder.decodeString(4584)));
				}
				
				// button2 stays visible only when the entry exists, at least one of the first two
				// checks passes, and at least one of the next three passes; every other case
				// restarts the screen.
				if (items.get(StringTableDecoder.decodeString(4585)) != null) {				
					if (!items.get(StringTableDecoder.decodeString(4586)).equalsIgnoreCase(StringTableDecoder.decodeString(4587))
							&& !items.get(StringTableDecoder.decodeString(4588)).equalsIgnoreCase(StringTableDecoder.decodeString(4589))) {						
						button2.setVisibility(View.GONE);
						
						// This instance finishes and a new one is started with the reply as its
						// extra, so the new instance's onCreate rebuilds the view;
						// FLAG_ACTIVITY_NO_ANIMATION hides the swap.
						finish();
						
						Intent intent = new Intent(this, DetailActivity.class);
						intent.putExtra(StringTableDecoder.decodeString(4597), response);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivityForResult(intent, 1);
					} else if (!items.get(StringTableDecoder.decodeString(4590)).equals(StringTableDecoder.decodeString(4591))
							&& !items.get(StringTableDecoder.decodeString(4592)).equals(StringTableDecoder.decodeString(4593))
							&& !items.get(StringTableDecoder.decodeString(4594)).equalsIgnoreCase(StringTableDecoder.decodeString(4595))) {						
						button2.setVisibility(View.GONE);
						
						finish();
						
						Intent intent = new Intent(this, DetailActivity.class);
						intent.putExtra(StringTableDecoder.decodeString(4596), response);
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivityForResult(intent, 1);
					} else {
						button2.setVisibility(View.VISIBLE);
					}
				} else {
					button2.setVisibility(View.GONE);
					
					finish();
					
					Intent intent = new Intent(this, DetailActivity.class);
					intent.putExtra(StringTableDecoder.decodeString(4598), response);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivityForResult(intent, 1);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
