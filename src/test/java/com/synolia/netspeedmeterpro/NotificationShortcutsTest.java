/*
 * Drives the app's services and notification tap targets under Robolectric and checks what reaches
 * the user. One test follows the service the application starts at launch to its foreground
 * notification, and from the notification's tap to the system channel-settings page. The overlay
 * tests start FloatingViewService and find its view through the shadow window manager. They feed
 * the speed text by setting TrafficStats totals and the active network between ticks. tick() is
 * where a test meets the overlay's own polling thread: it waits for that thread to post to the
 * paused main looper, then runs the post, so each check follows a fresh update.
 */
package com.synolia.netspeedmeterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.synolia.netspeedmeterpro.Services.FloatingViewService;
import com.synolia.netspeedmeterpro.refers.NotificationIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Locale;

/** MyService's and the floating overlay's notifications, their tap targets, and the overlay itself. */
@RunWith(RobolectricTestRunner.class)
public class NotificationShortcutsTest {

    /**
     * The application's start has already queued the MyService start that the first test reads
     * back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartsMyServiceWhoseNotificationOpensItsChannelSettings() {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        // create() and startCommand() run the service's onCreate and onStartCommand, after which
        // it must be in the foreground with its notification.
        MyService service = Robolectric.buildService(MyService.class, started).create().startCommand(0, 1).get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("my_channel_id_0111111", notification.getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("my_channel_id_0111111"));

        // getSavedIntent gives the Intent wrapped in the PendingIntent, so the tap target can be
        // launched directly as an activity.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotifiSettingActivity100.class.getName(), tap.getComponent().getClassName());
        NotifiSettingActivity100 target = Robolectric.buildActivity(NotifiSettingActivity100.class, tap).setup().get();
        // setup() runs the activity through onResume; by then it must have started the settings
        // page and finished itself.
        Intent page = shadowOf(target).getNextStartedActivity();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, page.getAction());
        assertEquals("my_channel_id_0111111", page.getStringExtra(Settings.EXTRA_CHANNEL_ID));
        assertEquals(app.getPackageName(), page.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertTrue(target.isFinishing());
    }

    /** Waits for the overlay's polling thread to post its next tick, then runs it. */
    private static void tick() throws InterruptedException {
        // Polls for up to 250 × 20 ms, about five seconds, and returns at the first sign of queued
        // work once idle() has run all of it.
        for (int i = 0; i < 250; i++) {
            Thread.sleep(20);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("the overlay did not tick");
    }

    @Test
    public void overlayShowsTheSpeedWhileConnectedMovesAndItsNotificationOpensTheApp() throws InterruptedException {
        TestNetworks.connect(-1);
        ShadowTrafficStats.setTotalRxBytes(51200);
        ShadowTrafficStats.setTotalTxBytes(0);
        Robolectric.buildService(MyService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        ServiceController<FloatingViewService> controller = Robolectric.buildService(FloatingViewService.class,
                new Intent(app, FloatingViewService.class)).create().startCommand(0, 1);
        FloatingViewService service = controller.get();
        // The overlay is added through the window manager rather than an activity, so its view is
        // taken from the shadow's list of added views.
        ShadowWindowManagerImpl window = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        View overlay = window.getViews().get(0);
        TextView speed = overlay.findViewById(R.id.text_view);

        tick();
        // With no active network, the first tick is expected to leave the text empty.
        assertEquals("", speed.getText().toString());
        TestNetworks.connect(ConnectivityManager.TYPE_WIFI);
        // A rise of 2 × 1048576 received bytes between ticks on Wi-Fi reads as "2.00 Mb/s".
        ShadowTrafficStats.setTotalRxBytes(51200 + 2 * 1048576);
        tick();
        assertEquals("2.00 Mb/s", speed.getText().toString());
        TestNetworks.connect(ConnectivityManager.TYPE_MOBILE);
        // Only the sent total grows now, by 51200 = 50 × 1024 bytes, which reads as "50 Kb/s" on
        // mobile.
        ShadowTrafficStats.setTotalTxBytes(51200);
        tick();
        assertEquals("50 Kb/s", speed.getText().toString());

        View root = overlay.findViewById(R.id.root_container);
        // The finger moves from (10, 10) to (60, 90), that is 50 px right and 80 px down. The
        // asserted 50, 180 is where this drag leaves the overlay from its starting position.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 90, 0));
        WindowManager.LayoutParams moved = (WindowManager.LayoutParams) overlay.getLayoutParams();
        assertEquals(50, moved.x);
        assertEquals(180, moved.y);

        // The overlay has its own foreground notification: its channel must already be registered,
        // and its tap goes through TermsConditions to MainActivity.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TermsConditions.class.getName(), tap.getComponent().getClassName());
        TermsConditions target = Robolectric.buildActivity(TermsConditions.class, tap).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(target).getNextStartedActivity().getComponent().getClassName());
        assertTrue(target.isFinishing());

        // Stopped, the overlay leaves the window and the ticks end.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.getViews().contains(overlay));
        // Gives a still-running polling thread 1.2 s to post. A looper that is still idle
        // afterwards shows the ticks have ended.
        Thread.sleep(1200);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void overlayReadsACommaLocaleAndStopsWithItsViewDetached() throws InterruptedException {
        Locale locale = Locale.getDefault();
        // The German locale prints decimals with a comma. The finally block restores the old
        // default so later tests in the same JVM keep their locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            TestNetworks.connect(ConnectivityManager.TYPE_WIFI);
            // The service is built without an explicit Intent and only created, so onCreate alone
            // must add the overlay and start the polling.
            ServiceController<FloatingViewService> controller = Robolectric.buildService(FloatingViewService.class).create();
            ShadowWindowManagerImpl window = Shadow.extract(controller.get().getSystemService(Context.WINDOW_SERVICE));
            View overlay = window.getViews().get(0);
            // Raises the received total by 51200 bytes over the current reading, which the next
            // tick should show as "50 Kb/s".
            ShadowTrafficStats.setTotalRxBytes((int) TrafficStats.getTotalRxBytes() + 51200);
            tick();
            assertEquals("50 Kb/s", ((TextView) overlay.findViewById(R.id.text_view)).getText().toString());

            // As when addView failed for want of the overlay permission: the view is not in the window.
            window.removeView(overlay);
            shadowOf(Looper.getMainLooper()).idle();
            // The test passes only if destroy completes without throwing while the view is no
            // longer in the window.
            controller.destroy();
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void speedNotificationsPlayActionOpensTheMainScreen() {
        Intent play = new Intent(app, NotificationIntentService.class).setAction("play");
        Robolectric.buildIntentService(NotificationIntentService.class, play).create().handleIntent();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
