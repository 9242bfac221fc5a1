// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (the service is not available here), under the
// names the code uses: a() = getInstance(), a(Intent) = getDynamicLink(intent). With no link service, the
// link is the address the app was opened with (the intent's data), or none; the answer is a real
// play-services Task (com.google.android.gms.tasks), already complete.
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class b_2 {
    private static b_2 instance;

    public static synchronized b_2 a() {
        if (instance == null) instance = new b_2();
        return instance;
    }

    public Task<PendingDynamicLinkData> a(Intent intent) {
        if (intent == null || intent.getData() == null) return Tasks.forResult(null);
        return Tasks.forResult(new PendingDynamicLinkData(intent.getData()));
    }
}
