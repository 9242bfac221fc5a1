package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

/**
 * Save box of PhoneOptionInputActivity: ticking it asks for confirmation. Yes sets extraFlag, No clears it and unticks the
 * box again; unticking shows nothing.
 */
final class ConfirmToggleListenerC implements View.OnClickListener {
    final PhoneOptionInputActivity owner;

    ConfirmToggleListenerC(PhoneOptionInputActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.flagBox.isChecked()) {
            final ExitConfirmDialog d = new ExitConfirmDialog(this.owner);
            d.setCanceledOnTouchOutside(false);
            d.setCancelable(false);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            d.show();
            d.confirmButton.setOnClickListener(v -> {
                this.owner.extraFlag = Boolean.valueOf(true);
                d.dismiss();
            });
            d.cancelButton.setOnClickListener(v -> {
                d.dismiss();
                this.owner.extraFlag = Boolean.valueOf(false);
                this.owner.flagBox.setChecked(false);
            });
        }
    }
}
