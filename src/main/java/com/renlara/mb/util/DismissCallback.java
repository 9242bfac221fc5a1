/*
 * Button callback whose only action is dismissing the dialog it is given.
 */
package com.renlara.mb.util;

final class DismissCallback implements com.afollestad.materialdialogs.h.i {
    @Override
    public final void a(com.afollestad.materialdialogs.h dialog, com.afollestad.materialdialogs.c_2 which) {
        dialog.dismiss();
    }
}
