/*
 * Touch handler for the occupation spinner that loads its options when the finger lifts, but only
 * while the spinner's adapter holds at most one entry. It reads the job spinner's choice. A blank
 * choice shows a notice dialog. Otherwise it builds a URL from the API host, a fixed suffix and
 * the chosen value, then starts a RequestTask with the owner in both roles. A lift returns true,
 * so the spinner's own touch handling is skipped; other actions return false.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Adapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class DropdownTouchListener implements View.OnTouchListener {
	final RegistrationFormActivity owner;

	DropdownTouchListener(RegistrationFormActivity registrationActivity) {
		owner = registrationActivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {

		Adapter adapter;
		adapter = owner.occupationSpinner.getAdapter();
		// More than one entry means the list is already filled, so the touch passes straight
		// through to the spinner.
		if (adapter.getCount() > 1) {
			return false;
		} else if (event.getAction() == 1) {
			// pendingLookup is set to 10 on every ACTION_UP here, even when the blank-choice notice
			// is shown.
			owner.pendingLookup = 10;
			StringBuilder urlBuilder;
			String serverHost;
			ServerConfig serverConfig;

			urlBuilder = new StringBuilder();

			Spinner jobSpinner;
			jobSpinner = owner.jobSpinner;

			Object selectedItem;
			selectedItem = jobSpinner.getSelectedItem();

			String selectedValue;
			// The job spinner must have a selection here, because the selected item is
			// dereferenced directly.
			selectedValue = selectedItem.toString();

			CharSequence textData;
			textData = selectedValue.trim();

			int textLength;
			textLength = textData.length();

			// The value is trimmed before this check, so a whitespace-only choice counts as blank
			// and shows the notice.
			if (textLength == 0) {

				NoticeDialog noticeDialog;
				Window dialogWindow;
				ColorDrawable bgColor;
				TextView titleTextView;
				String dialogTitle;
				TextView messageTextView;
				String dialogMessage;

				noticeDialog = new NoticeDialog(owner);
				dialogWindow = noticeDialog.getWindow();
				bgColor = new ColorDrawable(Color.TRANSPARENT);
				dialogWindow.setBackgroundDrawable(bgColor);
				noticeDialog.show();
				titleTextView = noticeDialog.titleText;
				dialogTitle = StringTableDecoder.decodeString(52);
				titleTextView.setText(dialogTitle);
				messageTextView = noticeDialog.messageText;
				dialogMessage = StringTableDecoder.decodeString(53);
				messageTextView.setText(dialogMessage);
				return true;
			} else {

				serverConfig = new ServerConfig();
				serverHost = serverConfig.apiHost;

				String hostSuffix;
				hostSuffix = StringTableDecoder.decodeString(54);
				// The untrimmed selected value is appended as is, with no encoding.
				urlBuilder = urlBuilder.append(serverHost).append(hostSuffix).append(selectedValue);

				String finalUrl;
				finalUrl = urlBuilder.toString();

				new RequestTask(owner, owner).execute(finalUrl, Integer.valueOf(0));
				return true;
			}
		} else {
			return false;
		}
	}

}
