package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import io.codec.StringTableDecoder;

final class OptionTwoClickListener implements View.OnClickListener {
    final NewRequestActivity owner;
    final LinearLayout option1;
    final LinearLayout option2;
    final LinearLayout option3;
    final LinearLayout option4;
    final LinearLayout option5;

    OptionTwoClickListener(NewRequestActivity verifyActivity, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5) {
        this.owner = verifyActivity;
        this.option1 = linearLayout;
        this.option2 = linearLayout2;
        this.option3 = linearLayout3;
        this.option4 = linearLayout4;
        this.option5 = linearLayout5;
    }

    /**
     * Toggles the tapped option. When it becomes selected, the five stored options are cleared so
     * only one stays selected. The tapped view must not be one of the five, or it is cleared at
     * once.
     */
    public final void onClick(View view) {
        Log.i(StringTableDecoder.decodeString(9197), StringTableDecoder.decodeString(9198) + view.isSelected());
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            option1.setSelected(false);
            option2.setSelected(false);
            option3.setSelected(false);
            option4.setSelected(false);
            option5.setSelected(false);
        }
        // The amount is set to this option's value whether the tap selected or deselected it.
        owner.amountView.setText(StringTableDecoder.decodeString(9199));
    }
}
