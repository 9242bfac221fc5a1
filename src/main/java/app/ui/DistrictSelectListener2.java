/*
 * Cascade step at level 12 on CustomerDataFormActivity. It stores the chosen PairParcel as
 * selectedIncome and, past the first entry, saves its value and requests data using all three
 * saved values.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

final class DistrictSelectListener2 implements AdapterView.OnItemSelectedListener {

	final CustomerDataFormActivity owner;

	DistrictSelectListener2(CustomerDataFormActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.selectedIncome = (PairParcel) parent.getItemAtPosition(position);
		// Position 0 only stores the item, so cascadeLevel and savedValueThree keep their old
		// values and no request is sent.
		if (position > 0) {
			owner.cascadeLevel = 12;
			owner.savedValueThree = owner.selectedIncome.getValue();
			// savedValueOne and savedValueTwo come from earlier selections; a null field is joined
			// into the URL as the text null.
			String requestUrl = new ServerConfig().apiHost + io.codec.StringTableDecoder.decodeString(769)
					+ owner.savedValueOne
					+ io.codec.StringTableDecoder.decodeString(770)
					+ owner.savedValueTwo
					+ io.codec.StringTableDecoder.decodeString(771)
					+ owner.savedValueThree
					+ io.codec.StringTableDecoder.decodeString(772)
					+ owner.timeoutMinutes
					+ io.codec.StringTableDecoder.decodeString(773)
					+ owner.sessionId
					+ io.codec.StringTableDecoder.decodeString(774)
					+ owner.sessionKey;
			new RequestTask(owner, owner).execute(requestUrl, 0);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// no-op
	}
}
