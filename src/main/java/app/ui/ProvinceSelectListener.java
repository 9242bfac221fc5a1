/*
 * First cascade step, at level 10, on CustomerDataFormActivity. It stores the chosen PairParcel as
 * selectedEducation and, past position 0, saves its value as savedValueOne and starts a
 * RequestTask.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

final class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {

	final CustomerDataFormActivity owner;

	ProvinceSelectListener(CustomerDataFormActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.selectedEducation = (PairParcel) parent.getItemAtPosition(position);
		// Position 0 stores the item only and sends no request.
		if (position > 0) {
			owner.cascadeLevel = 10;
			owner.savedValueOne = owner.selectedEducation.getValue();
			// Unlike the later steps, this URL carries only savedValueOne plus timeoutMinutes,
			// sessionId and sessionKey.
			String requestUrl = new ServerConfig().apiHost + io.codec.StringTableDecoder.decodeString(760)
					+ owner.savedValueOne
					+ io.codec.StringTableDecoder.decodeString(761)
					+ owner.timeoutMinutes
					+ io.codec.StringTableDecoder.decodeString(762)
					+ owner.sessionId
					+ io.codec.StringTableDecoder.decodeString(763)
					+ owner.sessionKey;
			new RequestTask(owner, owner).execute(requestUrl, 0);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// no-op
	}
}
