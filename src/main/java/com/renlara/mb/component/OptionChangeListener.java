/*
 * Copies the checked radio button of an OptionsDialog, as one of three decoded strings, into its
 * pilihan field. Other ids, such as the -1 sent by clearCheck, leave it unchanged.
 */
package com.renlara.mb.component;

import android.widget.RadioGroup;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

final class OptionChangeListener implements RadioGroup.OnCheckedChangeListener {
	
	final OptionsDialog owner;

	OptionChangeListener(OptionsDialog optionsdialog) {
		owner = optionsdialog;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radiogroup, int i) {
		if (i == R.id.ay)
			owner.pilihan = StringTableDecoder.decodeString(9781);
		else if (i == R.id.az)
			owner.pilihan = StringTableDecoder.decodeString(9782);
		else if (i == R.id.tm)
			owner.pilihan = StringTableDecoder.decodeString(9783);
	}
}
