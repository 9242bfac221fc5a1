package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Insurer-group spinner of csmapiIPI: asks for the providers of the picked entry.
 * step is set before the request, so onResult reads the reply as stage 2. The URL parts are
 * ids 5094-5097 of the block just before csmapiIPI's own.
 */
final class RequestSpinnerListener implements AdapterView.OnItemSelectedListener {
    final csmapiIPI owner;

    RequestSpinnerListener(csmapiIPI activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.owner.step = 2;
        try {
            String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(5094) + this.owner.timeoutMinutes
                    + StringTableDecoder.decodeString(5095) + this.owner.sessionId + StringTableDecoder.decodeString(5096)
                    + this.owner.deviceId + StringTableDecoder.decodeString(5097) + URLEncoder.encode(String.valueOf(parent.getItemAtPosition(position)), "UTF-8");
            new RequestTask(this.owner, this.owner).execute(url, Integer.valueOf(0));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
