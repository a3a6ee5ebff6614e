/*
 * Runs a started Android service whose background thread ticks once a second. Each tick reads
 * download and upload byte counts from RetrieveData.findData, copies them into StoredData, and
 * posts an ongoing notification showing the speed as text and icon, unless notification_status is
 * false. It also adds the bytes to per-day mobile or Wi-Fi totals in the "todaydata" preferences.
 * When the stored date no longer matches today, the previous day's totals are archived as JSON
 * under that date in "monthdata" and the day counters are cleared. The static service_status flag
 * keeps a repeated start from launching a second loop, and onDestroy ends the loop by renaming the
 * thread.
 */
package com.synolia.netspeedmeterpro.refers;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Icon;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.format.Time;
import android.util.Base64;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.synolia.netspeedmeterpro.R;
import com.synolia.netspeedmeterpro.TermsConditions;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class DataService extends Service {


    /**
     * Preference file holding "today_date" and the running byte totals "MOBILE_DATA" and
     * "WIFI_DATA".
     */
    public static final String TODAY_DATA = "todaydata";
    /**
     * Preference file holding one JSON string per archived day, keyed by the date text in "MMM dd,
     * yyyy" form.
     */
    public static final String MONTH_DATA = "monthdata";
    private final String goodfinal = "false";
    private final String goodfinal1 = "false";
    private final String goodfinal2 = "false";
    private final String goodfinal3 = "false";
    public SharedPreferences.Editor day_editor;
    /**
     * The thread's name doubles as the loop's run flag: MyThreadClass keeps polling only while it
     * reads "showNotification".
     */
    public Thread dataThread;
    /**
     * Resource id chosen for the small icon on each tick; only the branch for API 23 and lower
     * uses it.
     */
    public int icons;
    public String mUnits;
    public NotificationCompat.Builder notificationBuilder;
    public RemoteViews contentView;
    public Bitmap icon;
    public Notification notification;
    public Notification.Builder mNotification;
    /**
     * notification_id is overwritten with the current time on each tick and sent as the "id" extra
     * of the tap intent.
     */
    public int nid = 5000, notification_id;
    private Context context;

    public DataService() {
    }

    /**
     * Checked by getData before every showNotification call; the data counting still runs when it
     * is false.
     */
    public static boolean notification_status = true;
    public static NotificationManager notificationManager;
    /**
     * Set true by the first start command and false in onDestroy, so only one polling thread runs
     * per service instance.
     */
    public static boolean service_status = false;

    /**
     * Draws the speed number at 60px above its unit at 50px, both bold, white and centred, on a
     * 120px-high bitmap. The width is the wider text plus 10, leaving 5px on each side. For
     * example, text widths 81 and 60 give a 91px bitmap and x = 81/2 + 5 = 45, using integer
     * division.
     */
    private Bitmap createBitmapFromString(String speed, String unit_type) {
        Bitmap b = null;

        /* create new paint */
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        paint.setTextSize(60);
        paint.setColor(getResources().getColor(R.color.white));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        /* create new paint */
        Paint paint_2 = new Paint();
        paint_2.setAntiAlias(true);
        paint_2.setColor(getResources().getColor(R.color.white));
        paint_2.setTextSize(50);
        paint_2.setTextAlign(Paint.Align.CENTER);
        paint_2.setTypeface(Typeface.DEFAULT_BOLD);

        Rect bounds = new Rect();
        paint.getTextBounds(speed, 0, speed.length(), bounds);
        int width_1 = bounds.width();
        Rect bounds1 = new Rect();
        paint_2.getTextBounds(unit_type, 0, unit_type.length(), bounds1);
        int width_2 = bounds1.width();

        if (width_1 > width_2) {
            b = Bitmap.createBitmap(width_1 + 10, 120, Bitmap.Config.ARGB_8888);
        } else {
            b = Bitmap.createBitmap(width_2 + 10, 120, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(b);

        float x;
        if (width_1 > width_2) {
            x = (width_1 / 2) + 5;

        } else {
            x = (width_2 / 2) + 5;
        }

        /* Y positions of the two text lines */
        float y = 50;
        canvas.drawText(speed, x, y, paint);

        float y_1 = 100;
        canvas.drawText(unit_type, x, y_1, paint_2);
        return b;
    }


    /**
     * Copies the top-left 50x50 pixels of source into a new ARGB_8888 bitmap; getPixels throws
     * IllegalArgumentException if source is smaller than that.
     */
    private Bitmap getTransparentBitmapCopy(Bitmap source) {
        Bitmap temp = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        int pixels[] = new int[50 * 50];
        source.getPixels(pixels, 0, 50, 0, 0, 50, 50);
        temp.setPixels(pixels, 0, 50, 0, 0, 50, 50);
        return temp;
    }


    /**
     * On API 26 and above, creates the "my_service" channel at IMPORTANCE_NONE and moves the
     * service to the foreground with id 101, using an empty minimum-priority notification; below
     * API 26 it does nothing.
     */
    private void startServiceOreoCondition() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String NOTIFICATION_CHANNEL_ID = "my_service";
            String channelName = "My Background Service";
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);

            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(chan);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

            notificationBuilder.setCategory(Notification.CATEGORY_SERVICE);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MIN);

            Notification notification = notificationBuilder.build();

            startForeground(101, notification);

        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service works only through start commands.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag lets the next onStartCommand start a fresh loop.
        service_status = false;
        // Ends the polling loop, so a later start does not run a second one beside it.
        if (dataThread != null) dataThread.setName("stopped");
    }

    /**
     * Seeds today_date, starts the polling thread if none is running, and returns START_STICKY so
     * the system recreates the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startid) {

        SharedPreferences preferences = getSharedPreferences(DataService.TODAY_DATA, Context.MODE_PRIVATE);
        // Writes the date only when it is absent, so a date left by an earlier run is kept and
        // getData can still notice a day change that happened while the service was stopped.
        if (!preferences.contains("today_date")) {
            DateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
            Date date_1 = Calendar.getInstance().getTime();
            String formattedDate = dateFormat.format(date_1);

            SharedPreferences.Editor date_editor = preferences.edit();
            date_editor.putString("today_date",formattedDate);

            date_editor.apply();
        }

        // Further start commands while the loop runs skip this block and only repeat the date
        // check above.
        if (!service_status) {
            service_status = true;

            dataThread = new Thread(new MyThreadClass(startid));
            dataThread.setName("showNotification");
            dataThread.start();

            // setZero is called only while StoredData.isSetData is false; storedData touches the
            // lists only once that flag is true.
            if (!StoredData.isSetData)
                StoredData.setZero();
        }
        return START_STICKY;
    }

    /**
     * Formats the speed text, picks the icon, renders the speed bitmap and posts notification id 2
     * on each tick, replacing the previous one. If the "notification_state" preference is false,
     * it cancels the app's notifications instead. getData passes download plus upload as
     * downloadData, so the "Down" figure and the icon reflect both directions.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("WrongConstant")
    public void showNotification(long downloadData, long uploadData) {
        icons = 0;
        // Index 0 is the connection status; for Wi-Fi, entries 1 and 2 are joined for the network
        // label, and for mobile only entry 1 is used.
        List<String> info = NetworkUtil.getConnectivityInfo(getApplicationContext());

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Boolean show = sharedPreferences.getBoolean("notification_state", true);


        // Despite their names, dayUsageData gets the mobile label and weekUsageData gets the Wi-Fi
        // label.
        String combined = getWifiMobileData();
        String dayUsageData = getmobiledataonly();
        String weekUsageData = getwifidataonly();

        String unit;
        if (info.get(0).equals("wifi_enabled")) {
            unit = info.get(1) + " " + info.get(2);
        } else if (info.get(0).equals("mobile_enabled")) {
            unit = info.get(1);
        } else {
            unit = "";
        }


        // The unit is chosen from downloadData alone, and upload is shown in the same unit.
        // Example: download 2048 and upload 500 give "2 KB/s " and "0 KB/s ". Below 1 MiB the KB
        // figures are truncated; above it, MB shows up to two decimals, so 1572864 becomes "1.5
        // MB/s ".
        final DecimalFormat df = new DecimalFormat("#.##");
        final double mb = 1048576;

        String download, download_kb, upload;

        if (downloadData < 1024) {
            int down_0 = (int) downloadData;
            int uppp = (int) uploadData;
            download_kb = down_0 + " B/s ";
            download = down_0 + " B/s ";
            upload = uppp + " B/s ";


        } else if (downloadData < mb) {
            // The cast applies before the division; values in this band are under 1048576, so they
            // fit in an int.
            int down_01 = (int) downloadData / 1024;
            int uppp1 = (int) uploadData / 1024;
            download_kb = down_01 + " KB/s ";
            download = down_01 + " KB/s ";
            upload = uppp1 + " KB/s ";


        } else {
            double downn = downloadData / mb;
            String d_format = df.format(downn);

            double up = uploadData / mb;
            String u_format = df.format(up);

            download_kb = df.format(downn) + " MB/s ";
            download = df.format(downn) + " MB/s ";
            upload = df.format(up) + " MB/s ";
        }

        String b_byte = "false";
        String kb = "false";
        String kb_recalling1 = "false";
        String m_1 = "false";
        String m_2 = "false";
        String m_3 = "false";


        // Sorts downloadData into bands. Below 1024 is bytes. Up to 1022976 (999*1024) is KB. From
        // there to 1048575 is the 999 KB edge. Up to 10485760 (10 MiB) is m_1, up to 103809024 (99
        // MiB) is m_2, and anything higher is m_3.
        if (downloadData < 1024) {
            b_byte = "true";
            kb = "false";
            kb_recalling1 = "false";
            m_1 = "false";
            m_2 = "false";
            m_3 = "false";
        } else if (downloadData < 1048576) {
            if (downloadData > 1022976) {
                b_byte = "false";
                kb = "false";
                kb_recalling1 = "true";
                m_1 = "false";
                m_2 = "false";
                m_3 = "false";
            } else {
                b_byte = "false";
                kb = "true";
                kb_recalling1 = "false";
                m_1 = "false";
                m_2 = "false";
                m_3 = "false";
            }
        } else {
            if (downloadData > 10485760) {
                if (downloadData <= 103809024) {
                    b_byte = "false";
                    kb = "false";
                    kb_recalling1 = "false";
                    m_1 = "false";
                    m_2 = "true";
                    m_3 = "false";
                } else {
                    b_byte = "false";
                    kb = "false";
                    kb_recalling1 = "false";
                    m_1 = "false";
                    m_2 = "false";
                    m_3 = "true";
                }
            } else {
                b_byte = "false";
                kb = "false";
                kb_recalling1 = "false";
                m_1 = "true";
                m_2 = "false";
                m_3 = "false";
            }
        }


        // the speed icons are consecutive resource ids, offset by the current speed value
        if (b_byte.equals("true")) {
            icons = 0;
            icons = R.mipmap.wkb000;
        } else if (kb.equals("true")) {
            icons = 0;
            // Whole KB is the offset from wkb000; for example, 5120 B/s gives offset 5, and this
            // band tops out at offset 999.
            icons = (int) (downloadData / 1024) + R.mipmap.wkb000;
        } else if (kb_recalling1.equals("true")) {
            icons = 0;
            // over 999 KB/s, where the KB icons end: the 1.0 MB icon
            icons = R.mipmap.wmb010;
        } else if (m_1.equals("true")) {
            icons = 0;

            // Rounds to tenths of a MB, half up: 1321206 bytes is 1.26 MB, which becomes 12.6,
            // then (int)(13.1) = 13. This band yields offsets 10 to 100.
            final float mm = downloadData / (float) mb;
            final float valueSet = mm * 10;

            final double source = valueSet;
            int round = (int) (source + 0.5);

            icons = round + 2131624935;
        } else if (m_2.equals("true")) {
            icons = 0;

            // Rounds to whole MB, half up: 16148070 bytes is about 15.4 MB, giving offset 15. This
            // band yields offsets 10 to 99.
            final float downsc = downloadData / (float) mb;

            final double source = downsc;
            int round = (int) (source + 0.5);

            icons = round + 2131625025;

        } else if (m_3.equals("true")) {
            icons = 0;
            // Anything above 99 MB gets one fixed icon.
            icons = R.mipmap.wmb190;

        }


        // Splits the formatted speed into number and unit: "1.5 MB/s " becomes digits "1.5" and
        // unit "MB/s ", and any '+' in the unit becomes '_'.
        String digits = download.replaceAll("[^\\d.]", "");
        String k1_kB = download.replaceAll("^[\\s\\.\\d]+", "");
        k1_kB = k1_kB.replaceAll("\\+", "_");


        Bitmap speedBitmap = createBitmapFromString(digits, k1_kB);


        // API 23 and lower use the resource icon id as the small icon; newer versions use the
        // rendered bitmap from createBitmapFromString.
        if (Integer.parseInt(Build.VERSION.SDK) <= Build.VERSION_CODES.M) {
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            contentView = new RemoteViews(getPackageName(), R.layout.custom_notification);
            // The builder is created with a null channel id.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), (String) null);
            builder.setSmallIcon(icons);

            // attach the style to the builder
            NotificationCompat.Style style = new NotificationCompat.BigPictureStyle();
            builder.setStyle(style);
            builder.setCustomContentView(contentView);
            builder.setCustomBigContentView(contentView);

            notification = builder.build();
            notification.contentView = contentView;

            // Each tick changes the "id" extra; FLAG_UPDATE_CURRENT below replaces the extras of
            // the existing PendingIntent with request code 0.
            notification_id = (int) System.currentTimeMillis();

            Intent intent_two = new Intent(getApplicationContext(), NotificationIntentService.class);

            intent_two.putExtra("id", notification_id);
            intent_two.setAction("play");

            DateFormat dateFormat = new SimpleDateFormat("h:mm a");
            Date date = Calendar.getInstance().getTime();
            String formattedDate = dateFormat.format(date);

            contentView.setTextViewText(R.id.current_time, formattedDate + "");
            contentView.setTextViewText(R.id.song_title_one, "Example Studio");

            contentView.setTextViewText(R.id.artsit_title_one, "Network Name  : " + unit);
            contentView.setTextViewText(R.id.wifi_data, weekUsageData);
            contentView.setTextViewText(R.id.total_data, combined);
            contentView.setTextViewText(R.id.text_kb, download_kb);
            contentView.setTextViewText(R.id.text_d, digits);
            contentView.setTextViewText(R.id.text_u, upload.replaceAll("[^\\d.]", ""));
            contentView.setTextViewText(R.id.down_kb, k1_kB);
            contentView.setTextViewText(R.id.up_kb, upload.replaceAll("^[\\s\\.\\d]+", "").replaceAll("\\+", "_"));
            contentView.setTextViewText(R.id.text_down, "Down:  " + download);
            contentView.setTextViewText(R.id.text_up_latest, " Up:  " + upload);

            Intent i = new Intent(getApplicationContext(), TermsConditions.class);
            PendingIntent gIntent = PendingIntent.getActivity(getApplicationContext(), 123, i, PendingIntent.FLAG_UPDATE_CURRENT);
            contentView.setOnClickPendingIntent(R.id.linear_find, PendingIntent.getService(getApplicationContext(), 0, intent_two, PendingIntent.FLAG_UPDATE_CURRENT));

            // FLAG_NO_CLEAR keeps the notification from being removed by the user's clear-all
            // action.
            notification.flags |= Notification.FLAG_NO_CLEAR;
            try {
                // show false calls cancelAll, which removes every notification this app has
                // posted, not only id 2.
                if (show) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startServiceOreoCondition();
                    } else {
                        notificationManager.notify(2, notification);
                    }

                } else {
                    notificationManager.cancelAll();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // Using the rendered bitmap as the small icon puts the live speed text in the status
            // bar.
            Icon icon_big = Icon.createWithBitmap(speedBitmap);

            Time time = new Time(Time.getCurrentTimezone());
            time.setToNow();

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


            final String CHANNEL_ID = "my_channel_01";
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            contentView = new RemoteViews(getPackageName(), R.layout.custom_notification);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // The channel has LOW importance with sound, lights and vibration turned off, so
                // the once-a-second repost stays silent.
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Channel Name", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setDescription("no sound");
                notificationChannel.setSound(null, null);
                notificationChannel.enableLights(false);

                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.enableVibration(false);
                notificationManager.createNotificationChannel(notificationChannel);
                String new_id = CHANNEL_ID;

                // With show false the channel id is null; that notification is never posted,
                // because the try block below cancels instead.
                if (!show || !show) {
                    new_id = null;
                }

                notification = new Notification.Builder(getApplicationContext())
                        .setSmallIcon(icon_big)
                        .setAutoCancel(true)
                        .setStyle(new Notification.BigPictureStyle())
                        .setCustomContentView(contentView)
                        .setCustomBigContentView(contentView)
                        .setChannelId(new_id)
                        .build();
            } else {
                notification = new Notification.Builder(getApplicationContext())
                        .setSmallIcon(icon_big)
                        .setAutoCancel(true)
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setStyle(new Notification.BigPictureStyle())
                        .setCustomContentView(contentView)
                        .setCustomBigContentView(contentView)
                        .build();
            }


            notification.contentView = contentView;

            notification_id = (int) System.currentTimeMillis();

            Intent intent_two = new Intent(getApplicationContext(), NotificationIntentService.class);

            intent_two.putExtra("id", notification_id);
            intent_two.setAction("play");

            DateFormat dateFormat = new SimpleDateFormat("h:mm a");
            Date date = Calendar.getInstance().getTime();
            String formattedDate = dateFormat.format(date);

            contentView.setTextViewText(R.id.current_time, formattedDate + "");
            contentView.setTextViewText(R.id.song_title_one, "Example Studio | Network Speed Meter");

            contentView.setTextViewText(R.id.artsit_title_one, "Network Name  : " + unit);
            contentView.setTextViewText(R.id.wifi_data, weekUsageData);
            contentView.setTextViewText(R.id.total_data, combined);
            contentView.setTextViewText(R.id.text_kb, download_kb);
            contentView.setTextViewText(R.id.text_d, digits);
            contentView.setTextViewText(R.id.text_u, upload.replaceAll("[^\\d.]", ""));
            contentView.setTextViewText(R.id.down_kb, k1_kB);
            contentView.setTextViewText(R.id.up_kb, upload.replaceAll("^[\\s\\.\\d]+", "").replaceAll("\\+", "_"));
            contentView.setTextViewText(R.id.text_down, "Down:  " + download);
            contentView.setTextViewText(R.id.text_up_latest, " Up:  " + upload);

            Intent i = new Intent(getApplicationContext(), TermsConditions.class);
            PendingIntent gIntent = PendingIntent.getActivity(getApplicationContext(), 123, i, PendingIntent.FLAG_UPDATE_CURRENT);
            // With flags 0, an already existing matching PendingIntent is returned unchanged, so
            // its "id" extra keeps the value it was created with.
            contentView.setOnClickPendingIntent(R.id.linear_find, PendingIntent.getService(getApplicationContext(), 0, intent_two, 0));

            notification.flags |= Notification.FLAG_NO_CLEAR;
            try {
                if (show) {

                    // Reposting under the same id 2 replaces the notification on each tick rather
                    // than adding another.
                    notificationManager.notify(2, notification);

                } else {

                    notificationManager.cancelAll();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Converts the stored MOBILE_DATA bytes to MB and switches to GB from 1024 MB upward. Example:
     * 1610612736 bytes is 1536 MB, shown as "| Mob: 1.5GB".
     */
    public String getmobiledataonly() {
        SharedPreferences preferences = getSharedPreferences(TODAY_DATA, MODE_PRIVATE);
        long mobile_rx = preferences.getLong("MOBILE_DATA", 0);
        long wifi_rx = preferences.getLong("WIFI_DATA", 0);

        DecimalFormat df = new DecimalFormat("#.##");
        double received = mobile_rx / (1024.0 * 1024);
        String rx_str;
        if (received < 1024)
            rx_str = "| Mob: " + df.format(received) + "MB";
        else
            rx_str = "| Mob: " + df.format(received / 1024.0) + "GB";
        return rx_str;
    }

    /**
     * Same conversion for WIFI_DATA with a "- WIFI: " prefix and two trailing spaces. Example:
     * 5242880 bytes gives "- WIFI: 5MB  ".
     */
    public String getwifidataonly() {
        SharedPreferences preferences = getSharedPreferences(TODAY_DATA, MODE_PRIVATE);
        long mobile_rx = preferences.getLong("MOBILE_DATA", 0);
        long wifi_rx = preferences.getLong("WIFI_DATA", 0);

        DecimalFormat df = new DecimalFormat("#.##");

        double wifi = wifi_rx / (1024.0 * 1024);
        String tx_str;


        if (wifi < 1024)
            tx_str = "- WIFI: " + df.format(wifi) + "MB  ";
        else
            tx_str = "- WIFI: " + df.format(wifi / 1024.0) + "GB  ";

        return tx_str;
    }

    /**
     * Sums both day counters in MB. Under 1024 the label starts with "- Today: "; otherwise it
     * starts with " Today: " and has no dash. Example: 600 MB plus 600 MB is 1200 MB, shown as "
     * Today: 1.17GB  ". Only this combined label is returned.
     */
    public String getWifiMobileData() {
        SharedPreferences preferences = getSharedPreferences(TODAY_DATA, MODE_PRIVATE);
        long mobile_rx = preferences.getLong("MOBILE_DATA", 0);
        long wifi_rx = preferences.getLong("WIFI_DATA", 0);

        DecimalFormat df = new DecimalFormat("#.##");

        double received = wifi_rx / (1024.0 * 1024);
        double dReceived = mobile_rx / (1024.0 * 1024);
        double combinedRx = received + dReceived;

        String combined;
        if (combinedRx < 1024)
            combined = "- Today: " + df.format(combinedRx) + "MB  ";
        else
            combined = " Today: " + df.format(combinedRx / 1024.0) + "GB  ";


        String wifi_rx_str;
        if (received < 1024)
            wifi_rx_str = df.format(received);
        else
            wifi_rx_str = df.format(received / 1024.0);

        String mobile_rx_str;
        if (dReceived < 1024)
            mobile_rx_str = df.format(dReceived);
        else
            mobile_rx_str = df.format(dReceived / 1024.0);

        return combined;
    }

    /**
     * Polls getData about once a second on the service's background thread.
     */
    public final class MyThreadClass implements Runnable {
        public int service_id;

        public MyThreadClass(int service_id) {
            this.service_id = service_id;
        }

        @Override
        public void run() {
            // The loop holds this object's monitor and uses wait(1000) as a one-second pause. No
            // code notifies this object, so each pause runs its full length, and renaming the
            // thread stops the loop only after the current tick and pause.
            synchronized (this) {
                while (dataThread.getName().equals("showNotification")) {
                    getData();

                    try {
                        wait(1000);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed; the loop keeps running as long as the
                        // thread name is unchanged.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * One tick. It publishes the latest figures to StoredData, refreshes the notification, and
     * adds this interval's bytes to the day counter that matches the current connection.
     */
    public void getData() {
        String status = NetworkUtil.getConnectivityStatusString(getApplicationContext());

        List<Long> data = RetrieveData.findData();
        Long downloadData = data.get(0);
        Long uploadData = data.get(1);
        long totalData = downloadData + uploadData;

        storedData(downloadData, uploadData);


        if (notification_status)
            showNotification(totalData, uploadData);


        // Only "wifi_enabled" and "mobile_enabled" add to a counter; any other status adds nothing
        // for this tick.
        double mobile_usage = 0, dayly_data1 = 0;

        if (status.equals("wifi_enabled")) {
            double value = (double) (downloadData + uploadData);
            dayly_data1 = value;
        } else if (status.equals("mobile_enabled")) {
            double valueed = (double) (downloadData + uploadData);
            mobile_usage = valueed;
        }


        // Uses the same pattern as onStartCommand so the two date strings compare equal within a
        // day.
        String date = new SimpleDateFormat("MMM dd, yyyy").format(Calendar.getInstance().getTime());

        SharedPreferences preferences_today = this.getSharedPreferences(TODAY_DATA, MODE_PRIVATE);
        String date_shares = preferences_today.getString("today_date", "empty");


        // Same day: read-modify-write of both counters, with the bytes of this tick added to
        // either mobile or Wi-Fi.
        if (date.equals(date_shares)) {

            SharedPreferences mobile_sharepreferences = this.getSharedPreferences(TODAY_DATA, MODE_PRIVATE);
            long mobile_local = mobile_sharepreferences.getLong("MOBILE_DATA", 0);
            long wifi_local = mobile_sharepreferences.getLong("WIFI_DATA", 0);


            day_editor = mobile_sharepreferences.edit();
            day_editor.putLong("MOBILE_DATA", (mobile_local + (long) mobile_usage));
            day_editor.putLong("WIFI_DATA", (wifi_local + (long) dayly_data1));
            day_editor.apply();
        } else {
            // a new day started: archive the previous day's totals and reset today's counters
            try {

                // On the tick that detects a new day, this tick's bytes are not added to any
                // counter; only the stored totals are archived.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("WIFI_DATA", preferences_today.getLong("WIFI_DATA", 0));
                jsonObject.put("MOBILE_DATA", preferences_today.getLong("MOBILE_DATA", 0));

                SharedPreferences preperf = getSharedPreferences(MONTH_DATA, MODE_PRIVATE);
                SharedPreferences.Editor editor = preperf.edit();
                // The key is the old stored date, so each archived day replaces any earlier entry
                // with the same date text.
                editor.putString(date_shares, jsonObject.toString());
                editor.apply();

                SharedPreferences log = getSharedPreferences(TODAY_DATA, MODE_PRIVATE);
                day_editor = log.edit();
                // clear() takes effect before the put in the same edit, so afterwards only the new
                // "today_date" remains and both counters read as 0.
                day_editor.clear();
                day_editor.putString("today_date",date);
                day_editor.apply();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Decodes Base64 text to bytes, then to a Bitmap. It returns null if decoding throws, and
     * BitmapFactory itself returns null for bytes that are not an image.
     */
    public Bitmap StringToBitMap(String image) {
        try {
            byte[] encodeByte = Base64.decode(image, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Publishes the latest down and up values to StoredData's static fields. Once isSetData is
     * true, each call drops the oldest list entry and appends the newest, so the lists keep a
     * fixed length. remove(0) throws on an empty list, so the lists must already hold entries.
     */
    public void storedData(Long downloadData, Long uploadData) {
        StoredData.downloadSpeed = downloadData;
        StoredData.uploadSpeed = uploadData;

        if (StoredData.isSetData) {
            StoredData.downloadList.remove(0);
            StoredData.uploadList.remove(0);

            StoredData.downloadList.add(downloadData);
            StoredData.uploadList.add(uploadData);
        }
    }

}
