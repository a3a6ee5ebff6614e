/*
 * Runs as a started foreground service with a persistent notification and no binding. On API 26+,
 * onCreate at once posts a blank low-importance notification as id 1, which meets the
 * startForeground deadline that App's startForegroundService sets. onStartCommand then calls
 * startForegroundNotification, which posts a titled minimal-importance notification as id 999 on
 * channelId; tapping it opens NotifiSettingActivity100.
 */
package com.synolia.netspeedmeterpro;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class MyService extends Service {

    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    public Intent notificationIntent;
    /**
     * Must equal the ID that NotifiSettingActivity100 passes to the settings screen, so that
     * screen shows this channel.
     */
    public String channelId = "my_channel_id_0111111";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only; clients that try to bind get no interface.
        return null;
    }

    /**
     * Creates the channel, builds the notification from a fresh builder and intent on each call,
     * and promotes the service with it.
     */
    public void startForegroundNotification() {

        notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    channelId, getString(R.string.ff2), NotificationManager.IMPORTANCE_MIN);

            // Configure the notification channel
            mChannel.setDescription(getString(R.string.ff3));
            mChannel.enableLights(false);
            mChannel.setLightColor(Color.RED);
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(false);
            mChannel.setShowBadge(false);
            // Creating a channel whose ID already exists does not override settings the user has
            // changed.
            notificationManager.createNotificationChannel(mChannel);

        }
        try {
            notificationBuilder = null;
            notificationIntent = null;
        } catch (Exception e) {
            e.getStackTrace();
        }
        notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setWhen(0);
        notificationBuilder.setSmallIcon(R.drawable.small_button_icon);

        // onStartCommand calls this method only on API 26+, so on that path the title, text and
        // tap target are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setContentTitle(this.getString(R.string.ff4));
            notificationBuilder.setContentText(this.getString(R.string.ff5));
            notificationIntent = new Intent(getApplicationContext(), NotifiSettingActivity100.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                    0, notificationIntent, 0);
            notificationBuilder.setContentIntent(pendingIntent);
        }
        startForeground(999, notificationBuilder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "my_channel_01";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_LOW);

            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);

            NotificationCompat.Builder notification = new NotificationCompat.Builder(this, CHANNEL_ID);
            // Title and text are empty: this notification only lets startForeground be called from
            // onCreate.
            notification.setContentTitle("");
            notification.setContentText("");

            startForeground(1, notification.build());
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundNotification();
        }
        // Service's default result, START_STICKY, lets the system restart the service after
        // killing it, calling onStartCommand with a null intent.
        return super.onStartCommand(intent, flags, startId);

    }
}
