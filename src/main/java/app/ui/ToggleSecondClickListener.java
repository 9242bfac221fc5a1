package app.ui;

import android.view.View;

final class ToggleSecondClickListener implements View.OnClickListener {
    final PersonalFormActivity activity;

    ToggleSecondClickListener(PersonalFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // resetCheckBox is forced opposite to otherCheckBox. extraLayout then follows
        // resetCheckBox: GONE when it is checked, VISIBLE otherwise.
        this.activity.resetCheckBox.setChecked(!this.activity.otherCheckBox.isChecked());
        this.activity.extraLayout.setVisibility(View.VISIBLE);
        if (this.activity.resetCheckBox.isChecked()) {
            this.activity.extraLayout.setVisibility(View.GONE);
        } else {
            this.activity.extraLayout.setVisibility(View.VISIBLE);
        }
    }
}
