package app.ui;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Row check of ItemListActivity's list: the tapped entry takes the box's new state and the entry
 * (its key and that state) is sent; the reply reaches the screen's onResult, which reads the list
 * again. Its URL parts are the ids 7381-7385, the block just before ItemListActivity's own.
 */
final class ItemActionHandler implements EntryListAdapter.OnEntryCheckedListener {
    final ItemListActivity owner;

    ItemActionHandler(ItemListActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onEntryChecked(AuthSession entry) {
        entry.setActive(!entry.getActive());
        try {
            String url = new ServerConfig().apiHost + StringTableDecoder.decodeString(7381) + owner.timeoutMinutes
                    + StringTableDecoder.decodeString(7382) + owner.sessionId + StringTableDecoder.decodeString(7383)
                    + AppUtils2.deviceId(owner) + StringTableDecoder.decodeString(7384) + URLEncoder.encode(entry.getToken(), "UTF-8")
                    + StringTableDecoder.decodeString(7385) + entry.getActive();
            new RequestTask(owner, owner).execute(url, 0);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
