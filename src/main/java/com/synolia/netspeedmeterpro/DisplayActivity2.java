/*
 * Shows a period picked in a spinner through a MonthFragment in the content frame, with a banner
 * ad and an interstitial ad shown when the user leaves. onCreate loads the interstitial only when
 * online and puts both the spinner and Constants.pos at index 5; SpinnerItemListener swaps the
 * fragment on each pick. The adlo flag, set when the interstitial loads, decides what back does:
 * show the ad at once, wait for it through startTimer, or simply close.
 */
package com.synolia.netspeedmeterpro;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.listeners.SpinnerItemListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.synolia.netspeedmeterpro.Fragments.MonthFragment;
import com.synolia.netspeedmeterpro.refers.Constants;

import java.util.Timer;
import java.util.TimerTask;

public class DisplayActivity2 extends AppCompatActivity {
    public Fragment fragment = new MonthFragment();
    public FragmentTransaction ft;
    public Handler handler;
    public Timer timer;
    private MaterialSpinner spinner;
    public String data;
    private final boolean wow = false;

    public ImageView graph, wifi;
    public ProgressDialog dialog;
    public InterstitialAd mInterstitialAd1;
    public AdView adView;
    /**
     * Set true only by onAdLoaded and cleared on the timer's timeout path. While it is false,
     * mInterstitialAd1 may be null, because add2 runs only when the device is online.
     */
    public boolean adlo = false;
    public int adreq = 0;
    private int tickCount = 0;
    public ConnectionDetector connectionDetector;

    /**
     * Loading is asynchronous and only onAdLoaded changes state, so a failed load leaves adlo
     * false and back presses fall to the wait or offline paths.
     */
    private void add2() {
        mInterstitialAd1 = new InterstitialAd(this, getResources().getString(R.string.Fb_Interstitial_2));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                adlo = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // load the ad
        mInterstitialAd1.loadAd(
                mInterstitialAd1.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    private void startTimer() {
        // The dialog is not cancelable, so it takes back presses while shown and onBackPressed
        // cannot start a second timer.
        dialog = ProgressDialog.show(this, null, "please wait...", false, false);
        timer = new Timer();
        // Reset so each wait gets its full run of ticks.
        tickCount = 0;
        handler = new Handler();

        timer.schedule(new TimerTask() {
            public void run() {
                // The TimerTask runs on the Timer's own thread. Posting to handler moves each tick
                // to the thread that created it, the main thread when reached from onBackPressed,
                // where the dialog and finish may be used.
                handler.post(new Runnable() {
                    public void run() {
                        {
                            tickCount++;

                            if (adlo == true) {

                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.cancel();
                                    }
                                }
                                finish();
                                mInterstitialAd1.show();
                            }
                            // The first tick fires at once and sets tickCount to 1, so it passes 5
                            // on the sixth tick, about five seconds after the start, and the wait
                            // gives up.
                            if (tickCount > 5) {
                                try {
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    // With adreq other than 0, the timer and dialog stop but the
                                    // activity stays open.
                                    if (adreq == 0) {
                                        DisplayActivity2.this.adlo = false;
                                        finish();
                                        overridePendingTransition(R.anim.start, R.anim.end);
                                    }
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    public void onBackPressed() {
        // With a loaded ad, back closes the activity and shows the ad. Otherwise, when online, it
        // waits for the ad through startTimer; when offline, it closes the activity.
        ConnectionDetector cd = new ConnectionDetector(DisplayActivity2.this);
        // adlo is true only after the ad has loaded, so mInterstitialAd1 exists here.
        if (adlo == true) {
            finish();
            mInterstitialAd1.show();
        } else if (cd.isConnectingToInternet()) {
            startTimer();
        } else {
            finish();
            overridePendingTransition(R.anim.start, R.anim.end);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialy_usage);

        spinner = findViewById(R.id.spinner);
        connectionDetector = new ConnectionDetector(this);
        // Checked once, so an offline start leaves mInterstitialAd1 unloaded for this screen's
        // life.
        final boolean cd = connectionDetector.isConnectingToInternet();
        if (cd) {
            add2();
        }

        final LinearLayout adContainer = findViewById(R.id.banner_container);
        // The banner is requested whether or not the device is online.
        adView = new AdView(this, getResources().getString(R.string.Fb_Banner), AdSize.BANNER_HEIGHT_50);
        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();

        graph = findViewById(R.id.graph);
        wifi = findViewById(R.id.wifi);
        spinner.setItems(getResources().getStringArray(R.array.spinner_array));
        spinner.setSelected(true);
        spinner.setSelectedIndex(5);
        spinner.setOnItemSelectedListener(new SpinnerItemListener(this));
        // Matches the spinner's index 5, so the static position agrees with the shown item before
        // the first MonthFragment is committed.
        Constants.pos = 5;
        Fragment fragment;
        fragment = new MonthFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.content_frame, fragment);
        ft.commit();
        fragment = new MonthFragment();
    }

    @Override
    public void onDestroy() {
        // Releases the banner when the screen ends.
        adView.destroy();
        super.onDestroy();
    }
}
