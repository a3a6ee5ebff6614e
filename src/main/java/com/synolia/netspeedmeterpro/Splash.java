package com.synolia.netspeedmeterpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Launch screen. Online, it waits for an interstitial before opening MainActivity and shows the ad
 * over it. Offline, it opens MainActivity after about one second.
 */
public class Splash extends Activity {

  public ConnectionDetector nett;
  public Timer timer;
  public Timer timer1;
  private int timerTicks = 0;
  private int timerTicks1 = 0;
  public InterstitialAd mInterstitialAd;
  public boolean loaded = false;
  public Handler handler, handler1;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.spalsh);

    //hide top bar on activity
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    nett = new ConnectionDetector(this);

    //check if internet is connected then load ads
    if (nett.isConnectingToInternet()) {

      // The wait is started before the ad request, so the give-up limit counts from launch rather
      // than from load.
      startTimer();

      //set interstitial ad ID and function to load an add
      mInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.Fb_Interstitial));
      InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
        }

        @Override
        public void onError(Ad ad, AdError adError) {
          // A failed ad load stops the wait and goes straight to MainActivity, so the user is not
          // held for the full limit. Once the wait has ended, MainActivity is already open.
          if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
            Intent intent = new Intent(Splash.this, MainActivity.class);
            startActivity(intent);
          }
        }

        @Override
        public void onAdLoaded(Ad ad) {
          // Interstitial ad is loaded and ready to be displayed
          loaded = true;
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }


      };

      // Load a new interstitial ad
      mInterstitialAd.loadAd(mInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }
    else {
      startTimer1();
    }
  }

  /**
   * Polls once per second for the ad. The first tick is at 0 s, so the eighth tick (timerTicks1 8
   * > 7) gives up about 7 s after launch.
   */
  private void startTimer() {
    timer1 = new Timer();
    timerTicks1 = 0;
    handler1 = new Handler();
    timer1.schedule(new TimerTask() {
      @Override
      public void run() {
        // The Handler belongs to the main thread, so startActivity and the ad run there, not on
        // the timer thread.
        handler1.post(new Runnable() {
          @Override
          public void run() {
            timerTicks1++;
            if (loaded) {
              if (timer1 != null) {
                timer1.cancel();
                timer1 = null;
              }
              Intent intent = new Intent(Splash.this, MainActivity.class);
              startActivity(intent);
              // The transition is turned off so MainActivity appears with no animation under the
              // interstitial.
              overridePendingTransition(0, 0);
              mInterstitialAd.show();
            }

            // Give up waiting for the ad after a few seconds
            else if (timerTicks1 > 7) {
              if (timer1 != null) {
                timer1.cancel();
                timer1 = null;
              }

              Intent intent = new Intent(Splash.this, MainActivity.class);
              startActivity(intent);
            }
          }
        });
      }
    }, 0, 1 * 1000l);
  }

  /**
   * Offline path. The first tick at 0 s makes timerTicks 1, and the second, about 1 s later,
   * passes the > 1 check and opens MainActivity.
   */
  private void startTimer1() {
    timer = new Timer();
    timerTicks = 0;
    handler = new Handler();
    timer.schedule(new TimerTask() {
      @Override
      public void run() {
        handler.post(new Runnable() {
          @Override
          public void run() {
            timerTicks++;

            if (timerTicks > 1) {
              if (timer != null) {
                timer.cancel();
                timer = null;
              }

              Intent intent = new Intent(Splash.this, MainActivity.class);
              startActivity(intent);
              overridePendingTransition(0, 0);
            }
          }
        });
      }
    }, 0, 1 * 1000l);
  }

  @Override
  public void onDestroy() {
    // Ends a wait still running, so it cannot open MainActivity after the user has left.
    if (timer != null) timer.cancel();
    if (timer1 != null) timer1.cancel();
    super.onDestroy();
  }
}
