/*
 * Click handler that closes the ReceiptDialog it was built with; DialogHelper attaches it to that
 * dialog's close button.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.component.ReceiptDialog;

final class DismissClickListener3 implements View.OnClickListener {

    final ReceiptDialog dialog;

    DismissClickListener3(ReceiptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
