/*
 * Shows a form in which some fields are filled from the launching intent's extras and locked, and
 * others are edited, with currency formatting, then checks the input and sends it to the server.
 * onCreate stores the JSON string a_pkontak from the extras and uses it, along with whether a
 * certain extra is present, to pick the title, labels and sections. onClick parses a_pkontak
 * again, checks the required fields and builds one of two request URLs, and a RequestTask reports
 * back through onResult. onResult opens csmatTQRISCA or OtpVerifyActivity. When either of them
 * returns RESULT_OK with a marker extra, onActivityResult closes this screen with RESULT_OK in
 * turn.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.CurrencyTextWatcher;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class csmatTMIA extends IdleTimeoutActivity implements View.OnClickListener, Callback<Object> {

	/**
	 * Form fields bound in onCreate. b_prekening and b_pdn hold passed-in values and are disabled,
	 * b_pket and b_pfc get currency formatting, b_pham is read on submit, and b_phtya can only be
	 * prefilled.
	 */
	private EditText b_pham, b_pdn, b_phtya, b_pfc, b_pket, b_prekening;
	/**
	 * Request payload, rebuilt on every submit: a copy of a_pkontak plus edited values on one
	 * path, a new object on the other.
	 */
	private JSONObject jparams;
	Bundle extras;
	/**
	 * JSON text from the launching extras. onCreate parses it to shape the form, and onClick
	 * parses it again to validate and to build the request.
	 */
	private String a_pkontak;
	
	@Override
	public final void onResult(Object... params) {
		// The first callback argument is the raw response text. handleResponseAlt decides whether
		// the flow moves on to the next screen.
		String hasil = (String) params[0];
		String TAG = io.codec.StringTableDecoder.decodeString(9058);
		if (AppUtils2.handleResponseAlt(hasil, csmatTMIA.this)) {
			// With the extra present the response goes to csmatTQRISCA, otherwise to OtpVerifyActivity;
			// both use request code 1, so onActivityResult sees their outcome.
			if (getIntent().getExtras() != null
					&& getIntent().getExtras().getString(io.codec.StringTableDecoder.decodeString(9059)) != null) {
				Intent show_screen = new Intent(this, csmatTQRISCA.class);
				show_screen.putExtra(io.codec.StringTableDecoder.decodeString(9060), hasil);
				startActivityForResult(show_screen, 1);
			} else {
				Intent show_screen = new Intent(this, OtpVerifyActivity.class);
				show_screen.putExtra(io.codec.StringTableDecoder.decodeString(9061), hasil);
				startActivityForResult(show_screen, 1);
			}
		}
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply for request code 1, the code both follow-up screens were started
        // with, is handled. Cancelled or other replies leave this screen open.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == 1) {
                String TAG = io.codec.StringTableDecoder.decodeString(9049);
                String hasil = io.codec.StringTableDecoder.decodeString(9050);
                if (data != null && data.getExtras() != null) {
                    // Either marker extra in the reply means the flow finished further down, so
                    // this screen answers its own caller with RESULT_OK and a fixed extra and
                    // closes, unwinding the chain one screen at a time.
                    if (data.getExtras().getString(io.codec.StringTableDecoder.decodeString(9051)) != null) {
                        Intent result = new Intent();
                        result.putExtra(io.codec.StringTableDecoder.decodeString(9052), io.codec.StringTableDecoder.decodeString(9053));
                        setResult(Activity.RESULT_OK, result);
                        finish();
                    } else if (data.getExtras().getString(io.codec.StringTableDecoder.decodeString(9054)) != null) {
                        Intent result = new Intent();
                        result.putExtra(io.codec.StringTableDecoder.decodeString(9055), io.codec.StringTableDecoder.decodeString(9056));
                        setResult(Activity.RESULT_OK, result);
                        finish();
                    } else {
                        hasil = data.getExtras().getString(io.codec.StringTableDecoder.decodeString(9057));
                    }
                }

            }
        }
    }

    @Override
	public void onClick(View v) {
		if (v.getId() == R.id.d0) {
			JSONObject data = null;
			// check starts at a default and is replaced by a field of a_pkontak. If a_pkontak does
			// not parse or lacks the field, the default stays and the b_pfc rule below compares
			// against it.
			String check = io.codec.StringTableDecoder.decodeString(9007);
			try {
				data = new JSONObject(a_pkontak);
				check = data.getString(io.codec.StringTableDecoder.decodeString(9008));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Mandatory field checks
			if (!InputValidator.isValid(b_pket.getText().toString())){
				// Each failed check shows a NoticeDialog with a transparent window background and
				// returns before any URL is built. The checks go b_pket, then b_pfc, then b_pham,
				// so only the first failure is reported.
				final NoticeDialog error = new NoticeDialog(this);
				error.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				error.show();
				error.titleText.setText(io.codec.StringTableDecoder.decodeString(9009));
				error.messageText.setText(io.codec.StringTableDecoder.decodeString(9010));
				return;
			} else if(getIntent().getExtras() != null
					&& getIntent().getExtras().getString(io.codec.StringTableDecoder.decodeString(9011)) != null
					&& check.equals(io.codec.StringTableDecoder.decodeString(9012))
					&& !InputValidator.isValid(b_pfc.getText().toString())){
				io.codec.StringTableDecoder.decodeString(9013);
				io.codec.StringTableDecoder.decodeString(9014);
				// b_pfc is required only when the extra is present and check equals the compared
				// value; otherwise an empty b_pfc passes.
				final NoticeDialog error = new NoticeDialog(this);
				error.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				error.show();
				error.titleText.setText(io.codec.StringTableDecoder.decodeString(9015));
				error.messageText.setText(io.codec.StringTableDecoder.decodeString(9016));
				return;
			} else if(!InputValidator.isValid(b_pham.getText().toString())) {
				final NoticeDialog error = new NoticeDialog(this);
				error.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				error.show();
				error.titleText.setText(io.codec.StringTableDecoder.decodeString(9017));
				error.messageText.setText(io.codec.StringTableDecoder.decodeString(9018));
				return;
			}

			String device_id = AppUtils2.deviceId(csmatTMIA.this);
			
			// The same extra that chose the title and layout in onCreate picks which request shape
			// is sent.
			if (getIntent().getExtras() != null
					&& getIntent().getExtras().getString(io.codec.StringTableDecoder.decodeString(9019)) != null) {
				String TAG = io.codec.StringTableDecoder.decodeString(9020);
				io.codec.StringTableDecoder.decodeString(9021);

				try {
					// jparams starts as a copy of a_pkontak, so the server gets its fields back
					// along with the edited values.
					jparams = new JSONObject(a_pkontak);
					// The normalized b_pket value is added unless both field comparisons hold, and
					// b_pfc is added only when its field matches.
					if(!data.getString(io.codec.StringTableDecoder.decodeString(9022)).equals(io.codec.StringTableDecoder.decodeString(9023))
							|| !data.getString(io.codec.StringTableDecoder.decodeString(9024)).equals(io.codec.StringTableDecoder.decodeString(9025))) {
						jparams.put(io.codec.StringTableDecoder.decodeString(9026), AppUtils2.normalizeUrl(b_pket.getText().toString().trim()));
					}
					if(data.getString(io.codec.StringTableDecoder.decodeString(9027)).equals(io.codec.StringTableDecoder.decodeString(9028))) {
						jparams.put(io.codec.StringTableDecoder.decodeString(9029), AppUtils2.normalizeUrl(b_pfc.getText().toString().trim()));
					}
					
					// The query pieces are joined as they are. Of the values, only the JSON
					// payload goes through URLEncoder, with the charset named by the decoded
					// string.
					String url = new ServerConfig().apiHost
							+ io.codec.StringTableDecoder.decodeString(9030) + String.valueOf(timeoutMinutes)
							+ io.codec.StringTableDecoder.decodeString(9031)
							+ sessionId
							+ io.codec.StringTableDecoder.decodeString(9032)
							+ device_id + io.codec.StringTableDecoder.decodeString(9033)
							+ b_pham.getText().toString().trim() + io.codec.StringTableDecoder.decodeString(9034)
							+ URLEncoder.encode(jparams.toString(), io.codec.StringTableDecoder.decodeString(9035));
					io.codec.StringTableDecoder.decodeString(9036);

					// This activity is passed as both context and Callback, and its onResult
					// handles the response.
					RequestTask task = new RequestTask(this, this);
					task.execute(url, 0);
				} catch (JSONException e) {
					// A JSON or encoding failure is only printed, so no request is sent and the
					// user sees no message.
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

			} else {
				try {
					// Without the extra, a fresh payload is built from b_pket, b_pdn and the
					// session key, and a_pkontak is sent separately as its own URL-encoded
					// parameter.
					jparams = new JSONObject();
					jparams.put(io.codec.StringTableDecoder.decodeString(9037), AppUtils2.normalizeUrl(b_pket.getText().toString().trim()));
					jparams.put(io.codec.StringTableDecoder.decodeString(9038), b_pdn.getText().toString().trim());
					jparams.put(io.codec.StringTableDecoder.decodeString(9039), sessionKey);

					String url = new ServerConfig().apiHost
							+ io.codec.StringTableDecoder.decodeString(9040) + io.codec.StringTableDecoder.decodeString(9041)
							+ device_id + io.codec.StringTableDecoder.decodeString(9042)
							+ String.valueOf(timeoutMinutes) + io.codec.StringTableDecoder.decodeString(9043)
							+ sessionId
							+ io.codec.StringTableDecoder.decodeString(9044)
							+ URLEncoder.encode(a_pkontak, io.codec.StringTableDecoder.decodeString(9045)) + io.codec.StringTableDecoder.decodeString(9046)
							+ b_pham.getText().toString().trim() + io.codec.StringTableDecoder.decodeString(9047)
							+ URLEncoder.encode(jparams.toString(), io.codec.StringTableDecoder.decodeString(9048));

					RequestTask task = new RequestTask(this, this);
					task.execute(url, 0);

				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

		} else if (v.getId() == R.id.b5) {
			// The b5 button behaves like the system back key.
			onBackPressed();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String a_prekening;
		setContentView(R.layout.aq);
		LinearLayout linLayout = findViewById(R.id.qb);
		LayoutInflater inflaterContent = getLayoutInflater();
		// The hg form is inflated into the qb container of the aq layout, so the ids looked up
		// below come from that inflated content.
		linLayout.addView(inflaterContent.inflate(R.layout.hg, null));
		
		LinearLayout a_prefnama = (LinearLayout) findViewById(R.id.a2l);
		LinearLayout a_pdompet = (LinearLayout) findViewById(R.id.a2i);
		
		TextView a_ptitle = (TextView) findViewById(R.id.j7);
		// Whether this extra is present, not its value, selects the title here and the labels,
		// hints and JSON-driven layout further down.
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getString(io.codec.StringTableDecoder.decodeString(8983)) != null) {
			a_ptitle.setText(getResources().getString(R.string.j0));
		} else {
			a_ptitle.setText(getResources().getString(R.string.k7));
		}
		
		Button confirm = (Button) findViewById(R.id.d0);
		confirm.setOnClickListener(this);

		Button back = (Button) findViewById(R.id.b5);
		back.setOnClickListener(this);
		
        // extras is used without a null check, so this screen must be started with extras.
        extras = getIntent().getExtras();
        a_pkontak = extras.getString(io.codec.StringTableDecoder.decodeString(8984));
		
		b_prekening = (EditText) findViewById(R.id.rq);
		a_prekening = extras.getString(io.codec.StringTableDecoder.decodeString(8985));
		b_prekening.setText(a_prekening);
		// b_prekening and b_pdn show passed-in values and are disabled, drawn in the bo color.
		b_prekening.setEnabled(false);
		b_prekening.setTextColor(getResources().getColor(R.color.bo));
		
		b_pket = (EditText) findViewById(R.id.lf);
		String b_pam = extras.getString(io.codec.StringTableDecoder.decodeString(8986));
		b_pdn = (EditText) findViewById(R.id.mf);
		b_pdn.setText(b_pam);
		b_pdn.setEnabled(false);
		b_pdn.setTextColor(getResources().getColor(R.color.bo));
		
		b_pfc = (EditText) findViewById(R.id.a2k);
		b_phtya = (EditText) findViewById(R.id.a2h);
		b_pham =(EditText) findViewById(R.id.vg);
		
		TextView a_ptk = (TextView) findViewById(R.id.lp);
		TextView a_pt2 = (TextView) findViewById(R.id.a2m);
		TextView a_prn = (TextView) findViewById(R.id.rr);
		TextView a_ptag = (TextView) findViewById(R.id.mh);
		
		b_pket.requestFocus();
		// Each editable field gets two watchers: CurrencyTextWatcher for formatting, and a second
		// watcher that is given the label TextView shown next to it.
		b_pket.addTextChangedListener(new CurrencyTextWatcher(b_pket));
		b_pket.addTextChangedListener(new TmiaTextWatcher(this, a_ptk));
		
		b_pfc.addTextChangedListener(new CurrencyTextWatcher(b_pfc));
		b_pfc.addTextChangedListener(new TmiaFieldWatcher(this, a_pt2));
		
		if (getIntent().getExtras() != null
				&& getIntent().getExtras().getString(io.codec.StringTableDecoder.decodeString(8987)) != null) {
			a_prn.setText(io.codec.StringTableDecoder.decodeString(8988));
			a_ptk.setText(io.codec.StringTableDecoder.decodeString(8989));
			a_ptag.setText(io.codec.StringTableDecoder.decodeString(8990));
			
			b_prekening.setHint(io.codec.StringTableDecoder.decodeString(8991));
			b_pket.setHint(io.codec.StringTableDecoder.decodeString(8992));
			b_pdn.setHint(io.codec.StringTableDecoder.decodeString(8993));
			
			try {
				// Fields of a_pkontak shape the form. b_pket may be locked to a preset value, then
				// at most one of three cases applies: the a2l section with b_pfc editable, the a2l
				// section with b_pfc locked, or the a2i section with b_phtya locked.
				JSONObject data = new JSONObject(a_pkontak);
				if(data.getString(io.codec.StringTableDecoder.decodeString(8994)).equals(io.codec.StringTableDecoder.decodeString(8995)) ||
						data.getString(io.codec.StringTableDecoder.decodeString(8996)).equals(io.codec.StringTableDecoder.decodeString(8997))) {
							b_pket.setEnabled(false);
							a_ptk.setVisibility(View.VISIBLE);
							b_pket.setText(data.getString(io.codec.StringTableDecoder.decodeString(8998)));
							b_pket.setTextColor(getResources().getColor(R.color.bo));
						}
				
				if(data.getString(io.codec.StringTableDecoder.decodeString(8999)).equals(io.codec.StringTableDecoder.decodeString(9000))) {
					a_prefnama.setVisibility(View.VISIBLE);
					b_pfc.setTextColor(getResources().getColor(R.color.a5));
				} else if(data.getString(io.codec.StringTableDecoder.decodeString(9001)).equals(io.codec.StringTableDecoder.decodeString(9002))) {
					a_prefnama.setVisibility(View.VISIBLE);
					b_pfc.setEnabled(false);
					b_pfc.setText(data.getString(io.codec.StringTableDecoder.decodeString(9003)));
				} else if(data.getString(io.codec.StringTableDecoder.decodeString(9004)).equals(io.codec.StringTableDecoder.decodeString(9005))) {
					a_pdompet.setVisibility(View.VISIBLE);
					b_phtya.setEnabled(false);
					b_phtya.setText(data.getString(io.codec.StringTableDecoder.decodeString(9006)));
					b_phtya.setTextColor(getResources().getColor(R.color.bo));
				}
			} catch (JSONException e) {
				// getString throws when a key is missing, so a missing field stops the remaining
				// adjustments and leaves the layout as set so far.
				e.printStackTrace();
			}
			
			
		}
		
	}

}
