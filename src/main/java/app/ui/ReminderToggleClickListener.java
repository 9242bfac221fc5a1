package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

/**
 * Save box of PpbbInquiryActivity: ticking it asks for confirmation. Yes sets confirmed, No
 * clears it and unticks the box again; unticking shows nothing.
 */
final class ReminderToggleClickListener implements View.OnClickListener {
    final PpbbInquiryActivity owner;

    ReminderToggleClickListener(PpbbInquiryActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.agreeBox.isChecked()) {
            final ExitConfirmDialog d = new ExitConfirmDialog(this.owner);
            d.setCanceledOnTouchOutside(false);
            d.setCancelable(false);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            d.show();
            d.confirmButton.setOnClickListener(new YesButtonListener(this, d));
            d.cancelButton.setOnClickListener(new NoButtonListener(this, d));
        }
    }
}
