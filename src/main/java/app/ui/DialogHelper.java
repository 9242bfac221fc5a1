package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.component.ReceiptDialog;

/**
 * Static helpers that show the app's notice and summary dialogs over an activity.
 */
public final class DialogHelper {

    /**
     * Shows a notice that back and outside touches cannot dismiss. It closes only through the
     * dialog's own controls.
     */
    public static void showTextDialog(Activity activity, String title, String message) {

        NoticeDialog dialog = new NoticeDialog(activity);
        // A transparent window background lets the dialog layout supply its own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Texts are filled after show(), which relies on the dialog's text fields being set by
        // that point.
        dialog.titleText.setText(title);
        dialog.messageText.setText(message);
    }

    /**
     * The order of the arguments does not follow the label numbering. The calls below show which
     * argument goes to which field, so check them before reordering anything.
     */
    public static void showSummaryDialog(Activity activity,
                                         String headerText,
                                         String footerText,
                                         String issuerLabel,
                                         String addressLabel,
                                         String addressValue,
                                         String cardLabel,
                                         String cardValue,
                                         String activateCta,
                                         String shopCta) {

        ReceiptDialog dialog = new ReceiptDialog(activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        dialog.label1Text.setText(headerText);
        dialog.label2Text.setText(footerText);
        dialog.label3Text.setText(issuerLabel);
        dialog.label4Text.setText(activateCta);
        dialog.label5Text.setText(shopCta);
        dialog.label6Text.setText(addressLabel);
        dialog.label7Text.setText(cardLabel);
        dialog.label8Text.setText(addressValue);
        dialog.value8Text.setText(cardValue);

        // The close button only dismisses this dialog.
        dialog.closeButton.setOnClickListener(new DismissClickListener3(dialog));
    }
}
