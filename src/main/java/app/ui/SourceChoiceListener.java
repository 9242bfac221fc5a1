/*
 * Puts the label chosen in a list dialog into PhoneInputActivity's phoneInput field.
 */
package app.ui;

import android.content.DialogInterface;

final class SourceChoiceListener implements DialogInterface.OnClickListener {
    final PhoneInputActivity owner;
    final CharSequence[] sequences;

    SourceChoiceListener(PhoneInputActivity owner, CharSequence[] sequences) {
        this.owner = owner;
        this.sequences = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cast requires the dialog items to be String instances; any other CharSequence type
        // throws ClassCastException.
        this.owner.phoneInput.setText((String) this.sequences[which]);
    }
}
