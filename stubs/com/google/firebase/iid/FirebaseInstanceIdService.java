// Stand-in for Firebase Instance ID (the service is not available here): the base of a service that is
// told when the token changes; nothing here changes it, so it only runs as a plain service.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
