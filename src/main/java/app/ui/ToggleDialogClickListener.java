package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

import io.codec.StringTableDecoder;

/**
 * Ticking the save box asks for confirmation: yes keeps it ticked and sets the flag, no clears
 * both.
 */
final class ToggleDialogClickListener implements View.OnClickListener {
    final PCIA owner;

    ToggleDialogClickListener(PCIA owner) {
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
            d.titleText.setText(StringTableDecoder.decodeString(5298));
            d.messageText.setText(StringTableDecoder.decodeString(5299));
            d.confirmButton.setOnClickListener(v -> {
                owner.saveRequested = Boolean.valueOf(true);
                d.dismiss();
            });
            d.cancelButton.setOnClickListener(v -> {
                d.dismiss();
                owner.saveRequested = Boolean.valueOf(false);
                owner.saveCheckBox.setChecked(false);
            });
        }
    }
}
