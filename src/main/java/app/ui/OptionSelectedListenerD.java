package app.ui;

import android.content.DialogInterface;

/**
 * Pick in the chooser of a contact's numbers on csmapPVIA: the chosen number fills the number field.
 */
final class OptionSelectedListenerD implements DialogInterface.OnClickListener {
    final csmapPVIA owner;
    final CharSequence[] sequences;

    OptionSelectedListenerD(csmapPVIA owner, CharSequence[] sequences) {
        this.owner = owner;
        this.sequences = sequences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.recipientInput.setText(this.sequences[which].toString());
    }
}
