/*
 * Prepares the shared inquiry screen with an upper-cased title from resources, plus account and
 * reference values from the string table, before the parent setup runs.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.renlara.mb.R;
import io.codec.StringTableDecoder;

public class UpperConfirmActivity extends InquiryActivity
		implements View.OnClickListener, Callback<Object> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setPageTitle(getString(R.string.ew).toUpperCase());
		this.setAccountNo(StringTableDecoder.decodeString(5590));
		this.setRefNumber(StringTableDecoder.decodeString(5591));
		super.onCreate(savedInstanceState);

	}


}
