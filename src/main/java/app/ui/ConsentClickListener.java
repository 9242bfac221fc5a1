package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

/**
 * Save box of TopUpActivity: ticking it asks for confirmation. Yes sets includeFlag, No clears it and unticks the
 * box again; unticking shows nothing.
 */
final class ConsentClickListener implements View.OnClickListener {
    final TopUpActivity owner;

    ConsentClickListener(TopUpActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.saveCheckBox.isChecked()) {
            final ExitConfirmDialog d = new ExitConfirmDialog(this.owner);
            d.setCanceledOnTouchOutside(false);
            d.setCancelable(false);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            d.show();
            d.confirmButton.setOnClickListener(v -> {
                this.owner.includeFlag = Boolean.valueOf(true);
                d.dismiss();
            });
            d.cancelButton.setOnClickListener(v -> {
                d.dismiss();
                this.owner.includeFlag = Boolean.valueOf(false);
                this.owner.saveCheckBox.setChecked(false);
            });
        }
    }
}
