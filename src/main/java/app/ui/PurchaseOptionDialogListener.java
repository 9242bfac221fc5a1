package app.ui;

import android.content.DialogInterface;
import io.codec.StringTableDecoder;

final class PurchaseOptionDialogListener implements DialogInterface.OnClickListener {
    final RegistrationActivity activity;
    final CharSequence[] options;

    PurchaseOptionDialogListener(RegistrationActivity activity, CharSequence[] charSequenceArr) {
        this.activity = activity;
        this.options = charSequenceArr;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Matches on the option's label text rather than its index. A label matching neither
        // choice does nothing.
        if (this.options[which].equals(StringTableDecoder.decodeString(1338))) {
            RegistrationActivity.openCamera(this.activity);
        } else if (this.options[which].equals(StringTableDecoder.decodeString(1339))) {
            RegistrationActivity.openGallery(this.activity);
        }
    }
}
