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
final class PaymentToggleClickListener implements View.OnClickListener {
    final FormItemActivity owner;

    PaymentToggleClickListener(FormItemActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.rememberCheckBox.isChecked()) {
            final ExitConfirmDialog d = new ExitConfirmDialog(this.owner);
            d.setCanceledOnTouchOutside(false);
            d.setCancelable(false);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            d.show();
            d.titleText.setText(StringTableDecoder.decodeString(5592));
            d.messageText.setText(StringTableDecoder.decodeString(5593));
            d.confirmButton.setOnClickListener(v -> {
                owner.checkedFlag = Boolean.valueOf(true);
                d.dismiss();
            });
            d.cancelButton.setOnClickListener(v -> {
                d.dismiss();
                owner.checkedFlag = Boolean.valueOf(false);
                owner.rememberCheckBox.setChecked(false);
            });
        }
    }
}
