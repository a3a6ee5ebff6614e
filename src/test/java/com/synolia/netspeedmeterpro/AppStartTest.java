/*
 * Drives a Robolectric start of the app from Splash to MainActivity, then checks the first
 * fragment and the key views. It builds DataService from the recorded start and moves the fake
 * traffic counters once per real second, so the service's threads can sample them. Finally it
 * dumps the visible texts and renders the window to a PNG.
 */
package com.synolia.netspeedmeterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.synolia.netspeedmeterpro.Fragments.GraphFragmentGrid;
import com.synolia.netspeedmeterpro.refers.DataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTrafficStats;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does (App, then the launcher Splash, on to MainActivity), prints the
 * texts MainActivity shows and writes target/main-screen.png. Run alone: mvn test -Dtest=AppStartTest
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** Runs the main looper until the activity starts another one, or fails after ten seconds. */
    static Intent waitForNextActivity(Activity activity) throws InterruptedException {
        // A hundred rounds of main-looper idling with 100 ms sleeps between them give background
        // threads real time to post work.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no activity was started");
    }

    @Test
    public void launchReachesMainScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // Wi-Fi is connected before Splash starts, so it starts with a network up.
        TestNetworks.connect(android.net.ConnectivityManager.TYPE_WIFI);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = waitForNextActivity(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Offline while MainActivity starts, so it sends no request to the promoted-apps servers.
        TestNetworks.connect(-1);
        // Gives the received counter a 3 MB starting total before MainActivity is built.
        ShadowTrafficStats.setTotalRxBytes(3 * 1024 * 1024);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Reconnected after setup, so the graph and the service run online.
        TestNetworks.connect(android.net.ConnectivityManager.TYPE_WIFI);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof GraphFragmentGrid);
        assertNotNull(main.findViewById(R.id.text_download));
        assertNotNull(main.findViewById(R.id.text_upload));
        assertNotNull(main.findViewById(R.id.settings));
        assertNotNull(main.findViewById(R.id.dailyusage));

        // Robolectric only records service starts: run DataService, which MainActivity started,
        // and feed it a few seconds of traffic for the graph.
        DataService.service_status = false;
        Intent service;
        // Drains every recorded start; only DataService intents become a created and started
        // service.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service.getComponent().getClassName().equals(DataService.class.getName())) {
                Robolectric.buildService(DataService.class, service).create().startCommand(0, 1);
            }
        }
        for (int second = 1; second <= 4; second++) {
            // Received totals grow by second squared times 150 KB, so the per-second gains are
            // 150, 450, 750 and 1050 KB; sent totals grow by a steady 60 KB.
            ShadowTrafficStats.setTotalRxBytes(3 * 1024 * 1024 + second * second * 150 * 1024);
            ShadowTrafficStats.setTotalTxBytes(second * 60 * 1024);
            // Real sleeps are needed because the service samples on its own threads; idling then
            // delivers what they posted to the main thread.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View root = main.getWindow().getDecorView();
        printTexts(root);
        // Sized to the laid-out decor view; native graphics mode makes the draw produce real
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, as it does after a Maven build.
        try (FileOutputStream out = new FileOutputStream(new File("target", "main-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the view tree depth first and prints only the TextViews that are shown.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("MainActivity text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
