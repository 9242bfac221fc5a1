/*
 * Dialog that, on confirm, builds a request URL from the API host, the device id and the session's
 * timestamp, language and timezone, and hands it to RequestTask with this dialog as the Callback.
 * When AppUtils2.handleResponseAlt accepts the reply, onResult opens RegistrationFormActivity with
 * the raw reply as an extra and request code 1. Cancel only dismisses. On creation the dialog also
 * shows the session's verification message if one is set.
 */
package com.renlara.mb.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.Callback;
import app.ui.RegistrationFormActivity;
import app.ui.RequestTask;
import app.ui.SessionManager;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

public final class VerifyDialog extends Dialog implements android.view.View.OnClickListener, Callback<Object>
{
	public Activity activity;
	public Button confirmButton, cancelButton;
	public TextView firstText, secondText;
	public EditText inputText;
	
	public VerifyDialog(Activity activity)
	{
		super(activity);
		this.activity = activity;
	}
	
	@Override
	public void onResult(Object... res_params)
	{
		// The first result is cast to String. A first value of another type throws
		// ClassCastException, and an empty argument array throws ArrayIndexOutOfBoundsException.
		String response = (String) res_params[0];
		
		Log.i(StringTableDecoder.decodeString(9792), StringTableDecoder.decodeString(9793) + response);
		
		// The reply and the activity go to handleResponseAlt, and only a true result opens the
		// form.
		if(AppUtils2.handleResponseAlt(response, activity))
		{
			String param = StringTableDecoder.decodeString(9794);
			Intent i = new Intent(activity, RegistrationFormActivity.class);
			i.putExtra(param, response);
			
			// The form is started from the activity, not the dialog, so the result returns to that
			// activity's onActivityResult with request code 1.
			activity.startActivityForResult(i, 1);
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
        {
			case R.id.cw:
				// timestamp is a Long, so if the session holds none, String.valueOf below turns it
				// into "null".
				Long timestamp = SessionManager.getInstance().getTimestamp();
				String _lang = SessionManager.getInstance().getLanguage();
				String _tz = SessionManager.getInstance().getTimezone();
				
				String uid = AppUtils2.deviceId(activity);
				
				String host = new ServerConfig().apiHost;
				String firstSegment = StringTableDecoder.decodeString(9787);
				String secondSegment = StringTableDecoder.decodeString(9788);
				String thirdSegment = StringTableDecoder.decodeString(9789);
				String _ts = String.valueOf(timestamp);
				String fourthSegment = StringTableDecoder.decodeString(9790);
				String fifthSegment = StringTableDecoder.decodeString(9791);
				
				// Request URL built from the server host, the session values and the uid
				StringBuilder builder = new StringBuilder();
				// The order is fixed: host, two segments, uid, then timestamp, language and
				// timezone, each after its own segment. The values are appended as they are,
				// without URL encoding.
				builder.append(host).append(firstSegment).append(secondSegment).append(uid).append(thirdSegment).append(_ts).append(fourthSegment).append(_lang).append(fifthSegment).append(_tz);
				
		    	// RequestTask gets the URL and the value 0, with this dialog as the callback that
		    	// receives onResult.
		    	new RequestTask(activity, this).execute(builder.toString(), Integer.valueOf(0));
				break;
			case R.id.cv:
				dismiss();
				break;
        }
		
		// This also runs after confirm, so the dialog closes right after the request is started.
		// onResult then works only through activity, not through the dialog's views.
		dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bm);
		
		confirmButton = (Button) findViewById(R.id.cw);
		cancelButton = (Button) findViewById(R.id.cv);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		firstText = (TextView) findViewById(R.id.a4s);
		secondText = (TextView) findViewById(R.id.a4t);
		inputText = (EditText) findViewById(R.id.mm);
		
		// The message view a4v is filled only when the session has a verification message.
		// Otherwise it keeps the text from its layout.
		if(SessionManager.getInstance().getVerificationMessage() != null)
		{
			((TextView) findViewById(R.id.a4v)).setText(SessionManager.getInstance().getVerificationMessage());		
		}
		
	}
}
