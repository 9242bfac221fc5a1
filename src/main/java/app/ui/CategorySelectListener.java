/*
 * Selection handler for the csmappIRPPPSMA screen's list spinner. Any entry after position 0 sets
 * the activity's mode to 1 and starts a RequestTask whose URL joins the server host, the form's
 * region and the selected text after a replaceAll. Position 0 sets the amount field to a fixed
 * text and gives the type spinner a new ItemAdapter built over a fixed string array.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.R;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class CategorySelectListener implements AdapterView.OnItemSelectedListener {
    final csmappIRPPPSMA activity;

    CategorySelectListener(csmappIRPPPSMA activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos > 0) {
            // SubcategorySelectListener writes 2 to this same field for its own request, so the
            // field records which spinner started the latest request.
            activity.mode = 1;
            // replaceAll treats its first argument as a regular expression and changes every match
            // in the selected text before the text goes into the URL.
            String category = activity.listSpinner.getSelectedItem().toString().replaceAll(StringTableDecoder.decodeString(5529), StringTableDecoder.decodeString(5530));
            new RequestTask(activity, activity).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(5531) + activity.form.getRegion() + StringTableDecoder.decodeString(5532) + category, 0);
        } else {
            activity.amountInput.setText(StringTableDecoder.decodeString(5533));

            csmappIRPPPSMA.ItemAdapter itemAdapter = activity.new ItemAdapter(activity, activity.getResources().getStringArray(R.array.j));
            activity.typeSpinner.setAdapter(itemAdapter);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
