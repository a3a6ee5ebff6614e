package com.synolia.netspeedmeterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/** Job 2: Splash opens MainActivity once the interstitial has loaded, or offline after about a second. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensMainActivityAfterTheAdOnlineAndAfterASecondOffline() throws Exception {
        TestNetworks.connect(ConnectivityManager.TYPE_WIFI);
        Splash online = Robolectric.buildActivity(Splash.class).setup().get();
        long waitStart = System.nanoTime();
        Intent next = AppStartTest.waitForNextActivity(online);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the interstitial was loaded", online.loaded);
        assertTrue("no wait for the 7 s limit", System.nanoTime() - waitStart < 3_000_000_000L);

        // Ticks queued while the first Splash was slow to load may have opened MainActivity again.
        while (shadowOf(online).getNextStartedActivity() != null) {
        }
        // The first Splash has loaded the classes, so this one starts as fast as on a device.
        TestNetworks.connect(-1);
        long start = System.nanoTime();
        Splash offline = Robolectric.buildActivity(Splash.class).setup().get();
        waitStart = System.nanoTime();
        next = AppStartTest.waitForNextActivity(offline);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("not at once", System.nanoTime() - start > 900_000_000L);
        assertTrue("after about a second", System.nanoTime() - waitStart < 2_500_000_000L);
        assertNull("no ad offline", offline.mInterstitialAd);
    }

    /** Test shadow: an ad request that keeps its listener and has no answer yet. */
    @Implements(InterstitialAd.class)
    public static class ShadowUnansweredAd {
        static InterstitialAdListener listener;

        @Implementation
        protected void loadAd(InterstitialAd.InterstitialLoadAdConfig config) {
            listener = ReflectionHelpers.getField(config, "listener");
        }
    }

    @Test
    @Config(shadows = ShadowUnansweredAd.class, instrumentedPackages = "com.facebook.ads")
    public void anAdErrorAfterTheWaitGaveUpOpensNothingMore() throws Exception {
        TestNetworks.connect(ConnectivityManager.TYPE_WIFI);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(MainActivity.class.getName(), AppStartTest.waitForNextActivity(splash).getComponent().getClassName());
        ShadowUnansweredAd.listener.onError(null, new AdError());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
