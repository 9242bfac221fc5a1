/*
 * Click handler for a ProductSelectActivity product row that picks an action from the row's dates
 * entry. It compares that entry in turn against fixed codes from the string table. Most codes
 * store the row's prices entry as the activity's customerId and its logos entry as referenceId,
 * then call sendRequest with three table strings for that code. Five codes open a payment screen
 * with a flag extra plus the customer id and reference as extras, under request code 1. One code
 * builds and sends a request URL directly, and an entry matching no code does nothing.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.renlara.mb.util.ServerConfig;

import io.codec.StringTableDecoder;

final class MenuItemClickListener implements View.OnClickListener {
    final ProductSelectActivity.ProductListAdapter listener;
    final int position;

    MenuItemClickListener(ProductSelectActivity.ProductListAdapter listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // dates, prices and logos are read at the same position, so the three lists must stay
        // aligned and hold Strings; a null dates entry throws NullPointerException on equals.
        if (((String) listener.dates.get(position)).equals(StringTableDecoder.decodeString(3869))) {
            listener.activity.customerId = (String) listener.prices.get(position);
            listener.activity.referenceId = (String) listener.logos.get(position);
            listener.activity.sendRequest(StringTableDecoder.decodeString(3870), StringTableDecoder.decodeString(3871), StringTableDecoder.decodeString(3872));
        } else if (((String) listener.dates.get(position)).equals(StringTableDecoder.decodeString(3873))) {
            listener.activity.customerId = (String) listener.prices.get(position);
            listener.activity.referenceId = (String) listener.logos.get(position);
            listener.activity.sendRequest(StringTableDecoder.decodeString(3874), StringTableDecoder.decodeString(3875), StringTableDecoder.decodeString(3876));
        } else {
            // These hold the extra key, the customer id and the reference key for the intent
            // branches; the sendRequest branches never assign them.
            String intentTo;
            String intentCustomerId;
            String intentReference;
            // The nesting does not change the order: codes are still tried one by one and the
            // first equal one wins, so a code listed twice only ever acts at its first place.
            if (((String) listener.dates.get(position)).equals(StringTableDecoder.decodeString(3877))) {
                listener.activity.customerId = (String) listener.prices.get(position);
                listener.activity.referenceId = (String) listener.logos.get(position);
                listener.activity.sendRequest(StringTableDecoder.decodeString(3878), StringTableDecoder.decodeString(3879), StringTableDecoder.decodeString(3880));
            } else if (((String) listener.dates.get(position)).equals(StringTableDecoder.decodeString(3881))) {
                listener.activity.customerId = (String) listener.prices.get(position);
                listener.activity.referenceId = (String) listener.logos.get(position);
                listener.activity.sendRequest(StringTableDecoder.decodeString(3882), StringTableDecoder.decodeString(3883), StringTableDecoder.decodeString(3884));
            } else if (((String) listener.dates.get(position)).equals(StringTableDecoder.decodeString(3885))) {
                listener.activity.customerId = (String) listener.prices.get(position);
                listener.activity.referenceId = (String) listener.logos.get(position);
                listener.activity.sendRequest(StringTableDecoder.decodeString(3886), StringTableDecoder.decodeString(3887), StringTableDecoder.decodeString(3888));
            } else {
                // Each intent branch puts a boolean extra set to true, the prices entry under one
                // key and the logos entry under another, with keys that differ per branch.
                Intent intent;
                if (((String) listener.dates.get(position)).equals(StringTableDecoder.decodeString(3889))) {
                    intent = new Intent(listener.activity, PaymentTransferActivity.class);
                    intent.putExtra(StringTableDecoder.decodeString(3890), true);
                    intentTo = StringTableDecoder.decodeString(3891);
                    intentCustomerId = (String) listener.prices.get(position);
                    intentReference = StringTableDecoder.decodeString(3892);
                    intent.putExtra(intentTo, intentCustomerId);
                    intent.putExtra(intentReference, (String) listener.logos.get(position));
                    // Every payment screen here is started with request code 1, so in the
                    // activity's result handler the code alone does not tell which screen
                    // finished.
                    listener.activity.startActivityForResult(intent, 1);
                } else if (((String) listener.dates.get(position)).equals(StringTableDecoder.decodeString(3893))) {
                    intent = new Intent(listener.activity, PaymentAccountActivity.class);
                    intent.putExtra(StringTableDecoder.decodeString(3894), true);
                    intentTo = StringTableDecoder.decodeString(3895);
                    intentCustomerId = (String) listener.prices.get(position);
                    intentReference = StringTableDecoder.decodeString(3896);
                    intent.putExtra(intentTo, intentCustomerId);
                    intent.putExtra(intentReference, (String) listener.logos.get(position));
                    listener.activity.startActivityForResult(intent, 1);
                } else if (((String) listener.dates.get(position)).equals(StringTableDecoder.decodeString(3897))) {
                    intent = new Intent(listener.activity, PaymentDetailActivity.class);
                    intent.putExtra(StringTableDecoder.decodeString(3898), true);
                    intentTo = StringTableDecoder.decodeString(3899);
                    intentCustomerId = (String) listener.prices.get(position);
                    intentReference = StringTableDecoder.decodeString(3900);
                    intent.putExtra(intentTo, intentCustomerId);
                    intent.putExtra(intentReference, (String) listener.logos.get(position));
                    listener.activity.startActivityForResult(intent, 1);
                } else if (((String) listener.dates.get(position)).equals(StringTableDecoder.decodeString(3901))) {
                    intent = new Intent(listener.activity, PaymentNumberActivity.class);
                    intent.putExtra(StringTableDecoder.decodeString(3902), true);
                    intentTo = StringTableDecoder.decodeString(3903);
                    intentCustomerId = (String) listener.prices.get(position);
                    intentReference = StringTableDecoder.decodeString(3904);
                    intent.putExtra(intentTo, intentCustomerId);
                    intent.putExtra(intentReference, (String) listener.logos.get(position));
                    listener.activity.startActivityForResult(intent, 1);
                } else if (((String) listener.dates.get(position)).equals(StringTableDecoder.decodeString(3905))) {
                    intent = new Intent(listener.activity, PaymentProviderActivity.class);
                    intent.putExtra(StringTableDecoder.decodeString(3906), true);
                    intentTo = StringTableDecoder.decodeString(3907);
                    intentCustomerId = (String) listener.prices.get(position);
                    intentReference = StringTableDecoder.decodeString(3908);
                    intent.putExtra(intentTo, intentCustomerId);
                    intent.putExtra(intentReference, (String) listener.logos.get(position));
                    listener.activity.startActivityForResult(intent, 1);
                } else if (((String) listener.dates.get(position)).equals(StringTableDecoder.decodeString(3909))) {
                    // Same pattern as the earlier sendRequest codes, with its own three strings.
                    listener.activity.customerId = (String) listener.prices.get(position);
                    listener.activity.referenceId = (String) listener.logos.get(position);
                    listener.activity.sendRequest(StringTableDecoder.decodeString(3910), StringTableDecoder.decodeString(3911), StringTableDecoder.decodeString(3912));
                } else if (((String) listener.dates.get(position)).equals(StringTableDecoder.decodeString(3913))) {
                    listener.activity.customerId = (String) listener.prices.get(position);
                    listener.activity.referenceId = (String) listener.logos.get(position);
                    // Within this listener, only this branch sets type, and it does so before the
                    // request is sent.
                    listener.activity.type = StringTableDecoder.decodeString(3914);
                    // Built from the timeoutMinutes, sessionId and deviceId already on the activity.
                    // The customerId and referenceId set just above are not part of it, and any
                    // null field appears as the text null.
                    String requestInfo = new ServerConfig().apiHost
                            + StringTableDecoder.decodeString(3915)
                            + listener.activity.timeoutMinutes
                            + StringTableDecoder.decodeString(3916)
                            + listener.activity.sessionId
                            + StringTableDecoder.decodeString(3917)
                            + listener.activity.deviceId
                            + StringTableDecoder.decodeString(3918)
                            + StringTableDecoder.decodeString(3919);
                    // The activity is passed for both constructor arguments, and the task runs
                    // with the URL and 0.
                    RequestTask requestTask = new RequestTask(listener.activity, listener.activity);
                    requestTask.execute(requestInfo, 0);
                } else if (((String) listener.dates.get(position)).equals(StringTableDecoder.decodeString(3920))) {
                    listener.activity.customerId = (String) listener.prices.get(position);
                    listener.activity.referenceId = (String) listener.logos.get(position);
                    // This is the last code tried; if none matched, the click leaves the activity
                    // unchanged.
                    listener.activity.sendRequest(StringTableDecoder.decodeString(3921), StringTableDecoder.decodeString(3922), StringTableDecoder.decodeString(3923));
                }
            }
        }
    }
}
