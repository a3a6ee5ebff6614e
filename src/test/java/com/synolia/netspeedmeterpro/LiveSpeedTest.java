/*
 * Starts MainActivity offline with StoredData zeroed, then checks the speed readouts its tick loop
 * computes from faked TrafficStats counters. It also checks that the tick loop ends on destroy and
 * that the graph keeps a single poller thread, and how GraphFragmentGrid plots StoredData's sample
 * lists. Threads are found by the class names in their stack frames. Readout tests raise the
 * counters between two ticks and wait for the text while idling the main looper. Graph tests run
 * one refresh on the test thread instead.
 */
package com.synolia.netspeedmeterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.synolia.netspeedmeterpro.Fragments.GraphFragmentGrid;
import com.synolia.netspeedmeterpro.refers.DataService;
import com.synolia.netspeedmeterpro.refers.StoredData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** MainActivity's speed readouts and the graph it mounts. */
@RunWith(RobolectricTestRunner.class)
public class LiveSpeedTest {
    /**
     * Binary units; samples are stored in bytes and the graph plots them in KB.
     */
    private static final int KB = 1024, MB = 1024 * 1024;
    private ActivityController<MainActivity> controller;

    @Before
    public void startMainActivity() {
        // Offline at start, so MainActivity fetches no ads; tests connect afterwards.
        TestNetworks.connect(-1);
        // Clears flags and samples left by earlier tests; the graph tests then index the lists up
        // to 299.
        DataService.service_status = false;
        StoredData.setZero();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void stopLoops() {
        // The graph's poller stops on pause, the tick loop on destroy.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** The live threads one of whose frames runs in a class whose name starts so. */
    private static List<Thread> running(String className) {
        List<Thread> threads = new ArrayList<>();
        // Scans every thread's stack; a thread is added once, at its first matching frame.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().startsWith(className) && thread.getKey().isAlive()) {
                    threads.add(thread.getKey());
                    break;
                }
            }
        }
        return threads;
    }

    @Test
    public void destroyEndsTheTickLoop() throws InterruptedException {
        // The trailing $ keeps to MainActivity's nested and anonymous classes. The list must be
        // non-empty, or the join loop below would check nothing.
        List<Thread> loops = running(MainActivity.class.getName() + "$");
        assertFalse(loops.isEmpty());
        controller.pause().stop().destroy();
        for (Thread loop : loops) {
            // Each loop gets two seconds to see the destroy and exit.
            loop.join(2000);
            assertFalse(loop.isAlive());
        }
    }

    @Test
    public void graphKeepsOnePollerWhenItsViewIsRecreated() throws InterruptedException {
        GraphFragmentGrid graph = graph();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // Detach then attach tears down and recreates the view. The 1.5 s sleep gives a leftover
        // or extra poller time to appear before exactly one is required.
        fragments.beginTransaction().detach(graph).commitNow();
        fragments.beginTransaction().attach(graph).commitNow();
        Thread.sleep(1500);
        assertEquals(1, running(GraphFragmentGrid.DataPollRunnable.class.getName()).size());
    }

    /** Lets the tick loop run until the text matches, then checks it. */
    private static void awaitTick(TextView view, String regex) throws InterruptedException {
        // Up to 100 rounds of 50 ms, five seconds in all; idling each round runs text updates
        // posted to the main looper.
        for (int i = 0; i < 100 && !view.getText().toString().matches(regex); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(view.getText() + " does not match " + regex, view.getText().toString().matches(regex));
    }

    /** Sets the counters, waits for one tick, then adds the deltas and waits for the next. */
    private void tick(int rx, int tx, int mobileTx) throws InterruptedException {
        ShadowTrafficStats.setTotalRxBytes(10 * MB);
        ShadowTrafficStats.setTotalTxBytes(4 * MB);
        ShadowTrafficStats.setMobileTxBytes(MB);
        // Any text means a tick has read the base counters, so the next tick sees just the deltas
        // set below.
        awaitTick(controller.get().downloadspeed, ".+");
        ShadowTrafficStats.setTotalRxBytes(10 * MB + rx);
        ShadowTrafficStats.setTotalTxBytes(4 * MB + tx);
        ShadowTrafficStats.setMobileTxBytes(MB + mobileTx);
    }

    @Test
    public void wifiReadoutsShowCombinedAndWifiSendRates() throws Exception {
        TestNetworks.connect(ConnectivityManager.TYPE_WIFI);
        tick(2460 * KB, 612 * KB, 100 * KB);
        // Download combines both directions: 2460 KB + 612 KB = 3072 KB = 3.00MB/s. Wi-Fi upload
        // is total sent minus mobile sent: 612 KB - 100 KB = 512KB/s.
        awaitTick(controller.get().downloadspeed, "3\\.00MB/s");
        assertEquals("512KB/s", controller.get().uploadspeed.getText().toString());
    }

    @Test
    public void mobileReadoutsShowMobileSendRateAndCutKilobytes() throws Exception {
        TestNetworks.connect(ConnectivityManager.TYPE_MOBILE);
        tick(412 * KB, 612 * KB, 1536);
        // 412 KB + 612 KB = 1024 KB reads 1.00MB/s. On mobile, upload is the mobile sent delta
        // alone: 1536 bytes is 1.5 KB, which is cut to 1KB/s.
        awaitTick(controller.get().downloadspeed, "1\\.00MB/s");
        assertEquals("1KB/s", controller.get().uploadspeed.getText().toString());
    }

    private GraphFragmentGrid graph() {
        return (GraphFragmentGrid) controller.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** One refresh as the graph's poller posts it. */
    private static void refresh(GraphFragmentGrid graph) {
        // Builds the poller's inner runnables directly and runs one refresh on this thread, so
        // poller timing plays no part.
        graph.new DataPollRunnable().new AddDataSetRunnable().run();
    }

    private static String labels(ValueFormatter f, float... values) {
        StringBuilder s = new StringBuilder();
        for (float v : values) {
            s.append(f.getFormattedValue(v)).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void graphPlotsStoredSamplesForEitherRange() {
        // The newest download, an upload 49 s back, and a download 289 s back that only the
        // five-minute range reaches.
        StoredData.downloadList.set(299, 300L * KB);
        StoredData.uploadList.set(250, 100L * KB);
        StoredData.downloadList.set(10, 2000L * KB);
        GraphFragmentGrid graph = graph();
        LineChart chart = graph.mChart;
        refresh(graph);
        List<ILineDataSet> sets = chart.getData().getDataSets();
        // One minute plots the last 60 samples, so entry 59 is sample 299 (300 KB) and upload
        // entry 10 is sample 250. The 2000 KB sample is outside, leaving a 300 KB peak under a
        // 1024 ceiling.
        assertEquals(60, sets.get(0).getEntryCount());
        assertEquals(300f, sets.get(0).getEntryForIndex(59).getY(), 0);
        assertEquals(100f, sets.get(1).getEntryForIndex(10).getY(), 0);
        assertEquals(1024f, chart.getAxisLeft().getAxisMaximum(), 0);
        assertEquals("300 KB/s", chart.getAxisLeft().getLimitLines().get(0).getLabel());
        // X labels count seconds back: 60 at the first entry, 30 in the middle, 0 at the newest.
        assertEquals("60 30 0", labels(chart.getXAxis().getValueFormatter(), 0, 30, 59));

        ((RadioGroup) graph.getView().findViewById(R.id.radioGroup1)).check(R.id.radio5min);
        refresh(graph);
        sets = chart.getData().getDataSets();
        // Five minutes plots all 300 samples, so the 2000 KB peak sets the limit line, labelled
        // 2000 / 1024 ≈ 1.95 MB/s, under a 4096 ceiling.
        assertEquals(300, sets.get(0).getEntryCount());
        assertEquals(2000f, sets.get(0).getEntryForIndex(10).getY(), 0);
        assertEquals(100f, sets.get(1).getEntryForIndex(250).getY(), 0);
        LimitLine limit = chart.getAxisLeft().getLimitLines().get(0);
        assertEquals(4096f, chart.getAxisLeft().getAxisMaximum(), 0);
        assertEquals(2000f, limit.getLimit(), 0);
        assertEquals("1.95 MB/s", limit.getLabel());
        // X labels here count minutes back: 5.0 at the first entry, 2.5 at entry 150, 0 at the
        // newest.
        assertEquals("5.0 2.5 0", labels(chart.getXAxis().getValueFormatter(), 0, 150, 299));
    }

    @Test
    public void leftAxisCeilingAndLimitLabelFollowPeak() {
        // Each peak is set as the newest upload sample, the only nonzero one, so the upload list
        // alone drives the axis. 1000 still reads in KB/s, while 1500 reads 1500 / 1024 ≈ 1.46
        // MB/s.
        float[] peaks = {100, 250, 1000, 1500, 5000, 10000, 20000};
        float[] ceilings = {256, 512, 2048, 2048, 8192, 16384, 32768};
        String[] labels = {"100 KB/s", "250 KB/s", "1000 KB/s", "1.46 MB/s", "4.88 MB/s", "9.77 MB/s", "19.53 MB/s"};
        GraphFragmentGrid graph = graph();
        for (int i = 0; i < peaks.length; i++) {
            StoredData.uploadList.set(299, (long) (peaks[i] * KB));
            refresh(graph);
            assertEquals(ceilings[i], graph.mChart.getAxisLeft().getAxisMaximum(), 0);
            assertEquals(labels[i], graph.mChart.getAxisLeft().getLimitLines().get(0).getLabel());
        }
    }
}
