package app.ui.payment.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;

import io.codec.StringTableDecoder;

/**
 * Ticking the save box asks for confirmation: yes keeps it ticked and sets the flag, no clears
 * both.
 */
final class ConfirmToggleListener implements View.OnClickListener {
    final PaymentSelectionInputActivity owner;

    ConfirmToggleListener(PaymentSelectionInputActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.checkBox.isChecked()) {
            final ExitConfirmDialog d = new ExitConfirmDialog(this.owner);
            d.setCanceledOnTouchOutside(false);
            d.setCancelable(false);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            d.show();
            d.titleText.setText(StringTableDecoder.decodeString(6153));
            d.messageText.setText(StringTableDecoder.decodeString(6154));
            d.confirmButton.setOnClickListener(v -> {
                owner.flagged = Boolean.valueOf(true);
                d.dismiss();
            });
            d.cancelButton.setOnClickListener(v -> {
                d.dismiss();
                owner.flagged = Boolean.valueOf(false);
                owner.checkBox.setChecked(false);
            });
        }
    }
}
