package app.ui;

import android.view.View;

import com.renlara.mb.component.TextInputDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * OK button of csmappDPPPSMA's code dialog: an empty code sends nothing. Otherwise the dialog
 * closes and the loan form (the screen's token extra) is sent with the typed code; status is set
 * first, so an accepted reply opens csmappIOA. Its URL parts are the ids 5373-5377, the block just
 * before csmappDPPPSMA's own.
 */
final class InputConfirmListener implements View.OnClickListener {
	final csmappDPPPSMA owner;
	final TextInputDialog dialog;

	InputConfirmListener(csmappDPPPSMA activity, TextInputDialog inputDialog) {
		owner = activity;
		dialog = inputDialog;
	}

	@Override
	public final void onClick(View view) {
		String code = dialog.inputField.getText().toString().trim();
		if (!InputValidator.isValid(code)) {
			return;
		}
		dialog.dismiss();
		owner.status = StringTableDecoder.decodeString(5382);
		try {
			String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(5373) + owner.timeoutMinutes
					+ StringTableDecoder.decodeString(5374) + owner.sessionId + StringTableDecoder.decodeString(5375)
					+ AppUtils2.deviceId(owner) + StringTableDecoder.decodeString(5376) + URLEncoder.encode(code, "UTF-8")
					+ StringTableDecoder.decodeString(5377) + URLEncoder.encode(String.valueOf(owner.token), "UTF-8");
			new RequestTask(owner, owner).execute(url, 0);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
