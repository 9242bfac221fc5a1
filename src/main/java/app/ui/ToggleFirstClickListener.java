package app.ui;

import android.view.View;

final class ToggleFirstClickListener implements View.OnClickListener {
    final PersonalFormActivity activity;

    ToggleFirstClickListener(PersonalFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // otherCheckBox always ends opposite to resetCheckBox. extraLayout is GONE (8) while
        // resetCheckBox is checked.
        this.activity.otherCheckBox.setChecked(!this.activity.resetCheckBox.isChecked());
        if (this.activity.resetCheckBox.isChecked()) {
            this.activity.extraLayout.setVisibility(View.GONE);
        } else {
            this.activity.extraLayout.setVisibility(View.VISIBLE);
        }
    }
}
