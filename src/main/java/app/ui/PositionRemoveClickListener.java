package app.ui;

import android.view.View;

import com.renlara.mb.util.ServerConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import io.codec.StringTableDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Removes one row from the adapter's four parallel lists, first sending a server request for that
 * row when loading, editing or an extra applies.
 */
final class PositionRemoveClickListener implements View.OnClickListener {
    final csmatLTBA.AccountAdapter holder;
    final int position;

    PositionRemoveClickListener(final csmatLTBA.AccountAdapter holder, final int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        // A matching intent extra forces the request branch by setting isLoading.
        if (this.holder.activity.getIntent().getExtras() != null && this.holder.activity.getIntent().getExtras().getString(StringTableDecoder.decodeString(7481)) != null) {
            this.holder.activity.isLoading = true;
        }
        if (this.holder.activity.isLoading || this.holder.activity.isEditMode || this.holder.activity.getIntent().getExtras().getString(StringTableDecoder.decodeString(7482)) != null) {
            StringTableDecoder.decodeString(7483);
            String value;
            // An intent extra, when present, takes precedence over receiptText as the value sent.
            if (this.holder.activity.getIntent().getExtras().getString(StringTableDecoder.decodeString(7484)) == null) {
                value = this.holder.activity.receiptText;
            } else {
                value = this.holder.activity.getIntent().getExtras().getString(StringTableDecoder.decodeString(7485));
            }
            // Encoding or JSON failures are only logged; the row is still removed below.
            try {
                StringTableDecoder.decodeString(7486);
                JSONObject session = new JSONObject();
                session.put(StringTableDecoder.decodeString(7487), value);
                StringTableDecoder.decodeString(7488);
                this.holder.accountNumbers.get(this.position);
                session.put(StringTableDecoder.decodeString(7489), this.holder.accountNumbers.get(this.position));
                // The JSON payload is URL-encoded before being appended to the request URL.
                new RequestTask(this.holder.activity, this.holder.activity).execute(new ServerConfig().apiHost + StringTableDecoder.decodeString(7490) + this.holder.activity.timeoutMinutes + StringTableDecoder.decodeString(7491) + this.holder.activity.sessionId + StringTableDecoder.decodeString(7492) + this.holder.activity.deviceId + StringTableDecoder.decodeString(7493) + URLEncoder.encode(session.toString(), StringTableDecoder.decodeString(7494)), 0);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Cleared whether or not the request was built.
            this.holder.activity.isLoading = false;
        }
        // All four lists share one index, so each must drop the same position to stay aligned.
        this.holder.accountNames.remove(this.position);
        this.holder.accountNumbers.remove(this.position);
        this.holder.bankCodes.remove(this.position);
        this.holder.memos.remove(this.position);
        // Refreshes the list so the remaining rows are shown at their new positions.
        this.holder.activity.adapter.notifyDataSetChanged();
    }
}
