package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Product-type spinner of csmapiIPI: asks for the insurers of the picked type.
 * step is set before the request, so onResult reads the reply as stage 1. The URL parts are
 * ids 5090-5093 of the block just before csmapiIPI's own.
 */
final class TypeSpinnerListener2 implements AdapterView.OnItemSelectedListener {
    final csmapiIPI owner;

    TypeSpinnerListener2(csmapiIPI activity) {
        this.owner = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.owner.step = 1;
        try {
            String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(5090) + this.owner.timeoutMinutes
                    + StringTableDecoder.decodeString(5091) + this.owner.sessionId + StringTableDecoder.decodeString(5092)
                    + this.owner.deviceId + StringTableDecoder.decodeString(5093) + URLEncoder.encode(String.valueOf(parent.getItemAtPosition(position)), "UTF-8");
            new RequestTask(this.owner, this.owner).execute(url, Integer.valueOf(0));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
