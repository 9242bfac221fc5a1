/*
 * Asks for confirmation when csmapPPIA's favoriteCheck is clicked into the checked state. A modal
 * dialog opens. ConfirmYesListenerB sets urgentFlag to true. ConfirmNoListenerB sets urgentFlag to
 * false and unchecks the box again.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.renlara.mb.component.ExitConfirmDialog;
import io.codec.StringTableDecoder;

final class ConfirmCheckClickListenerB implements View.OnClickListener {
    final csmapPPIA owner;

    ConfirmCheckClickListenerB(csmapPPIA owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The checkbox toggles before onClick. Clicks that uncheck it do nothing here; only a
        // newly checked box triggers the dialog.
        if (this.owner.favoriteCheck.isChecked()) {
            ExitConfirmDialog d = new ExitConfirmDialog(this.owner);
            // Disabling outside-touch and back cancellation means the dialog closes only via its
            // confirm or cancel button listeners.
            d.setCanceledOnTouchOutside(false);
            d.setCancelable(false);
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            d.show();
            // Dialog texts are looked up in the decoded string table.
            d.titleText.setText(StringTableDecoder.decodeString(6004));
            d.messageText.setText(StringTableDecoder.decodeString(6005));
            d.confirmButton.setOnClickListener(new ConfirmYesListenerB(this, d));
            d.cancelButton.setOnClickListener(new ConfirmNoListenerB(this, d));
        }
    }
}
