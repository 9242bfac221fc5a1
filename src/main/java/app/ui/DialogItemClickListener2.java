package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renlara.mb.R;

/**
 * Row tap in the saved-number dialog of TopUpActivity: closes the dialog and puts the row's text into the
 * number field.
 */
final class DialogItemClickListener2 implements AdapterView.OnItemClickListener {
    final TopUpActivity owner;
    final AlertDialog dialog;

    DialogItemClickListener2(TopUpActivity owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.dialog.dismiss();
        TextView picked = (TextView) view.findViewById(R.id.a1f);
        this.owner.phoneInput.setText(picked.getText().toString());
    }
}
