package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.renlara.mb.R;

/**
 * The agree box: the button's background follows the box (the form acts on the button only while
 * the box is checked).
 */
final class ToggleBackgroundClickListener implements View.OnClickListener {
    final csmaEAa owner;
    final Button button;

    ToggleBackgroundClickListener(csmaEAa activity, Button button) {
        this.owner = activity;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        if (((CheckBox) view).isChecked()) {
            this.button.setBackgroundDrawable(this.owner.getResources().getDrawable(R.drawable.jw));
        } else {
            this.button.setBackgroundDrawable(this.owner.getResources().getDrawable(R.drawable.jy));
        }
    }
}
