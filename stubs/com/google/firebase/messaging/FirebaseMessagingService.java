// Stand-in for Firebase Cloud Messaging's service base (the service is not available here): a plain
// service that no server calls; onMessageReceived is told only the messages a caller hands it, and a(String)
// (the name the code overrides, onNewToken) only the tokens a caller hands it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void a(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
