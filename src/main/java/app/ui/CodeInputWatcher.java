package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

/**
 * Code field of csmappIOA: once the trimmed code is 6 characters long it is sent for checking,
 * with the screen's request id and device id; the reply comes back to onResult as a code check.
 * Its URL parts are the ids 5490-5494, the block just before csmappIOA's own.
 */
final class CodeInputWatcher implements TextWatcher {
	final csmappIOA owner;

	CodeInputWatcher(csmappIOA activity) {
		owner = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String code = csmappIOA.pinField.getText().toString().trim();
		if (code.length() == 6) {
			String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(5490) + StringTableDecoder.decodeString(5491)
					+ owner.requestId + StringTableDecoder.decodeString(5492) + owner.userId
					+ StringTableDecoder.decodeString(5493) + SessionManager.getInstance().getLanguage()
					+ StringTableDecoder.decodeString(5494) + code;
			new RequestTask(owner, owner).execute(url, Integer.valueOf(0));
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
