package com.synolia.netspeedmeterpro.refers;

import android.app.IntentService;
import android.content.Intent;

import com.synolia.netspeedmeterpro.MainActivity;

/**
 * Click target of the speed notification (action "play"): opens the app's main screen.
 */
public class NotificationIntentService extends IntentService {

    public NotificationIntentService() {
        super("NotificationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && "play".equals(intent.getAction())) {
            Intent main = new Intent(this, MainActivity.class);
            main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(main);
        }
    }
}
