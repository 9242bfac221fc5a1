package app.ui;

import android.content.DialogInterface;

/**
 * Pick among a contact's numbers: the chosen one fills the card number input.
 */
final class ProfileChoiceClickListener implements DialogInterface.OnClickListener {
    final PCIA owner;
    final CharSequence[] numbers;

    ProfileChoiceClickListener(PCIA owner, CharSequence[] numbers) {
        this.owner = owner;
        this.numbers = numbers;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.cardNumberInput.setText(this.numbers[which].toString());
    }
}
