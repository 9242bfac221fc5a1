/*
 * Sets MemberFormActivity's typeCode from the spinner position, choosing one of three decoded
 * strings.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

final class TypeSelectListener3 implements AdapterView.OnItemSelectedListener {

	final MemberFormActivity owner;

	TypeSelectListener3(MemberFormActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int idx, long id) {
		// The default covers position 0 and any position above 2; positions 1 and 2 replace it.
		owner.typeCode = io.codec.StringTableDecoder.decodeString(405);
		if (idx == 1) {
			owner.typeCode = io.codec.StringTableDecoder.decodeString(406);
		} else if (idx == 2) {
			owner.typeCode = io.codec.StringTableDecoder.decodeString(407);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// no-op
	}
}
