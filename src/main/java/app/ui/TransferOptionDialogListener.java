package app.ui;

import android.content.DialogInterface;
import io.codec.StringTableDecoder;

final class TransferOptionDialogListener implements DialogInterface.OnClickListener {
    final ShortRegistrationActivity activity;
    final CharSequence[] options;

    TransferOptionDialogListener(ShortRegistrationActivity activity, CharSequence[] charSequenceArr) {
        this.activity = activity;
        this.options = charSequenceArr;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Matches on the option's label text rather than its index. A label matching neither
        // choice does nothing.
        if (this.options[which].equals(StringTableDecoder.decodeString(1530))) {
            this.activity.openCamera();
        } else if (this.options[which].equals(StringTableDecoder.decodeString(1531))) {
            this.activity.openGallery();
        }
    }
}
