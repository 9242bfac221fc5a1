/*
 * Confirmation screen that sets its title, account and reference values before InquiryActivity's
 * setup runs, then shows statusText, which must therefore exist once super.onCreate returns.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class StatusConfirmActivity extends InquiryActivity {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        
		setPageTitle(getString(R.string.f9));	
		setAccountNo(StringTableDecoder.decodeString(6364));
		setRefNumber(StringTableDecoder.decodeString(6365));
		
    	
		super.onCreate(savedInstanceState);
		
		statusText.setVisibility(View.VISIBLE);
		
    }
	

}
