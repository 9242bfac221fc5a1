/*
 * Selection handler for the csmappIRPPPSMA screen's type spinner. Any entry after position 0 sets
 * mode to 2 and starts a RequestTask whose URL joins the server host, the form's region, the list
 * spinner text after replaceAll and the type spinner text. Position 0 only sets the amount field
 * to a fixed text.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class SubcategorySelectListener implements AdapterView.OnItemSelectedListener {
    final csmappIRPPPSMA activity;

    SubcategorySelectListener(csmappIRPPPSMA activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        if (pos > 0) {
            activity.mode = 2;
            String category = activity.listSpinner.getSelectedItem().toString().replaceAll(StringTableDecoder.decodeString(5534), StringTableDecoder.decodeString(5535));
            // Only the category text passes through replaceAll; the subcategory text goes into the
            // URL exactly as shown in the spinner.
            String subcategory = activity.typeSpinner.getSelectedItem().toString();
            new RequestTask(activity, activity).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(5536) + activity.form.getRegion() + StringTableDecoder.decodeString(5537) + category + StringTableDecoder.decodeString(5538) + subcategory, 0);
        } else {
            activity.amountInput.setText(StringTableDecoder.decodeString(5539));
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
