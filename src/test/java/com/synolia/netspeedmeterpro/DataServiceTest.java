/*
 * Runs DataService under Robolectric with faked TrafficStats counters and checks what it writes.
 * That covers the 300-entry sample lists in StoredData, the counters in TODAY_DATA, the archive of
 * an old day in MONTH_DATA, and the notification it posts or cancels. reset restores the static
 * state that StoredData and DataService keep across tests. Each test raises the counters above
 * BASE and expects only the difference to count.
 */
package com.synolia.netspeedmeterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.synolia.netspeedmeterpro.refers.DataService;
import com.synolia.netspeedmeterpro.refers.RetrieveData;
import com.synolia.netspeedmeterpro.refers.StoredData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowTrafficStats;

import java.text.SimpleDateFormat;
import java.util.Date;

/** refers.DataService: per-second samples, the notification and the daily usage counters. */
@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {
    /**
     * Starting value for both traffic counters; tests raise them above it and expect only the
     * difference to count.
     */
    private static final int BASE = 10 * 1024 * 1024;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences today = app.getSharedPreferences(DataService.TODAY_DATA, Context.MODE_PRIVATE);
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    /**
     * Today in the same format the service keeps in today_date.
     */
    private final String date = new SimpleDateFormat("MMM dd, yyyy").format(new Date());

    @Before
    public void reset() {
        StoredData.downloadList.clear();
        StoredData.uploadList.clear();
        StoredData.isSetData = false;
        StoredData.downloadSpeed = 0L;
        DataService.service_status = false;
        DataService.notification_status = true;
        ShadowTrafficStats.setTotalRxBytes(BASE);
        ShadowTrafficStats.setTotalTxBytes(BASE);
        // Runs only after both counters are set, so anything it reads from them is BASE.
        RetrieveData.findData();
        // With today_date already today, the stored counters count as today's and nothing is
        // archived.
        today.edit().putString("today_date", date).apply();
    }

    private static String text(Notification n, int id) {
        // Inflates the notification's RemoteViews to read the text they set.
        View view = n.contentView.apply(RuntimeEnvironment.getApplication(), null);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void startedServiceSamplesEachSecondAndPostsTodaysUsage() throws Exception {
        TestNetworks.connect(ConnectivityManager.TYPE_WIFI);
        today.edit().putLong("WIFI_DATA", 5 << 20).putLong("MOBILE_DATA", 2 << 20).apply();
        DataService service = Robolectric.buildService(DataService.class).create().startCommand(0, 1).get();
        ShadowTrafficStats.setTotalRxBytes(BASE + (3 << 20));
        ShadowTrafficStats.setTotalTxBytes(BASE + (512 << 10));
        // Polls up to 100 times at 50 ms, five seconds in all, until a sample with the raised
        // counters has been taken.
        for (int i = 0; i < 100 && StoredData.downloadSpeed == 0; i++) {
            Thread.sleep(50);
        }
        // The test relies on this rename to end the loop; join then waits, so the asserts see its
        // final state.
        service.dataThread.setName("stopped");
        service.dataThread.join();

        // 300 samples, newest last: index 299 holds the 3 MB received and 512 KB sent, and 298
        // stayed zero.
        assertEquals(300, StoredData.downloadList.size());
        assertEquals(3L << 20, (long) StoredData.downloadList.get(299));
        assertEquals(512L << 10, (long) StoredData.uploadList.get(299));
        assertEquals(0L, (long) StoredData.downloadList.get(298));
        // On Wi-Fi both directions are added to WIFI_DATA, 5 MB + 3 MB + 512 KB, while MOBILE_DATA
        // stays at 2 MB.
        assertEquals((5 << 20) + (3 << 20) + (512 << 10), today.getLong("WIFI_DATA", 0));
        assertEquals(2 << 20, today.getLong("MOBILE_DATA", 0));
        // Notification id 2 shows the counters from before the new traffic: 5MB Wi-Fi, and 5 MB +
        // 2 MB = 7MB for today.
        Notification n = notifications.getNotification(2);
        assertEquals("- WIFI: 5MB  ", text(n, R.id.wifi_data));
        assertEquals("- Today: 7MB  ", text(n, R.id.total_data));
    }

    @Test
    public void destroyEndsTheSamplingLoop() throws InterruptedException {
        ServiceController<DataService> first = Robolectric.buildService(DataService.class).create().startCommand(0, 1);
        Thread loop = first.get().dataThread;
        first.destroy();
        // A second service is started after the destroy, and the first loop must still end within
        // two seconds.
        Robolectric.buildService(DataService.class).create().startCommand(0, 2);
        loop.join(2000);
        assertFalse(loop.isAlive());
    }

    @Test
    public void notificationIsCancelledWhenSwitchedOff() {
        TestNetworks.connect(ConnectivityManager.TYPE_WIFI);
        DataService service = Robolectric.buildService(DataService.class).create().get();
        service.showNotification(2048, 1024);
        // 2048 bytes per second reads as 2 KB/s, and the notification's channel must exist.
        assertEquals("Down:  2 KB/s ", text(notifications.getNotification(2), R.id.text_down));
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(notifications.getNotification(2).getChannelId()));
        // With notification_state off in the default preferences, the next call leaves no
        // notification posted.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("notification_state", false).apply();
        service.showNotification(2048, 1024);
        assertEquals(0, notifications.size());
    }

    @Test
    public void usageGoesByConnectionTypeAndOldDayIsArchived() throws Exception {
        DataService service = Robolectric.buildService(DataService.class).create().get();
        TestNetworks.connect(ConnectivityManager.TYPE_MOBILE);
        ShadowTrafficStats.setTotalRxBytes(BASE + 700);
        ShadowTrafficStats.setTotalTxBytes(BASE + 300);
        // On mobile, 700 received plus 300 sent put 1000 bytes in MOBILE_DATA and none in
        // WIFI_DATA.
        service.getData();
        TestNetworks.connect(-1);
        ShadowTrafficStats.setTotalRxBytes(BASE + 5000);
        // Offline, the 4300 further bytes received count toward neither counter.
        service.getData();
        assertEquals(1000, today.getLong("MOBILE_DATA", -1));
        assertEquals(0, today.getLong("WIFI_DATA", -1));

        // An old today_date makes the next getData store both counters in MONTH_DATA under that
        // date. It then sets today_date to today and removes the counters.
        today.edit().putString("today_date", "Jan 01, 2020").putLong("WIFI_DATA", 4096).apply();
        service.getData();
        JSONObject day = new JSONObject(app.getSharedPreferences(DataService.MONTH_DATA, Context.MODE_PRIVATE).getString("Jan 01, 2020", "{}"));
        assertEquals(4096, day.getLong("WIFI_DATA"));
        assertEquals(1000, day.getLong("MOBILE_DATA"));
        assertEquals(date, today.getString("today_date", null));
        assertFalse(today.contains("MOBILE_DATA") || today.contains("WIFI_DATA"));
    }
}
