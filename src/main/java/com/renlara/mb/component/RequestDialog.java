/*
 * Shows a message with one confirm button. Confirm builds a request URL from the API host, the
 * device id and the session's timestamp, language and timezone, then starts a RequestTask with
 * this dialog as its callback. The dialog closes right after the task starts. In onResult the
 * response is logged and passed to AppUtils2.handleResponseAlt. Only when that returns true does
 * RegistrationFormActivity start, with the response as an extra.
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

import app.ui.RegistrationFormActivity;
import app.ui.Callback;
import app.ui.SessionManager;
import app.ui.RequestTask;

import com.renlara.mb.R;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

public final class RequestDialog extends Dialog implements android.view.View.OnClickListener, Callback<Object> {

	private String 	message;
    public Button 		confirmButton;
    public EditText		inputField;
    public TextView 	statusText;
    public TextView 	messageText;
    public Activity 	activity;

    public RequestDialog(Activity activity, String message) {
        super(activity);
        this.activity = activity;
        this.message = message;
    }
    
	@Override
	public final void onResult(Object... result) {
		// result[0] must be a String. An empty array or a non-String value throws before anything
		// is logged.
		String response = (String)result[0];
    	Log.i(StringTableDecoder.decodeString(9778),StringTableDecoder.decodeString(9779) + response);
		// The activity is passed because the response handling may act on it. Only a true result
		// continues to the registration form.
		if (AppUtils2.handleResponseAlt(response, activity)) {
			Intent regFormActivity = new Intent(activity, RegistrationFormActivity.class);
			regFormActivity.putExtra(StringTableDecoder.decodeString(9780), response);
			// Request code 1 identifies this launch when the activity receives onActivityResult.
			activity.startActivityForResult(regFormActivity, 1);
		}
	}	
		
	@Override
	public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.cw:
            // Session values are read at click time, so each request carries the current
            // timestamp, language and timezone.
            Long timestamp = SessionManager.getInstance().getTimestamp();
            String lang = SessionManager.getInstance().getLanguage();
            String TimeZone = SessionManager.getInstance().getTimezone();
            String androidId = AppUtils2.deviceId(activity);
            String apiServer = (new ServerConfig()).apiHost;
            // Parts are joined in a fixed order: host, two decoded segments, device id, timestamp,
            // language and timezone, each preceded by its own decoded separator. String.valueOf
            // turns a null timestamp into the text "null".
            String requestUrl  = String.valueOf(apiServer)+StringTableDecoder.decodeString(9773)+StringTableDecoder.decodeString(9774)+androidId+StringTableDecoder.decodeString(9775)+String.valueOf(timestamp)+StringTableDecoder.decodeString(9776)+lang+StringTableDecoder.decodeString(9777)+TimeZone;
            RequestTask dialogRequest = new RequestTask(activity,this);
            // The callback arrives after this dialog is dismissed, so onResult uses only the
            // activity and not the dialog's views.
            dialogRequest.execute(requestUrl,0);
            break;
        }
    	// Runs for every click, so the dialog closes as soon as the request starts.
    	dismiss();
	}

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.be);
        confirmButton = (Button) findViewById(R.id.cw);
        confirmButton.setOnClickListener(this);
        statusText = (TextView) findViewById(R.id.a4s);
        messageText = (TextView) findViewById(R.id.a4t);
        inputField = (EditText) findViewById(R.id.mm);
        // The constructor's message replaces the layout's text and is forced visible whatever the
        // layout declares.
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
    }
    
}
