/*
 * Prepares the shared inquiry screen before the parent setup runs: a title from resources, plus
 * account and reference values looked up from the string table.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import com.renlara.mb.R;
import io.codec.StringTableDecoder;

public class NoticeConfirmActivity extends InquiryActivity
		implements View.OnClickListener, Callback<Object> {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setPageTitle(getString(R.string.ex));
		this.setAccountNo(StringTableDecoder.decodeString(5774));
		this.setRefNumber(StringTableDecoder.decodeString(5775));
		super.onCreate(savedInstanceState);
	}


}
