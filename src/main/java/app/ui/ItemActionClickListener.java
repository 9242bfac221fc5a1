/*
 * Click handler for a TicketActivity transaction row that stores the row's data on the activity
 * and then sends a request for it. It copies the row's amounts, dates and statuses entries into
 * requestCode, ticketId and extraValue and sets a fixed requestType. It then builds a URL from the
 * API host, the activity's timeoutMinutes and sessionId, the device id and the amount.
 */
package app.ui;

import android.view.View;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class ItemActionClickListener implements View.OnClickListener {
    final TicketActivity.TransactionAdapter listener;
    final int position;

    ItemActionClickListener(TicketActivity.TransactionAdapter listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        listener.activity.requestType = StringTableDecoder.decodeString(3635);
        // The cast to Integer requires the amounts list to hold an Integer at this position; the
        // same value is later appended to the URL as text.
        listener.activity.requestCode = (Integer) listener.amounts.get(position);
        listener.activity.ticketId = (String) listener.dates.get(position);
        listener.activity.extraValue = (String) listener.statuses.get(position);

        String deviceId = AppUtils2.deviceId(listener.activity);
        String apiHost = new ServerConfig().apiHost;
        String queryIdKey = StringTableDecoder.decodeString(3636);
        String queryId = String.valueOf(listener.activity.timeoutMinutes);
        String sessionIdKey = StringTableDecoder.decodeString(3637);
        String sessionId = listener.activity.sessionId;
        String deviceIdKey = StringTableDecoder.decodeString(3638);
        String amountKey = StringTableDecoder.decodeString(3639);
        String amount = String.valueOf(listener.amounts.get(position));

        // The parts are joined with no escaping, so a null sessionId shows up as the text null in
        // the URL.
        String url = apiHost + queryIdKey + queryId + sessionIdKey + sessionId + deviceIdKey + deviceId + amountKey + amount;
        new RequestTask(listener.activity, listener.activity).execute(url, 0);
    }
}
