package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Plan spinner of csmapiIPI: keeps the picked plan and asks for its premium details.
 * step is set before the request, so onResult reads the reply as stage 4. The URL parts are
 * ids 5102-5105 of the block just before csmapiIPI's own.
 */
final class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    final csmapiIPI owner;

    CategorySpinnerListener(csmapiIPI activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.owner.selectedItem = this.owner.items.get(position);
        this.owner.step = 4;
        try {
            String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(5102) + this.owner.timeoutMinutes
                    + StringTableDecoder.decodeString(5103) + this.owner.sessionId + StringTableDecoder.decodeString(5104)
                    + this.owner.deviceId + StringTableDecoder.decodeString(5105) + URLEncoder.encode(String.valueOf(this.owner.selectedItem.getProductDenomId()), "UTF-8");
            new RequestTask(this.owner, this.owner).execute(url, Integer.valueOf(0));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
