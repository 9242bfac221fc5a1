package app.ui;

import android.view.View;

final class ToggleBothClickListener implements View.OnClickListener {
    final PersonalFormActivity activity;

    ToggleBothClickListener(PersonalFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Flips resetCheckBox first, then sets otherCheckBox from the new value, so the two boxes
        // always end opposite.
        this.activity.resetCheckBox.setChecked(!this.activity.resetCheckBox.isChecked());
        this.activity.otherCheckBox.setChecked(!this.activity.resetCheckBox.isChecked());
        if (this.activity.resetCheckBox.isChecked()) {
            this.activity.extraLayout.setVisibility(View.GONE);
        } else {
            this.activity.extraLayout.setVisibility(View.VISIBLE);
        }
    }
}
