package app.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Option spinner of PhoneOptionInputActivity: the picked position's option becomes the one sent
 * on submit (contacts and the spinner labels share their index).
 */
final class ItemSelectedListenerC implements AdapterView.OnItemSelectedListener {
    final PhoneOptionInputActivity owner;

    ItemSelectedListenerC(PhoneOptionInputActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.owner.selected = this.owner.contacts.get(position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
