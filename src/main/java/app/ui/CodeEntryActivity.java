/*
 * Collects a numeric code through an on-screen keypad and runs a resend countdown with server
 * calls. onCreate wires ten digit buttons, the code field, a backspace icon, a text watcher and
 * the resend button, then starts a java.util.Timer whose task is given this activity. onClick
 * appends digit labels to the code field. For the resend button it builds a request URL and runs a
 * RequestTask that reports back through onResult. onResult either restarts the countdown or opens
 * ReportActivity, and onActivityResult passes a ReportActivity result back to this screen's caller
 * and finishes.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.util.Timer;

public class CodeEntryActivity extends IdleTimeoutActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, Callback<Object> {

	private Button digitButton1;
	private Button digitButton2;
	private Button digitButton3;
	private Button digitButton4;
	private Button digitButton5;
	private Button digitButton6;
	private Button digitButton7;
	private Button digitButton8;
	private Button digitButton9;
	private Button digitButton0;
	private ImageView deleteIcon;
	/**
	 * Static, so every instance shares it and it can be reached without an instance; onCreate
	 * assigns it and onDestroy clears it.
	 */
	protected static EditText codeInput;
	/**
	 * Resend budget: onClick takes one off per request sent, so three requests go out and the
	 * fourth enabled press shows a notice instead.
	 */
	private int attemptsLeft = 3;
	/**
	 * Set by the resend branch of onClick before the request is sent, then compared in onResult to
	 * choose between restarting the countdown and opening ReportActivity.
	 */
	private String pendingAction;
	public static boolean isActive = false;
	
	Button resendButton;
	/**
	 * Gates the resend branch of onClick; enableResend sets it and a resend response accepted in
	 * onResult clears it.
	 */
	boolean resendEnabled;
	
	long elapsedSeconds;
	TextView timerText;
	Timer timer;
	Context activityContext;

	// posts the countdown state to the UI thread
	static void updateTimerOnUiThread(CodeEntryActivity activity, int remaining, boolean finished) {
		// Views may only be touched on the UI thread, while java.util.Timer tasks run on the
		// timer's background thread; runOnUiThread runs the updater at once when already on the UI
		// thread and posts it otherwise.
		activity.runOnUiThread(new CountdownUpdater(activity, finished, remaining));
	}

	/**
	 * Lets the next resend click send a request; always returns true.
	 */
	static boolean enableResend(CodeEntryActivity activity) {
		activity.resendEnabled = true;
		return true;
	}

	/**
	 * Creates a new Timer on every call: first tick after 1 s, then every 1 s. Callers cancel the
	 * previous timer first, as onResult does.
	 */
	public final void startCountdown()
	{    
		CountdownTask2 countdownTask = new CountdownTask2(this);
		timer = new Timer();
		timer.scheduleAtFixedRate(countdownTask, 1000L, 1000L);
	}
	
	@Override
	public final void onResult(Object... args) {
		String response = (String) args[0];	
		this.codeInput.setText(StringTableDecoder.decodeString(4908));
				
		// Calling equals on the table constant gives false rather than an exception when
		// pendingAction is null.
		if (StringTableDecoder.decodeString(4909).equals(this.pendingAction)) {
			if (AppUtils2.handleResponseAlt(response, this)) {
				// The running timer is cancelled and purged before startCountdown creates a new
				// one; otherwise two timers would tick into the same activity.
				timer.cancel();
				timer.purge();
				resendEnabled = false;
				resendButton.setBackground(this.getResources().getDrawable(R.drawable.hw));
				resendButton.setTextColor(this.getResources().getColor(R.color.fm));
				elapsedSeconds = 0;
				startCountdown();
			}
		} else {
			// decoded value is not used
			StringTableDecoder.decodeString(4910);
			// Any other pendingAction lands here, and ReportActivity opens only when
			// handleResponseWithDialog accepts the response.
			if (AppUtils2.handleResponseWithDialog(response, this)) {

				Intent intent = new Intent(this, ReportActivity.class);
				intent.putExtra(StringTableDecoder.decodeString(4911), response);
				// Request code 1 is the value onActivityResult checks to recognise this result.
				startActivityForResult(intent, 1);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both RESULT_OK and request code 1 must match; a cancelled result or any other request
		// leaves the screen open.
		if (resultCode == RESULT_OK && requestCode == 1) {
			if (data != null) {
				if (data.getExtras() != null) {
					// Either of two keys in the returned extras makes this screen return RESULT_OK
					// with its own extra and finish, so the outcome moves one level further up;
					// with neither key present nothing happens.
					if (data.getExtras().getString(StringTableDecoder.decodeString(4912)) != null) {
						Intent resultIntent = new Intent();
						resultIntent.putExtra(StringTableDecoder.decodeString(4913),
								StringTableDecoder.decodeString(4914));
						setResult(Activity.RESULT_OK, resultIntent);
						finish();
					} else if (data.getExtras().getString(StringTableDecoder.decodeString(4915)) != null) {
						Intent resultIntent = new Intent();
						resultIntent.putExtra(StringTableDecoder.decodeString(4916),
								StringTableDecoder.decodeString(4917));
						setResult(Activity.RESULT_OK, resultIntent);
						finish();
					}
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Every view that routes clicks here (ten digits and resend) is a Button, which is why
		// this cast holds; the delete icon uses its own listener.
		Button button = (Button) findViewById(view.getId());

		// Digits go in only while the code field has focus; a field already holding 6 characters
		// still passes the check, so it can reach 7.
		if (view.getId() != R.id.u4 && this.codeInput.hasFocus()) {
			if (this.codeInput.getText().length() <= 6){
				this.codeInput.append(button.getText().toString());
			}
        }

		switch (view.getId()) {
		case R.id.u4:
			if (this.resendEnabled) {
				// Once three requests have been sent, every further enabled click shows only this
				// notice; resendEnabled stays true.
				if (this.attemptsLeft == 0){
					
					NoticeDialog dialogInfo = new NoticeDialog(this);
					dialogInfo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					dialogInfo.show();
					dialogInfo.titleText.setText(StringTableDecoder.decodeString(4902));
					dialogInfo.messageText.setText(StringTableDecoder.decodeString(4903));
					
					break;
				}	
				
				// The attempt is used up before sending, so a request that fails still counts.
				this.attemptsLeft -= 1;
				this.pendingAction = StringTableDecoder.decodeString(4904);
				
				String deviceId = AppUtils2.deviceId(this);

				// URL = apiHost + segment + device id + segment + session timestamp + segment +
				// language, with no URL encoding.
				StringBuilder buf = new StringBuilder(new ServerConfig().apiHost);
				buf.append(StringTableDecoder.decodeString(4905));
				buf.append(deviceId);
				
				buf.append(StringTableDecoder.decodeString(4906));
				buf.append(SessionManager.getInstance().getTimestamp());
				
				buf.append(StringTableDecoder.decodeString(4907));
				buf.append(SessionManager.getInstance().getLanguage());
				new RequestTask(this, this).execute(new Object[] { buf.toString(), Integer.valueOf(0) });

			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac);
		activityContext = this;
		this.digitButton1 = ((Button) findViewById(R.id.c5));
		this.digitButton1.setOnClickListener(this);

		this.digitButton2 = ((Button) findViewById(R.id.c6));
		this.digitButton2.setOnClickListener(this);

		this.digitButton3 = ((Button) findViewById(R.id.c7));
		this.digitButton3.setOnClickListener(this);

		this.digitButton4 = ((Button) findViewById(R.id.c8));
		this.digitButton4.setOnClickListener(this);

		this.digitButton5 = ((Button) findViewById(R.id.c9));
		this.digitButton5.setOnClickListener(this);

		this.digitButton6 = ((Button) findViewById(R.id.c_));
		this.digitButton6.setOnClickListener(this);

		this.digitButton7 = ((Button) findViewById(R.id.ca));
		this.digitButton7.setOnClickListener(this);

		this.digitButton8 = ((Button) findViewById(R.id.cb));
		this.digitButton8.setOnClickListener(this);

		this.digitButton9 = ((Button) findViewById(R.id.cc));
		this.digitButton9.setOnClickListener(this);
		
		this.digitButton0 = ((Button) findViewById(R.id.c4));
		this.digitButton0.setOnClickListener(this);
			
		this.codeInput = ((EditText) findViewById(R.id.gc));
		this.codeInput.setOnTouchListener(this);
		this.codeInput.setOnFocusChangeListener(this);
		this.codeInput.requestFocus();

		this.deleteIcon = ((ImageView) findViewById(R.id.fi));
		// Deletion goes through BackspaceListener rather than onClick, because onClick casts each
		// clicked view to Button.
		this.deleteIcon.setOnClickListener(new BackspaceListener(this));
		
		PinTextWatcher pinTextWatcher = new PinTextWatcher(this);
		this.codeInput.addTextChangedListener(pinTextWatcher);
		
		this.timerText = (TextView) findViewById(R.id.ez);
		timerText.setText(StringTableDecoder.decodeString(4901));
		
		startCountdown();
		isActive = true;
	
		this.resendButton = ((Button) findViewById(R.id.u4));
		this.resendButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		// Drop the static reference only if it still points at this screen's view.
		if (codeInput != null && codeInput.getContext() == this) {
			codeInput = null;
		}
		super.onDestroy();
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) // resets the input type and moves the cursor to the end
	{
		EditText editText = (EditText) findViewById(view.getId());
		int inputType = editText.getInputType();
		editText.setInputType(InputType.TYPE_NULL);
		editText.setInputType(inputType);

		int length = editText.getText().length();
		// Putting the selection at the text length places the cursor after the last character,
		// e.g. index 4 for a four-digit entry, which is where onClick appends.
		editText.setSelection(length);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) { // handles the touch with the input type cleared, then restores it
		EditText editText = (EditText) findViewById(view.getId());
		int inputType = editText.getInputType();
		editText.setInputType(InputType.TYPE_NULL);
		editText.onTouchEvent(event);
		editText.setInputType(inputType);

		int length = editText.getText().length();
		editText.setSelection(length);

		// Returning true consumes the event, so the field's default touch handling does not run
		// again after the explicit onTouchEvent call.
		return true;
	}
}
