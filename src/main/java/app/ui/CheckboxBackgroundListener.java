package app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.renlara.mb.R;

/**
 * Agreement box of csmappDPPPSMA: the submit button takes its active look while the box is
 * ticked and its inactive look otherwise (submit itself checks the box).
 */
final class CheckboxBackgroundListener implements View.OnClickListener {
	final csmappDPPPSMA owner;
	final Button submitButton;

	CheckboxBackgroundListener(csmappDPPPSMA activity, Button button) {
		owner = activity;
		submitButton = button;
	}

	@Override
	public final void onClick(View view) {
		submitButton.setBackgroundResource(((CheckBox) view).isChecked() ? R.drawable.hx : R.drawable.hw);
	}
}
