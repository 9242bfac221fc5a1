/*
 * Receives a broadcast, checks it, stores one extra value in default shared preferences if a key
 * is absent, then sends a local broadcast. Each failed check logs an error and returns before
 * preferences are touched.
 */
package com.renlara.mb.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import io.codec.StringTableDecoder;

public class ReferralCodeReceiver extends BroadcastReceiver {
    private static final String PREF_REFERRAL_KEY =
            StringTableDecoder.decodeString(9912);
    private static final String PREF_REFERRAL_FLAG =
            StringTableDecoder.decodeString(9913);
    public static final String ACTION_REFERRAL_EXTRA =
            StringTableDecoder.decodeString(9914);
    public static final String ACTION_REFERRAL_CODE =
            StringTableDecoder.decodeString(9915);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Log.e(StringTableDecoder.decodeString(9901),
                    StringTableDecoder.decodeString(9902));
            return;
        }

        // Only an intent whose action equals the decoded string passes; a null action fails the
        // equals check.
        if (!StringTableDecoder.decodeString(9903).equals(intent.getAction())) {
            Log.e(StringTableDecoder.decodeString(9904),
                    StringTableDecoder.decodeString(9905)+ intent.getAction());
            return;
        }

        Bundle extras = intent.getExtras();
        if (intent.getExtras() == null) {
            Log.e(StringTableDecoder.decodeString(9906),
                    StringTableDecoder.decodeString(9907));
            return;
        }

        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // An existing value is never overwritten, so the first one received stays; the cast throws
        // ClassCastException if the extra is not a String.
        if (!defaultPrefs.contains(StringTableDecoder.decodeString(9908))) {
            defaultPrefs.edit().putString(StringTableDecoder.decodeString(9909),
                    (String) extras.get(StringTableDecoder.decodeString(9910))).apply();
        }
        // Sent whenever the checks pass, even when nothing new was stored.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(StringTableDecoder.decodeString(9911)));
    }
}
