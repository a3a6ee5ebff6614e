package com.synolia.netspeedmeterpro.refers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sliding window of per-second samples that DataService writes and the graph reads.
 */
public class StoredData {
    public static List<Long> downloadList = new CopyOnWriteArrayList<>();
    public static List<Long> uploadList = new CopyOnWriteArrayList<>();
    public static Long downloadSpeed = 0L;
    public static Long uploadSpeed = 0L;
    public static boolean isSetData = false;

    /**
     * Fills both lists with 300 zero samples (five minutes), so later samples replace the oldest.
     */
    public static void setZero() {
        downloadList.clear();
        uploadList.clear();
        for (int i = 0; i < 300; i++) {
            downloadList.add(0L);
            uploadList.add(0L);
        }
        isSetData = true;
    }
}
