/*
 * Turns the device-wide TrafficStats byte totals into per-call differences, keeping the last
 * totals in static fields that every caller shares.
 */
package com.synolia.netspeedmeterpro.refers;

import android.net.TrafficStats;

import java.util.ArrayList;
import java.util.List;

public class RetrieveData {
    /**
     * -1 marks that no reading has been taken yet.
     */
    private static long lastRx = -1;
    private static long lastTx = -1;

    /**
     * Returns [received, sent] bytes since the previous call; the first call gives [0, 0].
     */
    public static List<Long> findData() {
        long rx = TrafficStats.getTotalRxBytes();
        long tx = TrafficStats.getTotalTxBytes();
        List<Long> data = new ArrayList<>();
        data.add(lastRx < 0 ? 0L : rx - lastRx);
        data.add(lastTx < 0 ? 0L : tx - lastTx);
        lastRx = rx;
        lastTx = tx;
        return data;
    }
}
