/*
 * Reacts to the mode spinner by storing the one-based choice in subMode and switching between
 * panels pi and pj. Modes 1 and 3 show pi with their own label, hint and preset reference text,
 * and mode 2 shows pj.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.TextView;

import com.renlara.mb.R;

final class SpinnerModeListener implements OnItemSelectedListener {
    final TransferFormActivity activity;

    SpinnerModeListener(TransferFormActivity activity) {
        this.activity = activity;
    }

    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions are zero-based, so position 0 gives subMode 1 and position 2 gives subMode 3.
        this.activity.subMode = position + 1;
        // Mode 1 and mode 3 take the same steps and differ only in the strings written to label v1
        // and to the hint and text of v0.
        if (this.activity.subMode == 1) {
            this.activity.findViewById(R.id.pi).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.pj).setVisibility(View.GONE);
            ((TextView) this.activity.findViewById(R.id.v1)).setText(io.codec.StringTableDecoder.decodeString(8527));
            // Rebinding referenceField and setting its text discards whatever the user typed each time
            // mode 1 or 3 is chosen.
            this.activity.referenceField = (EditText) this.activity.findViewById(R.id.v0);
            this.activity.referenceField.setHint(io.codec.StringTableDecoder.decodeString(8528));
            this.activity.referenceField.setText(io.codec.StringTableDecoder.decodeString(8529));
            return;
        } else if (this.activity.subMode == 2) {
            this.activity.findViewById(R.id.pi).setVisibility(View.GONE);
            // In mode 2, referenceField keeps whatever binding it had before.
            this.activity.findViewById(R.id.pj).setVisibility(View.VISIBLE);
            return;
        } else if (this.activity.subMode == 3) {
            this.activity.findViewById(R.id.pi).setVisibility(View.VISIBLE);
            this.activity.findViewById(R.id.pj).setVisibility(View.GONE);
            ((TextView) this.activity.findViewById(R.id.v1)).setText(io.codec.StringTableDecoder.decodeString(8530));
            this.activity.referenceField = (EditText) this.activity.findViewById(R.id.v0);
            this.activity.referenceField.setHint(io.codec.StringTableDecoder.decodeString(8531));
            this.activity.referenceField.setText(io.codec.StringTableDecoder.decodeString(8532));
            return;
        } else {
            // A position past 2 still sets subMode but changes no view.
            return;
        }
    }

    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
