/*
 * Fourth cascade step, at level 13, on CustomerDataFormActivity. It stores the chosen PairParcel
 * as selectedMarital and, past position 0, saves its value as savedValueFour and requests data
 * using all four saved values.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

final class VillageSelectListener implements AdapterView.OnItemSelectedListener {

	final CustomerDataFormActivity owner;

	VillageSelectListener(CustomerDataFormActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.selectedMarital = (PairParcel) parent.getItemAtPosition(position);
		// Position 0 stores the item only, leaving savedValueFour and cascadeLevel as they were.
		if (position > 0) {
			owner.cascadeLevel = 13;
			owner.savedValueFour = owner.selectedMarital.getValue();
			// savedValueOne to savedValueThree come from earlier steps; a null one is joined into
			// the URL as the text null.
			String requestUrl = new ServerConfig().apiHost + io.codec.StringTableDecoder.decodeString(775)
					+ owner.savedValueOne
					+ io.codec.StringTableDecoder.decodeString(776)
					+ owner.savedValueTwo
					+ io.codec.StringTableDecoder.decodeString(777)
					+ owner.savedValueThree
					+ io.codec.StringTableDecoder.decodeString(778)
					+ owner.savedValueFour
					+ io.codec.StringTableDecoder.decodeString(779)
					+ owner.timeoutMinutes
					+ io.codec.StringTableDecoder.decodeString(780)
					+ owner.sessionId
					+ io.codec.StringTableDecoder.decodeString(781)
					+ owner.sessionKey;
			new RequestTask(owner, owner).execute(requestUrl, 0);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// no-op
	}
}
