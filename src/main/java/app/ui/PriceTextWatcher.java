package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import io.codec.StringTableDecoder;

/**
 * ComplaintFormActivity's message watcher: keeps the counter under the message at the trimmed
 * length out of the session's limit, in the form the screen first shows it.
 */
final class PriceTextWatcher implements TextWatcher {

    final ComplaintFormActivity activity;

    PriceTextWatcher(ComplaintFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        activity.counterText.setText(StringTableDecoder.decodeString(3314) + activity.messageInput.getText().toString().trim().length() + StringTableDecoder.decodeString(3315) + SessionManager.getInstance().getTertiaryCount() + StringTableDecoder.decodeString(3316));
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
