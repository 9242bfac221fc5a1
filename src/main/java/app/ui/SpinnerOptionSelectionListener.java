/*
 * Spinner listener for csmamMA that stores the chosen monthNames entry as period and switches
 * which of two rows is shown. One period value raises a non-cancelable notice dialog, and its OK
 * button, through DialogOkClickListener, hides startRow and shows endRow. Any other value shows
 * startRow and hides endRow.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.R;
import com.renlara.mb.component.NoticeDialog;

import io.codec.StringTableDecoder;

final class SpinnerOptionSelectionListener implements AdapterView.OnItemSelectedListener {
    final csmamMA owner;

    SpinnerOptionSelectionListener(csmamMA owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position indexes monthNames directly, so the array must line up with the
        // spinner's entries.
        owner.period = owner.monthNames[position];

        // The match ignores case. Until OK is tapped, both rows keep their previous visibility.
        if (owner.period.equalsIgnoreCase(StringTableDecoder.decodeString(4645))) {
            NoticeDialog dialog = new NoticeDialog(owner);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            dialog.titleText.setText(StringTableDecoder.decodeString(4646));
            dialog.messageText.setText(owner.getResources().getString(R.string.n4));

            dialog.setCancelable(false);

            dialog.okButton.setOnClickListener(new DialogOkClickListener(this, dialog));
        } else {
            owner.startRow.setVisibility(View.VISIBLE);
            owner.endRow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
