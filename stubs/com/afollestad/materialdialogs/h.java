// Stand-in for material-dialogs' MaterialDialog (the library is not served here), under the names the code
// uses, drawn with the platform's android.app.AlertDialog: h.a_2 is its Builder (a = title, b = content,
// c = positive text, b() = a negative button with the platform's Cancel word, a/b(callback) = on positive /
// on negative, e() = show), h.i its button callback.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

public class h {
    private final AlertDialog dialog;

    h(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Told which button was pressed; the dialog closes itself after. */
    public interface i {
        void a(h dialog, c_2 which);
    }

    public static class a_2 {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private i onPositive;
        private i onNegative;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(CharSequence title) {
            this.title = title;
            return this;
        }

        public a_2 b(CharSequence content) {
            this.content = content;
            return this;
        }

        public a_2 c(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public a_2 b() {
            this.negativeText = context.getText(android.R.string.cancel);
            return this;
        }

        public a_2 a(i callback) {
            this.onPositive = callback;
            return this;
        }

        public a_2 b(i callback) {
            this.onNegative = callback;
            return this;
        }

        public h e() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(content);
            final h[] shown = new h[1];
            if (positiveText != null) {
                builder.setPositiveButton(positiveText, (d, w) -> {
                    if (onPositive != null) onPositive.a(shown[0], c_2.POSITIVE);
                });
            }
            if (negativeText != null) {
                builder.setNegativeButton(negativeText, (d, w) -> {
                    if (onNegative != null) onNegative.a(shown[0], c_2.NEGATIVE);
                });
            }
            shown[0] = new h(builder.create());
            shown[0].dialog.show();
            return shown[0];
        }
    }
}
