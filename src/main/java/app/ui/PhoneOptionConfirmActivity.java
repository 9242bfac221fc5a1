/*
 * Confirmation screen that sets its page title, account number and reference number before the
 * shared inquiry setup in super.onCreate runs.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class PhoneOptionConfirmActivity extends InquiryActivity implements View.OnClickListener, Callback<Object> {
	

	@Override
    protected void onCreate(Bundle savedInstanceState) {

		setPageTitle(getString(R.string.f3));	
		setAccountNo(StringTableDecoder.decodeString(6313));
		setRefNumber(StringTableDecoder.decodeString(6314));
		
        super.onCreate(savedInstanceState);
    
    	
	}
	
	
}
