package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.renlara.mb.util.ServerConfig;

import java.util.ArrayList;

import io.codec.StringTableDecoder;

/**
 * Maps a tapped option to a server request; mode is set to 1 or 2 after the matching request is
 * issued.
 */
final class OptionItemClickListener implements AdapterView.OnItemClickListener {
    final ArrayList options;
    final OptionListActivity owner;

    OptionItemClickListener(final OptionListActivity owner, final ArrayList options) {
        this.owner = owner;
        this.options = options;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Options are compared by text, so list labels must equal these strings exactly.
        if (this.options.get(position).equals(StringTableDecoder.decodeString(7962))) {
            new RequestTask(this.owner, this.owner).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(7963) + this.owner.timeoutMinutes + StringTableDecoder.decodeString(7964) + this.owner.sessionId + StringTableDecoder.decodeString(7965) + this.owner.deviceId, 0);
            this.owner.mode = 1;
        }
        else if (this.options.get(position).equals(StringTableDecoder.decodeString(7966))) {
            // The second request goes out only for one country value or a non-matching customer
            // status; otherwise the row at visible index 1 is disabled.
            if (SessionManager.getInstance().getUserCountry().equals(StringTableDecoder.decodeString(7967)) || !SessionManager.getInstance().getCustomerStatus().equals(StringTableDecoder.decodeString(7968))) {
                new RequestTask(this.owner, this.owner).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(7969) + this.owner.timeoutMinutes + StringTableDecoder.decodeString(7970) + this.owner.sessionId + StringTableDecoder.decodeString(7971) + this.owner.deviceId, 0);
                this.owner.mode = 2;
            }
            else {
                // second option is not available for this session state
                this.owner.optionList.getChildAt(1).setEnabled(false);
            }
        }
    }
}
