/*
 * Static helpers that build and show the app's two custom dialog types with a transparent window
 * background, then fill their text views from the arguments.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.renlara.mb.component.NoticeDialog;
import com.renlara.mb.component.ReceiptDialog;

public final class DialogHelper {

    public static void showTextDialog(Activity activity, String title, String message) {

        NoticeDialog dialog = new NoticeDialog(activity);
        // Clearing the window background leaves only the dialog layout's own shape visible instead
        // of the default framed window.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // With both set to false, neither the back key nor a tap outside closes the notice dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.titleText.setText(title);
        dialog.messageText.setText(message);
    }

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

        // Labels are filled in a different order from the parameters: activateCta goes to the
        // fourth label, shopCta to the fifth, addressLabel to the sixth, cardLabel to the seventh,
        // addressValue to the eighth and cardValue to eighthValue.
        dialog.firstLabel.setText(headerText);
        dialog.secondLabel.setText(footerText);
        dialog.thirdLabel.setText(issuerLabel);
        dialog.fourthLabel.setText(activateCta);
        dialog.fifthLabel.setText(shopCta);
        dialog.sixthLabel.setText(addressLabel);
        dialog.seventhLabel.setText(cardLabel);
        dialog.eighthLabel.setText(addressValue);
        dialog.eighthValue.setText(cardValue);

        dialog.closeButton.setOnClickListener(new DismissClickListener3(dialog));
    }
}
