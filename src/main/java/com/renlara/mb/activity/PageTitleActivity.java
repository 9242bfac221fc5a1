/*
 * Sets the page title and account number before super.onCreate, so both are stored before the
 * inherited onCreate runs.
 */
package com.renlara.mb.activity;

import android.os.Bundle;
import android.view.View;

import app.ui.Callback;
import app.ui.InquiryActivity;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

public class PageTitleActivity extends InquiryActivity implements View.OnClickListener, Callback<Object>
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setPageTitle(getString(R.string.fp));
		setAccountNo(StringTableDecoder.decodeString(6975));
		super.onCreate(savedInstanceState);
	}

}
