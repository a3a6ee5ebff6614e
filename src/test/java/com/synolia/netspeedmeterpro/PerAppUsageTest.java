/*
 * Checks the per-app usage list that Myservicebackground builds into the static
 * Constants.packageList. Apps are installed through the shadow package manager. Each uid's byte
 * counts in USAGE are served by two test shadows that stand in for the platform's network
 * statistics: ShadowStatsManager answers each query with a NetworkStats whose ShadowStats holds
 * two buckets, and the app reads those buckets through hasNextBucket and getNextBucket. The test
 * waits for the list to appear, checks that it was built off the main thread, and checks labels,
 * versions and formatted totals. It then shows that a second start reuses the cached list.
 */
package com.synolia.netspeedmeterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.INetworkStatsService;
import android.net.NetworkTemplate;
import android.os.Looper;

import com.synolia.netspeedmeterpro.Services.Myservicebackground;
import com.synolia.netspeedmeterpro.refers.Constants;
import com.synolia.netspeedmeterpro.refers.Package;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/** Per-app usage: Myservicebackground lists the apps holding INTERNET with their data use. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PerAppUsageTest.ShadowStatsManager.class, PerAppUsageTest.ShadowStats.class})
public class PerAppUsageTest {
    /** Bytes each uid used: mobile received, mobile sent, Wi-Fi received, Wi-Fi sent. */
    static final Map<Integer, long[]> USAGE = new HashMap<>();
    // Set when any query runs on the main looper; cleared before each test.
    static boolean queriedOnMainThread;

    /** Test shadow: answers a uid's query from USAGE, split over two buckets as the history splits it. */
    @Implements(NetworkStatsManager.class)
    public static class ShadowStatsManager {
        @Implementation
        protected NetworkStats queryDetailsForUid(int networkType, String subscriberId, long startTime, long endTime, int uid) {
            // The |= keeps the flag true once any single query has run on the main thread.
            queriedOnMainThread |= Looper.myLooper() == Looper.getMainLooper();
            // A uid with no entry counts as having used nothing. Index 2 picks the Wi-Fi pair, and
            // 0 picks the mobile pair for any other network type.
            long[] use = USAGE.getOrDefault(uid, new long[4]);
            int at = networkType == ConnectivityManager.TYPE_WIFI ? 2 : 0;
            // Shadow.newInstance builds the object through ShadowStats' empty __constructor__, so
            // the null arguments only fill its parameter list.
            NetworkStats stats = Shadow.newInstance(NetworkStats.class,
                    new Class<?>[] {Context.class, NetworkTemplate.class, int.class, long.class, long.class, INetworkStatsService.class},
                    new Object[] {null, null, 0, startTime, endTime, null});
            ShadowStats shadow = Shadow.extract(stats);
            // Halving with the remainder in the second bucket keeps the sum exact: 1500 becomes
            // 750 + 750, and an odd 2601 would become 1300 + 1301. The app therefore sees the full
            // total only if it adds up every bucket.
            shadow.buckets.add(new long[] {use[at] / 2, use[at + 1] / 2});
            shadow.buckets.add(new long[] {use[at] - use[at] / 2, use[at + 1] - use[at + 1] / 2});
            return stats;
        }
    }

    /** Test shadow: hands out the buckets ShadowStatsManager gave it. */
    @Implements(NetworkStats.class)
    public static class ShadowStats {
        /**
         * One queue per NetworkStats instance, filled once by queryDetailsForUid and drained by
         * getNextBucket.
         */
        final Deque<long[]> buckets = new ArrayDeque<>();

        @Implementation
        protected void __constructor__(Context context, NetworkTemplate template, int flags, long start, long end,
                INetworkStatsService service) {
        }

        @Implementation
        protected boolean hasNextBucket() {
            return !buckets.isEmpty();
        }

        @Implementation
        protected boolean getNextBucket(NetworkStats.Bucket bucket) {
            // remove() throws on an empty queue, so a reader has to ask hasNextBucket first.
            long[] next = buckets.remove();
            // Bucket offers no setters, so the byte counts are written into its private fields by
            // reflection.
            ReflectionHelpers.setField(bucket, "mRxBytes", next[0]);
            ReflectionHelpers.setField(bucket, "mTxBytes", next[1]);
            return true;
        }

        @Implementation
        protected void close() {
        }
    }

    @Before
    public void clearCache() {
        // packageList is static and the test waits for it to become non-null, so it must start
        // each test as null.
        Constants.packageList = null;
        queriedOnMainThread = false;
        USAGE.clear();
        // MainActivity's tick thread from an earlier test reads the networks' names.
        TestNetworks.connect(ConnectivityManager.TYPE_WIFI);
        // Robolectric publishes no netstats service: the device's manager, its queries answered by ShadowStatsManager.
        ShadowContextImpl context = Shadow.extract(RuntimeEnvironment.getApplication().getBaseContext());
        context.setSystemService(Context.NETWORK_STATS_SERVICE, new NetworkStatsManager(RuntimeEnvironment.getApplication(), null));
    }

    @Test
    public void startListsInternetAppsWithTheirUseAndLaterStartsReuseIt() throws InterruptedException {
        // Each use array holds mobile received, mobile sent, Wi-Fi received and Wi-Fi sent. Calc
        // uses 9 MB but never requests INTERNET.
        install("org.example.chat", "Chat", 10101, true, 0, 0, 1500, 2600);
        install("org.example.video", "Video", 10102, true, 2_000_000, 0, 500_000, 0);
        install("org.example.backup", "Backup", 10103, true, 0, 2_500_000_000L, 0, 0);
        install("org.example.calc", "Calc", 10104, false, 9_000_000, 0, 0, 0);

        Robolectric.buildService(Myservicebackground.class).create().startCommand(0, 1);
        // Polls up to 100 × 50 ms, five seconds in all, for the service's background work to
        // publish the list.
        for (int i = 0; i < 100 && Constants.packageList == null; i++) {
            Thread.sleep(50);
        }
        assertFalse("queried on the main thread", queriedOnMainThread);
        Map<String, Package> listed = byName();
        // Received and sent are each cut to whole KB before they are added: 1 + 2 KB.
        assertEquals("3 KB", listed.get("Chat").datausage);
        assertEquals("org.example.chat", listed.get("Chat").packageName);
        assertEquals("1.0", listed.get("Chat").version);
        // These sizes step by 1000: Video's 2,000,000 + 500,000 received bytes are 2500 KB, or 2.5
        // MB, and Backup's 2,500,000,000 sent bytes are 2.5 GB.
        assertEquals("2.5 MB", listed.get("Video").datausage);
        assertEquals("2.5 GB", listed.get("Backup").datausage);
        assertFalse(listed.containsKey("Calc"));

        // Chat's use jumps to 9 MB, yet the second start must hand back the same cached list
        // object with the old figure.
        USAGE.put(10101, new long[] {0, 0, 9_000_000, 0});
        Myservicebackground later = Robolectric.buildService(Myservicebackground.class).create().startCommand(0, 2).get();
        assertSame(Constants.packageList, later.packageList);
        assertEquals("3 KB", byName().get("Chat").datausage);
    }

    /** Installs an app with its uid and its use; with internet it requests INTERNET and is granted it. */
    private static void install(String packageName, String label, int uid, boolean internet, long... use) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.uid = uid;
        // Without internet the permission arrays stay unset, so the app sees no requested
        // permissions at all.
        if (internet) {
            info.requestedPermissions = new String[] {Manifest.permission.INTERNET};
            info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        USAGE.put(uid, use);
    }

    private static Map<String, Package> byName() {
        // Keys the list by label; if two apps shared a label, only the last would be kept.
        Map<String, Package> listed = new HashMap<>();
        for (Package app : Constants.packageList) {
            listed.put(app.name, app);
        }
        return listed;
    }
}
