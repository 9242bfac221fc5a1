/*
 * Swaps the background drawable of the button held from construction each time the check box is
 * clicked, so the button's look follows the box's new checked state.
 */
package app.ui;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.renlara.mb.R;

final class CheckBackgroundListener implements View.OnClickListener {

	final TermsActivity owner;
	final Button button;

	CheckBackgroundListener(TermsActivity owner, Button button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void onClick(View view) {
		// The clicked view must be a CheckBox, or this cast throws.
		CheckBox checkBox = (CheckBox) view;
		boolean checked = checkBox.isChecked();
		Resources resources = owner.getResources();
		if (checked) {
			button.setBackgroundDrawable(resources.getDrawable(R.drawable.jw));
		} else {
			button.setBackgroundDrawable(resources.getDrawable(R.drawable.jy));
		}
	}
}
