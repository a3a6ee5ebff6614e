/*
 * Builds a list of installed apps that may use the network, each with its data usage, and shares
 * it through the static Constants.packageList. onStartCommand starts a worker thread only while
 * that cache is empty. The worker walks the installed packages and turns each one not denied
 * INTERNET into a Package with its version, package name and label. On API 23 and up each entry
 * also gets the uid's mobile plus Wi-Fi traffic in both directions, formatted in decimal KB, MB or
 * GB.
 */
package com.synolia.netspeedmeterpro.Services;

import android.app.Service;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.synolia.netspeedmeterpro.refers.Constants;
import com.synolia.netspeedmeterpro.refers.NetworkStatsHelper;
import com.synolia.netspeedmeterpro.refers.Package;
import com.synolia.netspeedmeterpro.refers.PackageManagerHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Myservicebackground extends Service {

  private MediaPlayer player;
  /**
   * Set by the worker thread once it finishes, or pointed at the shared cache when that already
   * exists.
   */
  public List<Package> packageList;


  @Nullable
  @Override
  public IBinder onBind(Intent intent) {

    return null;
  }


  private List<Package> getPackagesData1() {

    PackageManager packageManager = getPackageManager();
    List<PackageInfo> androidPackages = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);
    List<Package> entries = new ArrayList<>();


    for (int i = 0; i < androidPackages.size(); i++) {
      PackageInfo packageInfo = androidPackages.get(i);
      // INTERNET is a normal permission, so this keeps the apps whose manifest requests it.
      int permission = packageManager.checkPermission("android.permission.INTERNET", packageInfo.packageName);

      if (permission != PackageManager.PERMISSION_DENIED) {

        Package currentPackage = new Package();
        currentPackage.setVersion(packageInfo.versionName);
        currentPackage.setPackageName(packageInfo.packageName);
        ApplicationInfo ai = null;

        // The uid scopes the usage queries to this app.
        int uid = PackageManagerHelper.getPackageUid(this, currentPackage.getPackageName());


        // NetworkStatsManager exists from API 23; below that the entry is listed without usage
        // values.
        if (Build.VERSION.SDK_INT >= 23) {
          NetworkStatsManager networkStatsManager =
              (NetworkStatsManager) getSystemService(Context.NETWORK_STATS_SERVICE);
          NetworkStatsHelper networkStatsHelper = new NetworkStatsHelper(networkStatsManager, uid);

          long mobileDataRx = networkStatsHelper.getPackageRxBytesMobile();
          long wifiDataRx = networkStatsHelper.getPackageRxBytesWifi();
          long allDataRx = mobileDataRx + wifiDataRx;


          long mobileDataTx = networkStatsHelper.getPackageTxBytesMobile(this);
          long wifiDataTx = networkStatsHelper.getPackageTxBytesWifi();
          long allDataTx = mobileDataTx + wifiDataTx;
          long totalalldataMobile = networkStatsHelper.getAllTxBytesMobile(this) + networkStatsHelper.getAllTxBytesMobile(this);
          long totalwifidata = networkStatsHelper.getAllRxBytesWifi() + networkStatsHelper.getAllTxBytesWifi();

          DecimalFormat df = new DecimalFormat("##.##");
          DecimalFormat df2 = new DecimalFormat("##.##");
          // Each direction is divided by 1000 with integer division before summing, so fewer than
          // 1000 bytes in a direction count as 0. For example, 2,500,000 received and 700 sent
          // bytes give 2500 KB, which becomes "2.5 MB"; 3,456,789 KB gives "3.46 GB".
          float allRx = (allDataRx / 1000L) + (allDataTx / 1000L);
          int roundOff = Math.round(allRx);
          // With an integer argument and no grouping in the pattern, result1 is the plain kilobyte
          // count, such as "2500".
          String result1 = df.format(roundOff);
          String result = df2.format(roundOff) + " KB";
          if ((Double.parseDouble(result1) >= 1000L) && (Double.parseDouble(result1) < 1000000L)) {
            result = df2.format(Double.parseDouble(result1) * 0.001) + " MB";
          }
          if ((Double.parseDouble(result1) >= 1000000L)) {
            result = df2.format(Double.parseDouble(result1) * 0.001 * 0.001) + " GB";
          }


          currentPackage.setDatausage(result);
          // Keeps the raw kilobyte count beside the formatted text.
          currentPackage.setDatafitler(result1);

        }
        // Added before its name is set; the later setName still reaches this same object in the
        // list.
        entries.add(currentPackage);
        try {
          // If the package is gone since the listing, the error is printed and the entry keeps no
          // name.
          ai = packageManager.getApplicationInfo(packageInfo.packageName, PackageManager.GET_META_DATA);
        } catch (final PackageManager.NameNotFoundException e) {
          e.printStackTrace();
        }
        if (ai != null) {
          CharSequence applicationName = packageManager.getApplicationLabel(ai);
          if (applicationName != null) {
            currentPackage.setName(applicationName.toString());
          }
        }

      }
    }
    return entries;
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    if (player != null) {
      player.stop();
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Created only to reach packageList, which is static, since it is also read through the class.
    Constants constants = new Constants();
    // Package data is gathered only while the shared cache is empty, on a thread of its own, as
    // the usage queries take too long for the main thread. Later starts reuse it, so new
    // installs and fresh usage numbers do not appear until the cache is cleared. The cache gets
    // its own copy rather than this field's list.
    if (constants.packageList == null) {
      new Thread(new Runnable() {
        @Override
        public void run() {
          // The worker fills the field after onStartCommand has already returned, so packageList
          // stays as before until the worker finishes.
          packageList = getPackagesData1();
          constants.packageList = new ArrayList<>(packageList);
        }
      }).start();
    } else {
      packageList = Constants.packageList;
    }

    // Asks the system to recreate the service after it is killed.
    return START_STICKY;
  }
}
