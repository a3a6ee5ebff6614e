/*
 * Shows a draggable overlay window with the device's combined network speed, and keeps itself
 * running as a foreground service with an ongoing notification. onCreate posts the notification,
 * inflates and attaches the overlay, then starts a polling thread. About once a second that thread
 * posts a tick to the main-thread handler. Each tick reads the TrafficStats totals, subtracts the
 * previous reading kept in rxtxTotal, formats the rate with showSpeed and writes it to the text
 * view while a Wi-Fi or mobile network is connected. A touch listener moves the window by
 * rewriting params, and onDestroy removes the overlay and interrupts the poller.
 */
package com.synolia.netspeedmeterpro.Services;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Icon;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.synolia.netspeedmeterpro.R;
import com.synolia.netspeedmeterpro.TermsConditions;

import java.text.DecimalFormat;

public class FloatingViewService extends Service {

  public static boolean service_status = false;
  private static final int CODE_DRAW_OVER_OTHER_APP_PERMISSION = 2084;
  /**
   * 001 is an octal literal equal to 1, so the notification is posted under the same ID that
   * startForeground uses.
   */
  private final int mNotificationId = 001;
  private final DecimalFormat showFloatFormat = new DecimalFormat(
      "0.00");
  private final int startMode = 0;
  /**
   * Milliseconds per measured interval; the tick multiplies the byte delta by 1000 and divides by
   * this.
   */
  public double TIME_SPAN = 1000D;
  public View collapsedView;
  public View expandedView;
  private Context context;
  private Activity activity;
  private WindowManager mWindowManager;
  private Handler mHandler;
  /**
   * The polling thread started in onCreate, kept so onDestroy can interrupt it.
   */
  private Thread poller;
  private View mFloatingView;
  public ImageView circleImageView;
  /**
   * Window parameters of the overlay; the touch listener rewrites x and y and hands them back to
   * the window manager.
   */
  public WindowManager.LayoutParams params;
  private TextView textView;
  private int countone;
  private Notification.Builder mBuilder;
  private NotificationManager mNotifyMgr;
  private FloatingActionButton floatingActionButtonsettings;
  /**
   * Sum of bytes received and sent since boot, as read at the previous tick; each tick replaces it
   * with the new reading.
   */
  private long rxtxTotal = 0;
  private TextView tvX;
  private TextView tvY;
  private SeekBar mSeekBarX;
  private SeekBar mSeekBarY;
  /**
   * 网络速率
   */
  private TextView uploadspeed, downloadspeed;
  private long mobileRecvSum = 0, mobileSendSum = 0, wlanRecvSum = 0, wlanSendSum = 0;
  private String mDownloadSpeedOutput;
  private String muploadspeedoutput;
  private double mobileRecvSpeed;
  private double mobileSendSpeed, wlanRecvSpeed, wlanSendSpeed;
  private String mUnits;
  private TextView textViewone;
  private TextView textViewtwo;
  private String mUnits1;
  private long tempMobileRx;
  private long tempMobileTx;
  private long tempWlanRx;
  private long tempWlanTx;
  private long mobileLastRecv;
  private long mobileLastSend;
  private long wlanLastRecv;
  private long wlanLastSend;
  public float mDownloadSpeedWithDecimals;
  public float mupload;
  public String mainChapterNum;
  public String mainChapterNum1;
  /**
   * Created with the service on the main thread, so its posts run on the main looper, where views
   * may be changed.
   */
  public final Handler handler = new Handler();

  private final boolean mDestroyed = false;
  public String speedString = null;
  public String speedString1 = null;

  /**
   * 通知栏显示
   */
  private Bitmap createBitmapFromString(String aString, String secondString) {
    // Draws two centred text lines, at 55 px and 40 px, into a bitmap 90 px tall and as wide as
    // the wider line plus 10 px, with baselines at y 50 and y 90.
    Paint mPaint = new Paint();
    mPaint.setAntiAlias(true);
    mPaint.setTextSize(55f);
    mPaint.setTextAlign(Align.CENTER);
    Paint mPaint2 = new Paint();
    mPaint2.setAntiAlias(true);
    mPaint2.setTextSize(40f);
    mPaint2.setTextAlign(Align.CENTER);
    Rect r = new Rect();
    mPaint.getTextBounds(aString, 0, aString.length(), r);
    Rect r2 = new Rect();
    mPaint2.getTextBounds(secondString, 0, secondString.length(), r2);
    int imageWidth = r.width() > r2.width() ? r.width() : r2.width();
    Bitmap image = Bitmap.createBitmap(imageWidth + 10, 90, Config.ARGB_8888);
    Canvas canvas = new Canvas(image);
    canvas.drawText(aString, (imageWidth + 10) / 2, 50, mPaint);
    canvas.drawText(secondString, imageWidth / 2, 90, mPaint2);
    return image;
  }

  /**
   * 通知栏
   */
  private void createnotification() {
    // Builds the ongoing notification that keeps the service in the foreground; it is hidden on
    // the secure lock screen, and tapping it opens TermsConditions in a fresh task.
    mBuilder = new Notification.Builder(this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      mBuilder.setChannelId("my_channel_id_0111111");
    }
    // The icon is drawn once with fixed text; the ticks update only the overlay text view, not
    // this icon.
    Bitmap mybitmap = createBitmapFromString("0", " KB");
    mBuilder.setSmallIcon(Icon.createWithBitmap(mybitmap));
    mBuilder.setContentTitle("");
    mBuilder.setVisibility(Notification.VISIBILITY_SECRET);
    mBuilder.setOngoing(true);
    Intent intent1 = new Intent(this, TermsConditions.class);
    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    // With request code 0 and FLAG_UPDATE_CURRENT, a matching pending intent that already exists
    // is reused with its extras replaced.
    PendingIntent intents = PendingIntent.getActivity(this, 0, intent1,
        PendingIntent.FLAG_UPDATE_CURRENT);
    mBuilder.setContentIntent(intents);
    mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    mNotifyMgr.notify(mNotificationId, mBuilder.build());
    // Uses ID 1, the same as mNotificationId, so it takes over the notification just posted
    // instead of adding a second one.
    startForeground(1, mBuilder.build());

  }

  private boolean isViewCollapsed() {
    // Only reads visibility and changes nothing; it also returns true when no view has been
    // inflated.
    return mFloatingView == null || mFloatingView.findViewById(R.id.collapse_view)
        .getVisibility() == View.VISIBLE;
  }

  private void runOnUiThread(Runnable runnable) {
    // Queues the runnable on the handler's main thread instead of running it on the caller's
    // thread.
    handler.post(runnable);
  }

  /**
   * Below 1 MiB per second the value is cut, not rounded: 3000 B/s gives 2.9296875, formatted
   * "2.93" and cut to "2 Kb/s". From 1048576 B/s (1024 × 1024) two decimals are kept, so 1572864
   * B/s gives "1.50 Mb/s".
   */
  @SuppressLint("DefaultLocale")
  private String showSpeed(double speed) {
    speedString1 = null;
    speedString = null;
    mainChapterNum1 = null;

    // Whole bytes per second, without the decimal part
    mainChapterNum1 = String.valueOf((long) speed);
    speedString1 = showFloatFormat.format((Double.parseDouble(mainChapterNum1)) / 1024);
    // Keeps only the text before the decimal separator, which follows the device's locale.
    speedString1 = speedString1.substring(0, String.valueOf(speedString1).indexOf(showFloatFormat.getDecimalFormatSymbols().getDecimalSeparator()));
    if (speed >= 1048576) {
      speedString = showFloatFormat.format(Double.parseDouble(mainChapterNum1) /
          1048576);
      speedString = speedString + " Mb/s";
    } else {
      speedString = speedString1 + " Kb/s";
    }
    return speedString;
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // Binding is not supported; the service is only started.
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Asks the system to recreate the service after it is killed, which runs onCreate again and
    // restarts the poller.
    return Service.START_STICKY;
  }


  @Override
  public void onTaskRemoved(Intent rootIntent) {
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Runs first so startForeground is called as soon as the service is created, before the
    // overlay is attached.
    createnotification();
    mFloatingView = LayoutInflater.from(this).inflate(R.layout.floating_widget, null);


    //Add the view to the window.
    final int LAYOUT_FLAG;
    // The overlay window type depends on the API level: TYPE_APPLICATION_OVERLAY from Android 8,
    // TYPE_PHONE before.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    } else {
      LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
    }
    // FLAG_NOT_FOCUSABLE leaves key input and focus with the windows behind, while touches on the
    // overlay still reach it; WRAP_CONTENT sizes the window to the layout.
    params = new WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        LAYOUT_FLAG,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT);

    //Specify the view position
    params.gravity = Gravity.TOP | Gravity.LEFT;        //Initially view will be added to top-left corner
    // Pixel offsets from the top-left corner chosen by the gravity.
    params.x = 0;
    params.y = 100;

    //Add the view to the window
    mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    // If the window cannot be added, for instance without the draw-over-other-apps permission, the
    // error is printed and the service keeps running with a detached view.
    try {
      mWindowManager.addView(mFloatingView, params);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // These lookups work on the inflated tree whether or not it was attached.
    collapsedView = mFloatingView.findViewById(R.id.collapse_view);
    expandedView = mFloatingView.findViewById(R.id.expanded_container);
    circleImageView = mFloatingView.findViewById(R.id.collapsed_iv);
    textView = mFloatingView.findViewById(R.id.text_view);

    // Baseline for the first tick's delta.
    rxtxTotal = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
    Thread t = new Thread() {
      @Override
      public void run() {
        try {
          // The loop ends when onDestroy interrupts the thread: sleep then throws
          // InterruptedException, which is caught outside the loop, so run returns.
          while (!isInterrupted()) {
            // Sleeps 960 ms per tick and does not measure the real interval between readings.
            Thread.sleep(960);
            // Each tick's reading and view update run on the main thread, because views may only
            // be changed there.
            runOnUiThread(new Runnable() {
              @SuppressLint("DefaultLocale")
              @Override
              public void run() {
                {
                  long rxtxTotalNew = TrafficStats.getTotalRxBytes() + TrafficStats
                      .getTotalTxBytes();

                  // TIME_SPAN is 1000 ms, so this is the byte delta scaled to one second. For
                  // example, 51200 new bytes gives 51200 B/s, shown as "50 Kb/s". The first tick
                  // measures from the counters read when the service was created.
                  double rxtxSpeed = 1000 * (rxtxTotalNew - rxtxTotal) / TIME_SPAN;

                  SharedPreferences spfBoot = getSharedPreferences("fly", MODE_PRIVATE);
                  boolean isFly = spfBoot.getBoolean("fly", false);
                  // Stored before anything is displayed, so the next tick counts only traffic
                  // after this reading.
                  rxtxTotal = rxtxTotalNew;
                  long mobileRx = TrafficStats.getMobileRxBytes();
                  long mobileTx = TrafficStats.getMobileTxBytes();
                  // Wi-Fi figures are taken as total minus mobile, so they include every
                  // non-mobile interface.
                  long wlanRx = TrafficStats.getTotalRxBytes() - mobileRx;
                  long wlanTx = TrafficStats.getTotalTxBytes() - mobileTx;
                  mobileRecvSum = mobileRx;
                  mobileSendSum = mobileTx;
                  wlanRecvSum = wlanRx;
                  wlanSendSum = wlanTx;
                  ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                  NetworkInfo[] allNetworkInfo = mConnectivityManager.getAllNetworkInfo();
                  // The Wi-Fi and mobile branches write the same combined speed, so the text
                  // updates if either is connected; with neither connected it keeps its last
                  // value.
                  for (NetworkInfo networkInfo : allNetworkInfo) {
                    if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                      if (networkInfo.isConnected()) {
                        // A formatting or view error is printed, and the text keeps its previous
                        // value.
                        try {
                          mainChapterNum = showSpeed(rxtxSpeed);
                          textView.setText(mainChapterNum);
                        } catch (Exception e) {
                          e.printStackTrace();
                        }
                      }
                    }
                    if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                      if (networkInfo.isConnected()) {
                        try {
                          mainChapterNum = showSpeed(rxtxSpeed);
                          textView.setText(mainChapterNum);
                        } catch (Exception e) {
                          e.printStackTrace();
                        }
                      }
                    }
                  }
                }
              }
            });
          }
        } catch (InterruptedException e) {
        }
      }
    };

    t.start();
    poller = t;

    ImageView closeButton = mFloatingView.findViewById(R.id.close_btn);
    ImageView playBtn = mFloatingView.findViewById(R.id.play_btn);
    ImageView nextBtn = mFloatingView.findViewById(R.id.next_btn);
    ImageView prevBtn = mFloatingView.findViewById(R.id.prev_btn);
    ImageView openButton = mFloatingView.findViewById(R.id.open_button);

    final View rootContainer = mFloatingView.findViewById(R.id.root_container);
    // Drags the overlay: ACTION_DOWN records the window and finger positions, ACTION_MOVE sets the
    // window to its start plus the finger's displacement, and ACTION_UP treats a small
    // displacement as a click. For example, a down at raw (300, 500) with the window at (0, 100),
    // then a move to (340, 560), places the window at (40, 160).
    rootContainer.setOnTouchListener(new View.OnTouchListener() {

      // Window position and raw touch point at ACTION_DOWN, the origin from which every move is
      // measured.
      private int initialX;
      private int initialY;
      private float initialTouchX;
      private float initialTouchY;

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            initialX = params.x;
            initialY = params.y;
            initialTouchX = event.getRawX();
            initialTouchY = event.getRawY();
            // Returning true claims the gesture, so the later MOVE and UP events reach this
            // listener.
            return true;
          case MotionEvent.ACTION_UP:
            int Xdiff = (int) (event.getRawX() - initialTouchX);
            int Ydiff = (int) (event.getRawY() - initialTouchY);


            //The check for Xdiff <10 && YDiff< 10 because sometime elements moves a little while clicking.
            //So that is click event.
            if (Xdiff < 10 && Ydiff < 10) {
              isViewCollapsed();
            }
            return true;
          case MotionEvent.ACTION_MOVE:
            //Calculate the X and Y coordinates of the view.
            params.x = initialX + (int) (event.getRawX() - initialTouchX);
            params.y = initialY + (int) (event.getRawY() - initialTouchY);

            //Update the layout with new X & Y coordinates
            mWindowManager.updateViewLayout(mFloatingView, params);
            return true;
        }
        // Other actions, such as cancel, are not consumed.
        return false;
      }
    });
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes the overlay from the window so the window manager no longer holds it after the
    // service stops. A view that addView failed to attach has no parent and is not removed.
    if (mFloatingView != null && mFloatingView.getParent() != null) mWindowManager.removeView(mFloatingView);
    // Ends the polling loop, which otherwise keeps ticking after the service stops.
    poller.interrupt();
  }
}
