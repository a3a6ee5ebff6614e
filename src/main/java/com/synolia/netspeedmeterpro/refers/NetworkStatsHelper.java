/*
 * Wraps NetworkStatsManager queries covering the time from zero to the moment of the call, either
 * summed over the buckets of one uid or taken from the device summary. Each public method chooses
 * the network type, the subscriber id, and whether received or sent bytes count. A failed query
 * yields 0 rather than an exception.
 */
package com.synolia.netspeedmeterpro.refers;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

/**
 * Bytes used from the start of the stats to now, for one uid or the whole device, on mobile or
 * Wi-Fi.
 */
public class NetworkStatsHelper {
    private final NetworkStatsManager networkStatsManager;
    private final int packageUid;

    public NetworkStatsHelper(NetworkStatsManager networkStatsManager, int packageUid) {
        this.networkStatsManager = networkStatsManager;
        this.packageUid = packageUid;
    }

    public long getPackageRxBytesMobile() {
        // Received mobile bytes pass a null subscriber id, while sent mobile bytes look one up.
        return packageBytes(ConnectivityManager.TYPE_MOBILE, null, true);
    }

    public long getPackageTxBytesMobile(Context context) {
        return packageBytes(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context), false);
    }

    public long getPackageRxBytesWifi() {
        return packageBytes(ConnectivityManager.TYPE_WIFI, "", true);
    }

    public long getPackageTxBytesWifi() {
        return packageBytes(ConnectivityManager.TYPE_WIFI, "", false);
    }

    public long getAllTxBytesMobile(Context context) {
        NetworkStats.Bucket bucket = deviceBucket(ConnectivityManager.TYPE_MOBILE, getSubscriberId(context));
        return bucket == null ? 0 : bucket.getTxBytes();
    }

    public long getAllRxBytesWifi() {
        NetworkStats.Bucket bucket = deviceBucket(ConnectivityManager.TYPE_WIFI, "");
        return bucket == null ? 0 : bucket.getRxBytes();
    }

    public long getAllTxBytesWifi() {
        NetworkStats.Bucket bucket = deviceBucket(ConnectivityManager.TYPE_WIFI, "");
        return bucket == null ? 0 : bucket.getTxBytes();
    }

    private NetworkStats.Bucket deviceBucket(int networkType, String subscriberId) {
        try {
            // Any exception becomes null, which the callers report as 0.
            return networkStatsManager.querySummaryForDevice(networkType, subscriberId, 0, System.currentTimeMillis());
        } catch (Exception e) {
            return null;
        }
    }

    private long packageBytes(int networkType, String subscriberId, boolean received) {
        long bytes = 0;
        try {
            // The uid comes from the constructor; a uid with no traffic gives no buckets and a
            // total of 0.
            NetworkStats stats = networkStatsManager.queryDetailsForUid(networkType, subscriberId, 0, System.currentTimeMillis(), packageUid);
            // A single Bucket is reused; each getNextBucket call overwrites it before its count is
            // added.
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket);
                bytes += received ? bucket.getRxBytes() : bucket.getTxBytes();
            }
            stats.close();
        } catch (Exception e) {
            return 0;
        }
        return bytes;
    }

    /** The mobile subscriber id; null when the app may not read it, which counts every SIM. */
    private static String getSubscriberId(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
