package app.ui;

import android.content.DialogInterface;

/**
 * Pick in the chooser of a contact's numbers on TopUpActivity: the chosen number fills the number field.
 */
final class ChoiceSelectListener implements DialogInterface.OnClickListener {
    final TopUpActivity owner;
    final CharSequence[] sequences;

    ChoiceSelectListener(TopUpActivity owner, CharSequence[] sequences) {
        this.owner = owner;
        this.sequences = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.phoneInput.setText(this.sequences[which].toString());
    }
}
