package app.ui;

import android.view.View;

final class ToggleOtherClickListener implements View.OnClickListener {
    final PersonalFormActivity activity;

    ToggleOtherClickListener(PersonalFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Flips otherCheckBox first and derives resetCheckBox from it. Swapping these two lines
        // would read the stale state.
        this.activity.otherCheckBox.setChecked(!this.activity.otherCheckBox.isChecked());
        this.activity.resetCheckBox.setChecked(!this.activity.otherCheckBox.isChecked());
        if (this.activity.resetCheckBox.isChecked()) {
            this.activity.extraLayout.setVisibility(View.GONE);
        } else {
            this.activity.extraLayout.setVisibility(View.VISIBLE);
        }
    }
}
