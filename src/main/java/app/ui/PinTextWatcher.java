package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class PinTextWatcher implements TextWatcher {

	final CodeEntryActivity	owner;

	PinTextWatcher(CodeEntryActivity otpActivity) {
		owner = otpActivity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// A request fires only when the trimmed code is exactly 6 characters long. Any edit that
		// leaves 6 characters, such as replacing one character, sends again.
		if (CodeEntryActivity.codeInput.getText().toString().trim().length() == 6) {
			String deviceId;
			deviceId = AppUtils2.deviceId(owner.getApplicationContext());
			ServerConfig serverConfig;
			serverConfig = new ServerConfig();
			String baseUrl;
			baseUrl = serverConfig.apiHost;
			String firstLiteral;
			firstLiteral = StringTableDecoder.decodeString(4894);
			String secondLiteral;
			secondLiteral = StringTableDecoder.decodeString(4895);
			String deviceIdParam;
			deviceIdParam = String.valueOf(owner.timeoutMinutes);
			String thirdLiteral;
			thirdLiteral = StringTableDecoder.decodeString(4896);
			String deviceValue;
			deviceValue = deviceId;
			String fourthLiteral;
			fourthLiteral = StringTableDecoder.decodeString(4897);
			String userValue;
			userValue = owner.sessionId;
			String fifthLiteral;
			fifthLiteral = StringTableDecoder.decodeString(4898);
			String pinValue;
			pinValue = CodeEntryActivity.codeInput.getText().toString().trim();
			String requestUrl;
			// The parts are joined in a fixed order with no encoding. The first two literals sit
			// next to each other before the request id, and the trimmed code always comes last.
			requestUrl = baseUrl + firstLiteral + secondLiteral + deviceIdParam + thirdLiteral + deviceValue + fourthLiteral + userValue + fifthLiteral + pinValue;
			new RequestTask(owner, owner).execute(requestUrl, Integer.valueOf(0));
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {}

}
