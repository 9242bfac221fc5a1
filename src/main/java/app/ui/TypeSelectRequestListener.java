/*
 * On every selection, including position 0, sets requestAction, stores the chosen item as
 * selectedPurpose, and starts a RequestTask.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

final class TypeSelectRequestListener implements AdapterView.OnItemSelectedListener {

	final CustomerDataFormActivity owner;

	TypeSelectRequestListener(CustomerDataFormActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		owner.requestAction = io.codec.StringTableDecoder.decodeString(782);
		owner.selectedPurpose = (PairParcel) parent.getItemAtPosition(position);
		// Unlike the cascade listeners, this URL uses getLabel rather than getValue, and there is
		// no position check.
		String requestUrl = new ServerConfig().apiHost + io.codec.StringTableDecoder.decodeString(783)
				+ owner.selectedPurpose.getLabel()
				+ io.codec.StringTableDecoder.decodeString(784)
				+ owner.timeoutMinutes
				+ io.codec.StringTableDecoder.decodeString(785)
				+ owner.sessionId
				+ io.codec.StringTableDecoder.decodeString(786)
				+ owner.sessionKey;
		new RequestTask(owner, owner).execute(requestUrl, 0);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// no-op
	}
}
