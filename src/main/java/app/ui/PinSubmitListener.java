/*
 * Submit handler for the PIN dialog. It closes the dialog, then checks the trimmed input and shows
 * a notice when the input is empty or shorter than four characters. Valid input sets the
 * activity's next-step marker and sends a request built from the API host, two stored hashes,
 * loaded data, the device id, the session date, the device model and the PIN. The request goes
 * through a RequestTask that uses the activity in both roles.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.component.PinInputDialog;
import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.InputValidator;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class PinSubmitListener implements View.OnClickListener {
	final PinInputDialog	dialog;

	final LoginActivity		activity;

	PinSubmitListener(LoginActivity loginActivity, PinInputDialog pinDialog) {
		activity = loginActivity;
		dialog = pinDialog;
	}

	@Override
	public final void onClick(View view) {
		// The PIN dialog closes whether or not the input passes, so a failed check leaves only the
		// notice on screen.
		dialog.dismiss();
		// The emptiness test runs on trimmed text, so whitespace-only input takes this branch.
		if (InputValidator.isEmpty(dialog.mInputField.getText().toString().trim())) {
			NoticeDialog noticeDlg;
			noticeDlg = new NoticeDialog(activity);
			noticeDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			noticeDlg.show();
			noticeDlg.titleText.setText(StringTableDecoder.decodeString(3997));
			noticeDlg.messageText.setText(StringTableDecoder.decodeString(3998));
		} else if (dialog.mInputField.getText().toString().trim().length() < 4) {
			NoticeDialog noticeDlg;
			noticeDlg = new NoticeDialog(activity);
			noticeDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			noticeDlg.show();
			noticeDlg.titleText.setText(StringTableDecoder.decodeString(3999));
			noticeDlg.messageText.setText(StringTableDecoder.decodeString(4000));
		} else {
			// The marker is set before the request starts.
			activity.mNextActivity = StringTableDecoder.decodeString(4001);
			ServerConfig serverConfig;
			serverConfig = new ServerConfig();
			String basePath;
			basePath = serverConfig.apiHost;
			String firstLiteral;
			firstLiteral = StringTableDecoder.decodeString(4002);
			String devicePrefix;
			devicePrefix = activity.phHash;
			String secondLiteral;
			secondLiteral = StringTableDecoder.decodeString(4003);
			String secretKey;
			secretKey = activity.loadedData;
			String thirdLiteral;
			thirdLiteral = StringTableDecoder.decodeString(4004);
			String deviceId;
			deviceId = AppUtils2.deviceId(activity);
			String fourthLiteral;
			fourthLiteral = StringTableDecoder.decodeString(4005);
			String sessionDate;
			// The date text comes from the SessionManager singleton.
			sessionDate = SessionManager.getInstance().getDateText();
			String fifthLiteral;
			fifthLiteral = StringTableDecoder.decodeString(4006);
			String storeId;
			// Build.MODEL is the device model name; it fills the slot after the date.
			storeId = Build.MODEL;
			String sixthLiteral;
			sixthLiteral = StringTableDecoder.decodeString(4007);
			String pinData;
			pinData = activity.imeiHash;
			String seventhLiteral;
			seventhLiteral = StringTableDecoder.decodeString(4008);
			String pinInput;
			pinInput = dialog.mInputField.getText().toString().trim();
			String requestPayload;
			// The parts are joined by plain concatenation in a fixed order: the host, then
			// alternating literal and value pairs, ending with the trimmed PIN. Every value is
			// encoded before joining, and each value must stay paired with the literal before it.
			requestPayload = basePath + firstLiteral + Uri.encode(devicePrefix) + secondLiteral + Uri.encode(secretKey) + thirdLiteral + Uri.encode(deviceId) + fourthLiteral + Uri.encode(sessionDate) + fifthLiteral + Uri.encode(storeId) + sixthLiteral + Uri.encode(pinData) + seventhLiteral + Uri.encode(pinInput);
			// The finished URL and the integer 0 are the two arguments passed to the task.
			new RequestTask(activity, activity).execute(requestPayload, Integer.valueOf(0));
		}
	}

}
