/*
 * Opens the system notification settings for MyService's channel and finishes without setting a
 * layout of its own.
 */
package com.synolia.netspeedmeterpro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

public class NotifiSettingActivity100 extends Activity {

    /**
     * A null channel ID opens the app-level notification page instead, and both pages read
     * EXTRA_APP_PACKAGE to know the app. Below API 26 neither branch runs, so the intent carries
     * no action.
     */
    public void openNotificationSettings(String strNotificationChannelId, Context context) {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Only the API 28+ path adds NEW_TASK; otherwise the two branches are the same.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (strNotificationChannelId != null) {
                intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, strNotificationChannelId);
            } else
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (strNotificationChannelId != null) {
                intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, strNotificationChannelId);
            } else
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Same literal as MyService.channelId. Any failure to start settings is swallowed, so
            // the activity still finishes.
            openNotificationSettings("my_channel_id_0111111", this);
        } catch (Exception e) {
            e.getStackTrace();
        }
        finish();
    }


}
