package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Provider spinner of csmapiIPI: keeps the picked provider and asks for its plans.
 * step is set before the request, so onResult reads the reply as stage 3. The URL parts are
 * ids 5098-5101 of the block just before csmapiIPI's own.
 */
final class ItemRequestSpinnerListener implements AdapterView.OnItemSelectedListener {
    final csmapiIPI owner;

    ItemRequestSpinnerListener(csmapiIPI activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.owner.selectedProvider = this.owner.providers.get(position);
        this.owner.step = 3;
        try {
            String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(5098) + this.owner.timeoutMinutes
                    + StringTableDecoder.decodeString(5099) + this.owner.sessionId + StringTableDecoder.decodeString(5100)
                    + this.owner.deviceId + StringTableDecoder.decodeString(5101) + URLEncoder.encode(String.valueOf(this.owner.selectedProvider.getProductCode()), "UTF-8");
            new RequestTask(this.owner, this.owner).execute(url, Integer.valueOf(0));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
