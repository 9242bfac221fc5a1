package app.ui;

import android.view.View;
import android.widget.Toast;

import com.renlara.mb.R;

/**
 * Turning the option on tells the user whose entry the option text goes with and moves the focus
 * to that text.
 */
final class OptionToggleClickListener implements View.OnClickListener {
    final csmaBPIA owner;

    OptionToggleClickListener(csmaBPIA owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.optionToggle.isChecked()) {
            Toast.makeText(view.getContext(), String.format(this.owner.getResources().getString(R.string.or), this.owner.recipient), Toast.LENGTH_LONG).show();
            this.owner.optionText.requestFocus();
        }
    }
}
