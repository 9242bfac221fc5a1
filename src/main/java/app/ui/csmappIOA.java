/*
 * Runs a code-entry step. Ten keypad buttons append digits to the static pinField, while the touch
 * and focus handlers keep the caret at the end. onCreate starts a Timer that fires an
 * InputCountdownTask every second. The resend button sends a request only while canResend is true,
 * and enableResend is what sets it. Each request is built from the server host, device id, session
 * timestamp and language. onResult uses action to tell a resend reply, which restarts the
 * countdown, from any other reply.
 */
package app.ui;

import android.app.Activity;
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

import java.util.Timer;

import io.codec.StringTableDecoder;

/**
 * Code-entry screen with an on-screen keypad and a countdown timer. It allows up to 3 resend
 * requests. A verified code leads on to TitledInfoActivity.
 */
public class csmappIOA extends IdleTimeoutActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, Callback<Object> {
	
    /**
     * This field is static, so it holds the field of the most recently created instance until
     * that instance is destroyed.
     */
    protected static EditText pinField;
    
    /**
     * Each tap made while canResend is true spends one attempt: 3, 2, 1. At 0 the notice dialog is
     * shown instead of a request.
     */
    private int attemptsLeft = 3;
    
    private ImageView clearButton;
	
	private Button key0;	
	private Button key1;
	private Button key2;
	private Button key3;
	private Button key4;
	private Button key5;
	private Button key6;
	private Button key7;
	private Button key8;
	private Button key9;
	
	Button resendButton;
	
	/**
	 * Null until the first resend tap sets it; onResult compares it to choose its branch.
	 */
	private String action;
	
	TextView infoText;
	
	Timer timer;
	
	public static boolean ready = false;
	
	/**
	 * Starts false. enableResend sets it and a successful resend reply clears it, so the resend
	 * button acts only in the window between.
	 */
	boolean canResend;
	
	String requestId;
	
	// Runs the countdown UI update on the main thread.
	static void postCountdownUpdate(csmappIOA activity, int count, boolean expired) {
		activity.runOnUiThread(new CountdownUpdateRunnable(activity, expired, count));
	}
	
	/**
	 * Static, so it is called with an explicit activity rather than on an instance; it always
	 * returns true.
	 */
	static boolean enableResend(csmappIOA activity) {
		activity.canResend = true;
		return true;
	}
	
	/**
	 * Each call makes a new Timer whose task first fires after 1000 ms and then every 1000 ms. Any
	 * earlier timer has to be cancelled first, as onResult does, or both keep ticking.
	 */
	public final void startCountdown() {
		InputCountdownTask icttask = new InputCountdownTask(this);
									
			timer = new Timer();
			
			timer.scheduleAtFixedRate(icttask, 1000, 1000);
	}
    
    long elapsed;
	
	@Override
	public final void onResult(Object... rs) {
				
		String rawResult = (String) rs[0];
		
		// The entry field is emptied for every reply, before the branch is chosen.
		pinField.setText(StringTableDecoder.decodeString(5508));
		
		// The comparison starts from the decoded constant, so a null action, as before any resend,
		// goes to the else branch instead of throwing.
		if(StringTableDecoder.decodeString(5509).equals(action)) {
		
			boolean result = AppUtils2.handleResponseAlt(rawResult, csmappIOA.this);
		    
		    if(result) {
		    	
		    	// cancel stops the old countdown and purge drops its cancelled task from the queue
		    	// before startCountdown creates a new timer.
		    	timer.cancel();
				
				timer.purge();
		    	
		    	// Resend is switched off and the button restyled until canResend is set again.
		    	canResend = false;
		    	
		    	resendButton.setBackground(getResources().getDrawable(R.drawable.hw));
		    	resendButton.setTextColor(getResources().getColor(R.color.fm));
		    	
		    	elapsed = 0;
		    	
		    	startCountdown();

		    }
			
		}
		else {

			boolean result = AppUtils2.handleResponse(rawResult, csmappIOA.this);

		    if(result) {

		    	// Request code 1 is matched in onActivityResult, which then forwards the outcome
		    	// to this screen's caller.
		    	Intent intent = new Intent(csmappIOA.this, TitledInfoActivity.class);
				intent.putExtra(StringTableDecoder.decodeString(5510), getResources().getString(R.string.fj));
				intent.putExtra(StringTableDecoder.decodeString(5511), getResources().getString(R.string.ja));

				startActivityForResult(intent, 1);

		    }
		    
		}
		
	}
	
	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data) {
		
		// Here data and its extras are null-checked before any lookup; if neither expected extra
		// is present the screen stays open.
		if(resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
			switch(requestCode) {
			case 1:
				if(data.getExtras().getString(StringTableDecoder.decodeString(5512)) != null) {
					Intent newData = new Intent();
					newData.putExtra(StringTableDecoder.decodeString(5513), StringTableDecoder.decodeString(5514));
					setResult(Activity.RESULT_OK, newData);
					finish();
					return;
				}
				else if(data.getExtras().getString(StringTableDecoder.decodeString(5515)) != null) {
					Intent newData = new Intent();
					newData.putExtra(StringTableDecoder.decodeString(5516), StringTableDecoder.decodeString(5517));
					setResult(Activity.RESULT_OK, newData);
					finish();
				}
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		
		// The lookup by id serves every digit key with one cast, and the resend button goes
		// through the same lookup.
		Button key = (Button) findViewById(view.getId());
		
		// A digit key is appended only while the field has focus and holds 6 characters or fewer.
		if(view.getId() != R.id.u4 && pinField.hasFocus() && pinField.getText().length() <= 6) {
			pinField.append(key.getText().toString());
		}
		
		if((view.getId() == R.id.u4)) {
			
			if(canResend) {

				if(attemptsLeft == 0) {

					NoticeDialog noticeDialog = new NoticeDialog(this);

					noticeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					noticeDialog.show();

					noticeDialog.titleText.setText(StringTableDecoder.decodeString(5502));

					noticeDialog.messageText.setText(StringTableDecoder.decodeString(5503));				

					return;

				} 
				
				// The attempt is spent before the request is sent. canResend stays true until a
				// reply clears it, so every tap before then uses up an attempt.
				attemptsLeft--;
				
				action = StringTableDecoder.decodeString(5504);

				// The URL is the host followed by the device id, the session timestamp and the
				// language, each after its own decoded separator.
				StringBuilder urlBuilder = new StringBuilder(new ServerConfig().apiHost);
				
				urlBuilder.append(StringTableDecoder.decodeString(5505));
				urlBuilder.append(userId);
				urlBuilder.append(StringTableDecoder.decodeString(5506));
				urlBuilder.append(SessionManager.getInstance().getTimestamp());
				urlBuilder.append(StringTableDecoder.decodeString(5507));
				urlBuilder.append(SessionManager.getInstance().getLanguage());

				RequestTask task = new RequestTask(csmappIOA.this, csmappIOA.this);

				task.execute(urlBuilder.toString(), 0);

			}
			
		}
		
	}
	
	String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
    	super.onCreate(savedInstanceState);
        
        setContentView(R.layout.ac);
        
        key1 = (Button) findViewById(R.id.c5);
        key1.setOnClickListener(this);
        
        key2 = (Button) findViewById(R.id.c6);
        key2.setOnClickListener(this);
        
        key3 = (Button) findViewById(R.id.c7);
        key3.setOnClickListener(this);
        
        key4 = (Button) findViewById(R.id.c8);
        key4.setOnClickListener(this);
        
        key5 = (Button) findViewById(R.id.c9);
        key5.setOnClickListener(this);
        
        key6 = (Button) findViewById(R.id.c_);
        key6.setOnClickListener(this);
        
        key7 = (Button) findViewById(R.id.ca);
        key7.setOnClickListener(this);
        
        key8 = (Button) findViewById(R.id.cb);
        key8.setOnClickListener(this);
        
        key9 = (Button) findViewById(R.id.cc);
        key9.setOnClickListener(this);
        
        key0 = (Button) findViewById(R.id.c4);
        key0.setOnClickListener(this);
        
        pinField = (EditText) findViewById(R.id.gc);
        pinField.setOnTouchListener(this);
        pinField.setOnFocusChangeListener(this);
        // Focus is requested at once because digits are appended only while the field has focus.
        pinField.requestFocus();
        
        clearButton = (ImageView) findViewById(R.id.fi);        
		clearButton.setOnClickListener(new BackspaceClickListener(this));
		
		// The device id is stored before any resend tap can put it into the URL.
		userId = AppUtils2.deviceId(this);
		
		CodeInputWatcher inputWatcher = new CodeInputWatcher(this);		
	    pinField.addTextChangedListener(inputWatcher);
	    
	    infoText = (TextView) findViewById(R.id.ez);
	    
	    infoText.setText(StringTableDecoder.decodeString(5500));
	    
	    startCountdown();
	    
	    ready = true;
	    
        resendButton = (Button) findViewById(R.id.u4);
		
		resendButton.setOnClickListener(this);
		
		requestId = getIntent().getExtras().getString(StringTableDecoder.decodeString(5501));
    
    }
    
    /**
     * Swaps the input type to TYPE_NULL and back, then puts the caret after the last character;
     * the local pinField hides the static field but resolves to the same view by id.
     */
    @Override
	public void onFocusChange(View field, boolean hasFocus) {
		
		EditText pinField = (EditText) findViewById(field.getId());
		
		int inputType = pinField.getInputType();
		pinField.setInputType(InputType.TYPE_NULL);
		pinField.setInputType(inputType);
		pinField.setSelection(pinField.getText().length());
	}


	/**
	 * The touch is dispatched while the field reports no text input type, and the original type is
	 * restored afterwards. Returning true consumes the event, so only this explicit dispatch
	 * reaches the field.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		
		EditText pinField = (EditText) findViewById(view.getId());
		
		int inputType = pinField.getInputType();			
        pinField.setInputType(InputType.TYPE_NULL);
        pinField.onTouchEvent(motionEvent);
        pinField.setInputType(inputType);
        pinField.setSelection(pinField.getText().length());
        
		return true;
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled so its task stops firing once the screen is gone.
		if (timer != null) {
			timer.cancel();
		}
		// Drop the static reference only if it still points at this screen's view.
		if (pinField != null && pinField.getContext() == this) {
			pinField = null;
		}
		super.onDestroy();
	}
}
