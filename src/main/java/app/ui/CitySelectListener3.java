/*
 * Handles selections in a PairParcel spinner on CustomerDataFormActivity. It always stores the
 * chosen item, and for any entry past position 0 it saves the item's value as savedValueTwo and
 * starts a RequestTask.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

final class CitySelectListener3 implements AdapterView.OnItemSelectedListener {

	final CustomerDataFormActivity owner;

	CitySelectListener3(CustomerDataFormActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.selectedOccupation = (PairParcel) parent.getItemAtPosition(position);
		// Position 0 only stores the item, leaving cascadeLevel and savedValueTwo unchanged and
		// sending no request.
		if (position > 0) {
			owner.cascadeLevel = 11;
			owner.savedValueTwo = owner.selectedOccupation.getValue();
			// The URL joins the API host with the earlier savedValueOne, the new savedValueTwo,
			// timeoutMinutes, sessionId and sessionKey.
			String requestUrl = new ServerConfig().apiHost + io.codec.StringTableDecoder.decodeString(764)
					+ owner.savedValueOne
					+ io.codec.StringTableDecoder.decodeString(765)
					+ owner.savedValueTwo
					+ io.codec.StringTableDecoder.decodeString(766)
					+ owner.timeoutMinutes
					+ io.codec.StringTableDecoder.decodeString(767)
					+ owner.sessionId
					+ io.codec.StringTableDecoder.decodeString(768)
					+ owner.sessionKey;
			new RequestTask(owner, owner).execute(requestUrl, 0);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// no-op
	}
}
