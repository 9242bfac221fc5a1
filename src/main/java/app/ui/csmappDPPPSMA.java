/*
 * Runs an agreement step. The submit control opens a non-cancelable text-input dialog, but only
 * while the agree checkbox is ticked. onCreate must run before any callback, because it stores
 * agreeBox and the token from the launching intent. A reply to onResult that the response handler
 * accepts, with a matching status, starts csmappIOA for a result carrying that token. When
 * csmappIOA returns RESULT_OK with one of two expected extras, this screen sets its own result and
 * finishes, which passes the outcome on to its caller.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renlara.mb.R;
import com.renlara.mb.component.TextInputDialog;
import com.renlara.mb.util.AppUtils2;

import io.codec.StringTableDecoder;

public class csmappDPPPSMA extends IdleTimeoutActivity implements View.OnClickListener, Callback {

	private CheckBox agreeBox;
	/**
	 * Read in onResult to decide whether to move on; no method of this class assigns it.
	 */
	String status;
	String token;
	
	@Override
	public final void onResult(Object... rs) {
		
		String rawResult = (String) rs[0];
		
		Log.e(StringTableDecoder.decodeString(5381), rawResult);
		
		// Moving on needs both a reply accepted by handleResponseAlt and a matching status;
		// otherwise nothing happens and the user stays on this screen.
		boolean result = AppUtils2.handleResponseAlt(rawResult, csmappDPPPSMA.this);
	    
	    if(result) {
	    	if(status.equals(StringTableDecoder.decodeString(5382))) {
				
				Intent intent = new Intent(csmappDPPPSMA.this, csmappIOA.class);
				
				intent.putExtra(StringTableDecoder.decodeString(5383), token);
				
				// Request code 1 is the value onActivityResult matches to relay csmappIOA's
				// outcome.
				startActivityForResult(intent, 1);
	    	}
		}
		
	}
	
	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data) {
		
		if(resultCode == Activity.RESULT_OK) {
			switch(requestCode) {
			case 1:
				// Each branch builds a new result intent instead of passing data through, then
				// finishes; if neither extra is present the screen stays open.
				if(data.getExtras().getString(StringTableDecoder.decodeString(5384)) != null) {
					Intent newData = new Intent();
					newData.putExtra(StringTableDecoder.decodeString(5385), StringTableDecoder.decodeString(5386));
					setResult(Activity.RESULT_OK, newData);
					finish();
					return;
				}
				else if(data != null && data.getExtras() != null
				&& data.getExtras().getString(StringTableDecoder.decodeString(5387)) != null) {
					Intent newData = new Intent();
					newData.putExtra(StringTableDecoder.decodeString(5388), StringTableDecoder.decodeString(5389));
					setResult(Activity.RESULT_OK, newData);
					finish();
				}
			
			}
		}
		
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if(id == R.id.cg || id == R.id.b5) {
			onBackPressed();
		}
		else if(id == R.id.d1) {
			// An unticked checkbox makes the submit tap do nothing, and no message is shown.
			if(agreeBox.isChecked()) {
						
				final TextInputDialog dialog = new TextInputDialog(this);
				
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog.show();
				
				// Neither outside touches nor back presses dismiss the dialog, so it closes only
				// through its own buttons' listeners.
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(false);
				
				dialog.titleText.setText(StringTableDecoder.decodeString(5379));
				dialog.messageText.setText(StringTableDecoder.decodeString(5380));
				
				dialog.inputField.setGravity(Gravity.CENTER);
				
				dialog.okButton.setOnClickListener(new InputConfirmListener(this, dialog));
				
				dialog.cancelButton.setOnClickListener(new InputCancelListener(this, dialog));
				
			}
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	
    	super.onCreate(savedInstanceState);    	
        setContentView(R.layout.cr);
        
        ((TextView) findViewById(R.id.j7)).setText(getResources().getString(R.string.dw));  
        
        Button submitButton = (Button) findViewById(R.id.d1);
        submitButton.setOnClickListener(this);
        
        Button finishButton = (Button) findViewById(R.id.b5);
        finishButton.setOnClickListener(this);
        
        Button cancelButton = (Button) findViewById(R.id.cg); 
        cancelButton.setOnClickListener(this);
        
        agreeBox = (CheckBox) findViewById(R.id.dy);
        
        agreeBox.setOnClickListener(new CheckboxBackgroundListener(this, submitButton));
        
        TextView disclaimerText = (TextView) findViewById(R.id.a9);
        	
        disclaimerText.setText(
    		Html.fromHtml(
        		getResources().getString(
            		R.string.j7)), TextView.BufferType.SPANNABLE);
        
        // Taps on the disclaimer reach onClick, which has no branch for its id, so they have no
        // effect.
        disclaimerText.setOnClickListener(this);
        
        token = getIntent().getExtras().getString(StringTableDecoder.decodeString(5378));
        
    }

}
