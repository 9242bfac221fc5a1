// Stand-in for Firebase Crashlytics (the service is not available here): what the code reports goes to the
// device log instead. Members under the names the code calls: b(String) = setUserId, a(String) = log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static FirebaseCrashlytics instance;
    private String userId;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void b(String userId) {
        this.userId = userId;
    }

    public void a(String message) {
        Log.i(TAG, (userId == null ? "" : userId + ": ") + message);
    }
}
