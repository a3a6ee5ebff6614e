/*
 * Settings screen that toggles a notification flag and a floating overlay view, clears stored
 * usage data, and opens share, rating, store-search and email intents. onCreate() builds the
 * screen through intialwidgets(), which restores the switches from small preference files, wires
 * their listeners and sends row taps to onClick(). Turning the floating view on depends on the
 * overlay permission: opendialog() explains it, switchFloatingView() opens the system overlay
 * settings with request code 123, and onActivityResult() uses that code to start the service once
 * permission exists. When online, an interstitial ad loads in the background; Back either shows it
 * at once or waits for it with a one-second polling timer.
 */
package com.synolia.netspeedmeterpro;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.synolia.netspeedmeterpro.Services.FloatingViewService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SettingsAct extends AppCompatActivity implements View.OnClickListener {

  // Variables of all imageviews/textviews/switch components in activity
  private TextView reset, version, share, rateus, contactus,
      moreapps;
  private ImageView goback, resetimage, shareimage, rateusimage, contactusimage,
      moreappsimage;

  // variables of FacebookAudienceNetwork Ads in activity
  public AdView adView;
  public InterstitialAd mInterstitialAd1;

  // Variables of connection detector
  public ConnectionDetector connectionDetector;

  // Variables of sharing
  public String shareBodyText;
  public Intent share1;

  // Variables of settings activity
  private boolean isNotificationOn = false;
  private boolean isNotificationOn1;
  private SwitchCompat notificationswitch;
  private SwitchCompat floatingbuttonnotifyswitch;
  /**
   * Mirrors the value switchFloatingView() last wrote under "fly".
   */
  private boolean floatingbutton;
  private final boolean wow = false;
  public SharedPreferences dataPref = null;
  private boolean granted;
  public String versionName = "";

  // Variables of interstitial ad loading and waiting timer
  public boolean adlo = false;
  public Timer timer;
  public int adreq = 0;
  public Bitmap bt;
  public Uri imageUri;
  public ByteArrayOutputStream bytes;
  public String path;
  public ProgressDialog dialog;
  /**
   * Counts one-second ticks of the current startTimer() run; reset to 0 at each start.
   */
  private int timerTicks = 0;
  public Handler handler;

  private AlertDialog.Builder dialogBuilder;
  private View dialogView;
  private AlertDialog alertDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_settings);

    // Initialize shared preferences
    dataPref = PreferenceManager.getDefaultSharedPreferences(this);

    // Initialize all imageviews/textviews/switch components in activity
    intialwidgets();
  }

  /**
   * Empties the whole "todaydata" and "monthdata" preference files; the switch state files are
   * left alone. apply() writes in the background, so the toast can appear before the data reaches
   * disk.
   */
  private void clearappdata() {
    SharedPreferences pref = this.getSharedPreferences("todaydata", Context.MODE_PRIVATE);
    SharedPreferences pref1 = this.getSharedPreferences("monthdata", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = pref.edit();
    SharedPreferences.Editor editor1 = pref1.edit();
    editor.clear();
    editor1.clear();
    editor.apply();
    editor1.apply();
    Toast.makeText(this, "Data Removed", Toast.LENGTH_LONG).show();
  }

  private void add2() {
    // Called only from intialwidgets() when a connection is detected; otherwise mInterstitialAd1
    // stays null and adlo stays false, so Back only ever takes the waiting path, which never
    // touches the ad. Only the load callback changes state, so a load error just leaves adlo false
    // until the wait ends.
    mInterstitialAd1 = new InterstitialAd(this, getResources().getString(R.string.Fb_Interstitial_2));
    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
      @Override
      public void onInterstitialDisplayed(Ad ad) {
      }

      @Override
      public void onInterstitialDismissed(Ad ad) {
      }

      @Override
      public void onError(Ad ad, AdError adError) {
      }

      @Override
      public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        adlo = true;
      }

      @Override
      public void onAdClicked(Ad ad) {
      }

      @Override
      public void onLoggingImpression(Ad ad) {
      }
    };

    // Load a new interstitial ad
    mInterstitialAd1.loadAd(mInterstitialAd1.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
  }

  /**
   * Each switch gets setChecked() before its listener is attached, so restoring the saved state
   * neither writes preferences back nor starts or stops the service.
   */
  private void intialwidgets() {

    // Initialize all imageviews/textviews/switch components in activity
    reset = findViewById(R.id.clear);
    share = findViewById(R.id.share);
    rateus = findViewById(R.id.rateus);
    contactus = findViewById(R.id.contact_us);
    moreapps = findViewById(R.id.more_apps);
    goback = findViewById(R.id.goback);

    //initialize fb ads (banner ad) and set ID
    LinearLayout adContainer = findViewById(R.id.banner_container);
    // The banner lives in banner_container and is released in onDestroy().
    adView = new AdView(SettingsAct.this, getResources().getString(R.string.Fb_Banner), AdSize.BANNER_HEIGHT_50);
    //add the ad view to your activity layout
    adContainer.addView(adView);
    //request to load ad
    adView.loadAd();

    //function to go back
    goback.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //go back to home activity
        Intent intent = new Intent(SettingsAct.this,MainActivity.class);
        startActivity(intent);
        finish();
      }
    });
    resetimage = findViewById(R.id.clear_image);
    shareimage = findViewById(R.id.share_image);
    rateusimage = findViewById(R.id.rate_us_image);
    contactusimage = findViewById(R.id.contact_us_image);
    moreappsimage = findViewById(R.id.more_apps_image);

    // Initialize shared preferences
    dataPref = PreferenceManager.getDefaultSharedPreferences(this);
    notificationswitch = findViewById(R.id.notification_one);
    floatingbuttonnotifyswitch = findViewById(R.id.floating_icon);

    granted = isSystemAlertPermissionGranted(SettingsAct.this);

    connectionDetector = new ConnectionDetector(this);

    if (connectionDetector.isConnectingToInternet()) {

      add2();
    }

    // Set data from shared preferences
    SharedPreferences sharedPreferences = getSharedPreferences("notification_state", 0);
    isNotificationOn = sharedPreferences.getBoolean("notification_state", true);
    SharedPreferences sharedPreferences1 = getSharedPreferences("fly1", 0);
    isNotificationOn1 = sharedPreferences1.getBoolean("fly1", true);

    // Set switch notication checked from shared preferences
    notificationswitch.setChecked(isNotificationOn1);
    notificationswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      // Checked Notification switch button here
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Both branches store the new checked value, e.g. unchecking writes false under
        // "notification_state" in the default preferences and false under "fly1"; the "fly1" file
        // is what restores the switch on the next visit.
        isNotificationOn = isChecked;
        dataPref = PreferenceManager.getDefaultSharedPreferences(SettingsAct.this);

        // Change notification icon status in shared preferences here
        if (isChecked) {
          if (dataPref != null) {
            SharedPreferences.Editor editor = dataPref.edit();
            editor.putBoolean("notification_state", true);
            editor.apply();
          }
        } else {
          if (dataPref != null) {
            SharedPreferences.Editor editor = dataPref.edit();
            editor.putBoolean("notification_state", isNotificationOn);
            editor.apply();
          }
        }

        // Save data to shared preferences
        SharedPreferences sharedPreferences = getSharedPreferences("fly1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("fly1", isNotificationOn);
        // commit() writes synchronously, so the value is on disk before the listener returns.
        editor.commit();
      }
    });

    //check Permission for floating button
    SharedPreferences pref12 = getSharedPreferences("fly", Context.MODE_PRIVATE);
    // Defaults to true, so on first run the switch shows on even before any overlay permission
    // exists; a stored false leaves the layout's initial state.
    Boolean n1 = pref12.getBoolean("fly", true);

    // Set floating button preferences
    if (n1)
      floatingbuttonnotifyswitch.setChecked(true);

    // Set widget on and off switch button to enable and disable floating button
    floatingbuttonnotifyswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Re-checked on every toggle because the user may grant or revoke the permission in system
        // settings while this screen is open.
        granted = isSystemAlertPermissionGranted(SettingsAct.this);

        if (granted)
          switchFloatingView(isChecked);
        else {
          // Forcing the switch off runs this listener again with isChecked false, which takes this
          // same branch because granted is still false.
          floatingbuttonnotifyswitch.setChecked(false);
          opendialog(isChecked);
        }
      }
    });

    // Set OnClickListeners
    reset.setOnClickListener(this);
    share.setOnClickListener(this);
    rateus.setOnClickListener(this);
    contactus.setOnClickListener(this);
    moreapps.setOnClickListener(this);
    resetimage.setOnClickListener(this);
    shareimage.setOnClickListener(this);
    rateusimage.setOnClickListener(this);
    contactusimage.setOnClickListener(this);
    moreappsimage.setOnClickListener(this);

  }


  /**
   * From API 23 the answer comes from Settings.canDrawOverlays(); older versions have no runtime
   * overlay check, so true is returned.
   */
  @TargetApi(23)
  public static boolean isSystemAlertPermissionGranted(Context context) {

    final int version = Build.VERSION.SDK_INT;
    if (version >= 23) {
      boolean result = Settings.canDrawOverlays(context);
      return result;

    } else {
      return true;
    }
  }

  /**
   * Explains the overlay permission. Allow passes the requested state to switchFloatingView(),
   * which opens the system overlay settings when permission is still missing. Close leaves the
   * switch off.
   */
  private void opendialog(boolean isChecked) {

    //create alert dialog here and set dialog view
    dialogBuilder = new AlertDialog.Builder(SettingsAct.this);
    // Inflated without a parent, so the dialog width comes from the setLayout() call after show().
    dialogView = getLayoutInflater().inflate(R.layout.draw_over_view, null);
    dialogBuilder.setView(dialogView);
    alertDialog = dialogBuilder.create();

    //initialize dialog views
    Button allow = dialogView.findViewById(R.id.allow);
    ImageView close = dialogView.findViewById(R.id.close);


    //function when close or allow button is clicked

    close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // dismiss dialog
        alertDialog.cancel();
      }
    });
    allow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switchFloatingView(isChecked);
        // dismiss dialog
        alertDialog.cancel();

      }
    });

    // show alert dialog here
    alertDialog.show();


    // getWindow() is used after show(); the transparent background lets the inflated layout's own
    // shape show instead of the default dialog frame.
    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    int width = 0;
    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);

    width = metrics.widthPixels;
    // Leaves 100 px at each side, e.g. a 1080 px wide screen gives an 880 px dialog; the height
    // follows the content.
    alertDialog.getWindow().setLayout(width - 200, WindowManager.LayoutParams.WRAP_CONTENT);

  }

  /**
   * From API 23, a missing permission only opens the overlay settings and saves nothing; the
   * result comes back through onActivityResult() with code 123. With permission, or below API 23,
   * true starts FloatingViewService, false stops it, and isChecked is committed under "fly", so
   * the saved value always equals the requested state.
   */
  private void switchFloatingView(boolean isChecked) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      granted = isSystemAlertPermissionGranted(SettingsAct.this);
      if (!granted)
        requestSystemAlertPermission(SettingsAct.this, 123);
      else {
        granted = isSystemAlertPermissionGranted(SettingsAct.this);
        if (granted) {
          if (isChecked) {
            granted = isSystemAlertPermissionGranted(SettingsAct.this);

            startService(new Intent(SettingsAct.this, FloatingViewService.class));
          } else {
            granted = isSystemAlertPermissionGranted(SettingsAct.this);
            if (granted) {
              stopService(new Intent(SettingsAct.this, FloatingViewService.class)); //Notice that stopservice is to STOP
              floatingbutton = isChecked;
            } else
              requestSystemAlertPermission(SettingsAct.this, 123);

          }
          floatingbutton = isChecked;
          SharedPreferences pref1 = getSharedPreferences("fly", Context.MODE_PRIVATE);
          SharedPreferences.Editor editor = pref1.edit();
          editor.putBoolean("fly", floatingbutton);
          editor.commit();
        }

      }
    } else {
      // Below API 23 the grant check returns true, so false always stops the service here.
      if (isChecked) {
        granted = isSystemAlertPermissionGranted(SettingsAct.this);

        startService(new Intent(SettingsAct.this, FloatingViewService.class));
      } else {
        granted = isSystemAlertPermissionGranted(SettingsAct.this);
        if (granted) {
          stopService(new Intent(SettingsAct.this, FloatingViewService.class)); //Notice that stopservice is to STOP
          floatingbutton = isChecked;
        } else
          requestSystemAlertPermission(SettingsAct.this, 123);

      }
      floatingbutton = isChecked;
      SharedPreferences pref1 = getSharedPreferences("fly", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = pref1.edit();
      editor.putBoolean("fly", floatingbutton);
      editor.commit();
    }
  }

  /**
   * Each permission the system wants explained gets a toast naming it, then all are requested at
   * once with code 1; the method returns false in every case, the outcome arriving later in
   * onRequestPermissionsResult().
   */
  private boolean requestPermission(List<String> permissionsList) {
    String[] newPermissions = new String[permissionsList.size()];
    permissionsList.toArray(newPermissions);

    for (String mPermission : newPermissions) {
      boolean aa = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && shouldShowRequestPermissionRationale(mPermission);

      if (aa) {
        Toast.makeText(getApplicationContext(), "Phone Permissions needed for " + mPermission, Toast.LENGTH_LONG).show();
      }
    }
    ActivityCompat.requestPermissions(SettingsAct.this, newPermissions, 1);

    return false;
  }

  /**
   * Splits the two listed permissions into granted (counted) and missing (collected), then
   * compares the count and passes the missing list to requestPermission().
   */
  private boolean checkPermission() {
    int result;
    String[] permissions = new String[]{Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_PHONE_STATE};
    List<String> listPermissionsNeeded = new ArrayList<>();
    int grantedCount = 0;

    for (String p : permissions) {
      result = ContextCompat.checkSelfPermission(this, p);
      if (result == PackageManager.PERMISSION_GRANTED) {
        grantedCount++;
      } else {
        listPermissionsNeeded.add(p);
      }
    }

    if (grantedCount == 5) {
      return true;
    }
    return requestPermission(listPermissionsNeeded);
  }

  /**
   * Does nothing below API 23; otherwise opens this package's entry in the overlay permission
   * settings, and the caller's requestCode comes back to onActivityResult().
   */
  public static void requestSystemAlertPermission(Activity context, int requestCode) {
    final int version = Build.VERSION.SDK_INT;
    if (version < 23) {
      return;
    }

    final String packageName = context.getPackageName();
    final Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + packageName));
    if (context != null) {
      context.startActivityForResult(myIntent, requestCode);
    } else {
      context.startActivityForResult(myIntent, requestCode);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {


    // The toolbar up arrow behaves like the goback icon; super is still called afterwards.
    if (item.getItemId() == android.R.id.home) {

      Intent intent = new Intent(SettingsAct.this, MainActivity.class);
      startActivity(intent);
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  // Set OnClickListeners on buttons in this activity
  @SuppressLint("NonConstantResourceId")
  @Override
  public void onClick(View v) {
    AlertDialog.Builder alertDialogBuilder;
    // Each row's text and icon share a case; share and share_image both call sharemethod(), while
    // clear and clear_image show different messages but both clear the same data.
    switch (v.getId()) {
      case R.id.contact_us:
      case R.id.contact_us_image:

        // Send email to specific email ID
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Regarding Application");
        emailIntent.putExtra(Intent.EXTRA_TEXT, " ");

        startActivity(emailIntent);
        break;

      case R.id.rateus:
      case R.id.rate_us_image:
        // Rate our application here
        try {
          // The market scheme goes to the store app; when no app handles it,
          // ActivityNotFoundException switches to the store's web page for the same package.
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
          startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
          startActivity(intent);
        }
        break;

      case R.id.more_apps:
      case R.id.more_apps_image:
        // Show our more applications here
        try {
          // Same store-app-then-web fallback as rating, but with a publisher search instead of one
          // app.
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Developer"));
          startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:"
              + "Sample+Developer"));

          startActivity(intent);
        }
        break;

      case R.id.share_image:
        sharemethod();
        break;
      case R.id.clear_image:
        // OK runs clearappdata(); Cancel only closes the dialog.
        alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyDialogTheme);

        alertDialogBuilder.setMessage("Are you sure to reset app and delete all data?");
        alertDialogBuilder.setPositiveButton(this.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface arg0, int arg1) {
            clearappdata();
          }
        });
        alertDialogBuilder.setNegativeButton(this.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
          }
        });

        AlertDialog alert = alertDialogBuilder.create();
        alert.show();

        break;
      case R.id.share:

        sharemethod();
        break;
      case R.id.clear:
        alertDialogBuilder = new AlertDialog.Builder(this, R.style.MyDialogTheme);

        // Same action as the clear_image case, with a different message.
        alertDialogBuilder.setMessage("Are you sure to reset Network History?");
        alertDialogBuilder.setPositiveButton(this.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface arg0, int arg1) {
            clearappdata();
          }
        });
        alertDialogBuilder.setNegativeButton(this.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
          }
        });

        AlertDialog alert1 = alertDialogBuilder.create();
        alert1.show();
        break;
    }
  }

  /**
   * The store link is built from getPackageName(); the intent is started without a chooser, so the
   * system picks the handler.
   */
  private void sharemethod() {
    Intent shareIntent = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);
    String shareBodyText = "Check your daily Internet Usage and Speed, Superb App, Internet Speed Meter Pro. Please Download it now: https://play.google.com/store/apps/details?id=" + getPackageName();
    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
    shareIntent.setType("text/plain");
    startActivity(shareIntent);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    // Only request code 141 is acted on: a grant shares the app, anything else shows a toast.
    switch (requestCode) {
      case 141:
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          sharemethod();
        } else {
          Toast.makeText(SettingsAct.this, "not granted", Toast.LENGTH_SHORT).show();
        }

    }
  }

  /**
   * Polls for the interstitial while a non-cancelable progress dialog covers the screen. The Timer
   * fires on its own thread at once and then every second, and each tick is posted to the Handler
   * created here on the main thread, because finishing, dismissing dialogs and showing the ad must
   * happen there.
   */
  private void startTimer() {
    dialog = ProgressDialog.show(SettingsAct.this, null, "please wait...", false, false);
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
            // As soon as a tick sees the ad loaded, the timer and dialog are cleared and the
            // screen finishes with the ad shown over it.
            if (adlo) {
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

            // Give up waiting for the ad after a few seconds
            if (timerTicks > 5) {
              try {
                if (timer != null) {
                  timer.cancel();
                }
                timer = null;
                if (dialog != null && dialog.isShowing()) {
                  dialog.dismiss();
                }
                adlo = false;
                finish();
                // The custom exit animation is used only when the wait gives up.
                overridePendingTransition(R.anim.start, R.anim.end);

              } catch (IllegalArgumentException ill) {
                ill.printStackTrace();
              }
            }
          }
        });
      }
    }, 0, 1 * 1000l);
  }

  /**
   * The default back handling is not called: a loaded ad is shown as the screen finishes,
   * otherwise startTimer() waits up to about five seconds for it.
   */
  @Override
  public void onBackPressed() {
    if (adlo) {
      finish();
      mInterstitialAd1.show();
    } else {
      startTimer();
    }
  }

  @Override
  public void onDestroy() {
    // Releases the banner; the interstitial is left, as it may be showing while this screen ends.
    adView.destroy();
    super.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();

    // Initialize shared preferences
    dataPref = PreferenceManager.getDefaultSharedPreferences(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    super.onActivityResult(requestCode, resultCode, intent);
    Log.v("App", "OnActivity Result.");
    // 123 matches the code switchFloatingView() passes when it opens the overlay settings. On
    // grant, the floating view is started and the switch is set on. If the switch was off,
    // setChecked(true) runs its listener, which calls switchFloatingView(true) a second time.
    if (requestCode == 123) {
      // The permission is checked again because the settings screen returns the same way whether
      // or not the user granted it.
      granted = isSystemAlertPermissionGranted(SettingsAct.this);

      if (granted) {

        switchFloatingView(true);
        floatingbuttonnotifyswitch.setEnabled(true);
        floatingbuttonnotifyswitch.setChecked(true);

      }

    }
  }


}
