package app.ui;

import android.view.View;

/**
 * The status icon stands in for the hidden entry form; tapping it opens the form again.
 */
final class StatusIconClickListener implements View.OnClickListener {
    final csmatLTBA owner;

    StatusIconClickListener(csmatLTBA owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.textBox.setVisibility(View.VISIBLE);
        owner.detailBox.setVisibility(View.VISIBLE);
        owner.statusIcon.setVisibility(View.GONE);
        owner.showForm = true;
    }
}
