/*
 * Turns each incoming push message into a system notification. onMessageReceived copies a title,
 * body and id from the message's data into fields, builds the intent that opens SplashActivity,
 * optionally downloads an image, then calls showNotification, which reads those fields, so they
 * must be filled first. The token callback stores an encoded copy of the new token in default
 * shared preferences.
 */
package com.renlara.mb.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import com.codec.text.ValueEncoder;
import com.google.firebase.messaging.RemoteMessage;
import com.renlara.mb.R;

import app.ui.SplashActivity;

import io.codec.StringTableDecoder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    public static final String ACTION_TOKEN_UPDATE = StringTableDecoder.decodeString(9889);
    public static final String ACTION_MESSAGE_OPEN = StringTableDecoder.decodeString(9890);

    private Intent intent;
    private String imageUrl;
    Bitmap largeIcon;

    private String title;
    private String body;
    private String price;

    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private int notification_idx;

    /**
     * Fetches and decodes the image, then scales it so its larger side becomes 600 px with the
     * aspect ratio kept; 1200x800 gives min(0.5, 0.75) = 0.5, so 600x400, and 300x200 is enlarged
     * by 2 to 600x400. Any failure, including a stream that decodes to null and then throws on
     * getHeight, returns null, and the connection is closed in every case.
     */
    public static Bitmap downloadBitmap(String strURL) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(strURL);
            connection = (HttpURLConnection)url.openConnection();
            connection.setDoInput(true);
            connection.connect();

            Bitmap bitmap;
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }

            float height = bitmap.getHeight();
            float width = bitmap.getWidth();
            float maxWidth = 600.0F;
            float maxHeight = 600.0F;

            float scale = Math.min(maxWidth / width, maxHeight / height);

            int finalWidth = Math.round(width * scale);
            int finalHeight = Math.round(height * scale);

            bitmap = Bitmap.createScaledBitmap(bitmap, finalWidth, finalHeight, true);
            return bitmap;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void showNotification(Bitmap largeIcon) {
        int notificationFlags;

        // With CLEAR_TOP and SINGLE_TOP together, a SplashActivity already in the task is brought
        // forward with the activities above it cleared instead of a new one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, notificationFlags);

        int largeIconResource = R.drawable.icon;

        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setContentTitle(this.title);
        notificationBuilder.setContentText(this.body);
        notificationBuilder.build().flags |= Notification.FLAG_AUTO_CANCEL;
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setSmallIcon(getSmallIconResource());

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            notificationBuilder.setColor(this.getResources().getColor(R.color.ep));

        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), largeIconResource));
        // setStyle keeps only the last style set, so this big-text style is replaced whenever a
        // picture is present.
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(this.body));
        notificationBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
        notificationBuilder.setContentIntent(pendingIntent);

        // picture in the middle of notification
        if(largeIcon != null){
            notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(largeIcon).setSummaryText(body));
        }

        notificationManager = (NotificationManager) this.getSystemService(StringTableDecoder.decodeString(9882));

        // versi android oreo ke atas perlu bikin channel
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // Configure the notification channel.
            String notificationChannelId = StringTableDecoder.decodeString(9883);
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, StringTableDecoder.decodeString(9884), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{ 100, 200, 300, 400, 500, 400, 300, 200, 400 });
            notificationBuilder.setChannelId(StringTableDecoder.decodeString(9885));
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // A repeated id replaces the notification already shown under it instead of adding
        // another.
        notificationManager.notify(notification_idx, notificationBuilder.build());
    }

    /**
     * On Lollipop and later returns the o7 drawable, otherwise the app icon.
     */
    private static int getSmallIconResource() {
        final boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.o7 : R.drawable.icon;
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Each of these values is null when its key is absent; a null title or body is passed on
        // as it is.
        title = remoteMessage.getData().get(StringTableDecoder.decodeString(9874));
        body = remoteMessage.getData().get(StringTableDecoder.decodeString(9875));
        price = remoteMessage.getData().get(StringTableDecoder.decodeString(9876));

        try {
            // On a missing or non-numeric value, the id from the previous message (0 at first) is kept, so
            // that notification is replaced.
            notification_idx = Integer.parseInt(price.trim());
        } catch (NumberFormatException | NullPointerException e) {
            System.out.println(StringTableDecoder.decodeString(9877) + e.getMessage());
        }

        intent = new Intent(this, SplashActivity.class);
        // A distinct action makes each intent unequal under Intent.filterEquals, so
        // PendingIntent.getActivity with request code 0 yields a new PendingIntent rather than
        // updating the extras of one still held by an earlier notification.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.putExtra(StringTableDecoder.decodeString(9878), this.title);
        intent.putExtra(StringTableDecoder.decodeString(9879), this.body);

        if(remoteMessage.getData().get(StringTableDecoder.decodeString(9880)) != null){
            this.imageUrl = remoteMessage.getData().get(StringTableDecoder.decodeString(9881));
            // The download runs on the thread delivering the message, so the notification waits
            // until it finishes or fails; a failed download falls back to the text-only layout.
            this.largeIcon = downloadBitmap(this.imageUrl);
            this.showNotification(this.largeIcon);
        }else{
            this.showNotification(null);
        }
    }

    @Override
    public final void a(String refreshedToken) {
        super.a(refreshedToken);

        // Nothing is stored for a null, empty or specifically excluded token; otherwise it is
        // encoded with a decoded key and written synchronously with commit().
        if(refreshedToken != null && !refreshedToken.isEmpty() && !refreshedToken.equals(StringTableDecoder.decodeString(9886))){
            android.content.SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            String encryptedToken = ValueEncoder.encode(StringTableDecoder.decodeString(9888), refreshedToken);
            preferences.edit().putString(StringTableDecoder.decodeString(9887), encryptedToken).commit();
        }
    }
}
