package app.ui;

import android.content.DialogInterface;

/**
 * Photo source choice: the first item opens the camera, the second the gallery.
 */
final class ChoiceDialogListener implements DialogInterface.OnClickListener {
    final csmaDSA owner;
    final CharSequence[] items;

    ChoiceDialogListener(csmaDSA activity, CharSequence[] items) {
        this.owner = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            this.owner.openCamera();
        } else if (which == 1) {
            this.owner.openGallery();
        }
    }
}
