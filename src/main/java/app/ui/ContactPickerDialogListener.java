package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;

import com.renlara.mb.util.AppUtils2;
import com.renlara.mb.util.ServerConfig;

final class ContactPickerDialogListener implements DialogInterface.OnClickListener {
    final TransferInputActivity activity;
    final CharSequence[] items;

    ContactPickerDialogListener(TransferInputActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int item) {
        // Choices are matched by label text, not by position, so items must hold exactly these
        // strings. Any other label does nothing.
        if (items[item].equals(io.a.a.a_2.a(8516))) {
            Intent intent = new Intent(io.a.a.a_2.a(8517), ContactsContract.Contacts.CONTENT_URI);
            // The activity gets request code 99 back in onActivityResult.
            activity.startActivityForResult(intent, 99);
            return;
        }
        if (this.items[item].equals(io.a.a.a_2.a(8518))) {
            // lastAction is set before the request starts, so it is in place when the result
            // arrives.
            activity.lastAction = io.a.a.a_2.a(8519);
            String deviceId = AppUtils2.deviceId((Context) activity);
            new RequestTask(activity, activity).execute(new Object[]{new ServerConfig().apiHost + io.a.a.a_2.a(8520) + activity.accountId + io.a.a.a_2.a(8521) + activity.sessionId + io.a.a.a_2.a(8522) + deviceId + io.a.a.a_2.a(8523) + io.a.a.a_2.a(8524), Integer.valueOf(0)});
        }
    }
}
