/*
 * Copies the checked radio button of a ChoiceDialog, as one of two decoded strings, into its
 * selectedChoice field. Any other id, including the -1 sent by clearCheck, leaves the field
 * unchanged.
 */
package com.renlara.mb.component;

import android.widget.RadioGroup;

import com.renlara.mb.R;

import io.codec.StringTableDecoder;

final class ChoiceChangeListener implements RadioGroup.OnCheckedChangeListener {

	final ChoiceDialog owner;

	ChoiceChangeListener(ChoiceDialog choicedialog) {
		owner = choicedialog;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radiogroup, int i) {
		if (i == R.id.yt) {
			owner.selectedChoice = StringTableDecoder.decodeString(9784);
			return;
		} 
		if (i == R.id.a2_) {
			owner.selectedChoice = StringTableDecoder.decodeString(9785);
			return;
		}
	}
}
