/*
 * Seeds the two preference files DataService writes (today's counters, and past days archived
 * under their formatted date), then drives MainActivity's daily-usage button, DisplayActivity2's
 * period spinner and MonthFragment's list. It checks which days each period lists, in what order,
 * and how their sizes read. recordToday and archive must run before the activity is built, because
 * rows are read right after setup and a main-looper idle. pick and rowsShown work through the real
 * spinner drop-down and the RecyclerView's child views.
 */
package com.synolia.netspeedmeterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.synolia.netspeedmeterpro.Fragments.MonthFragment;
import com.synolia.netspeedmeterpro.refers.Constants;
import com.synolia.netspeedmeterpro.refers.DataInfo;
import com.synolia.netspeedmeterpro.refers.DataService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** Daily usage: DisplayActivity2's spinner picks a period, MonthFragment lists its recorded days. */
@RunWith(RobolectricTestRunner.class)
public class DailyUsageTest {
    /**
     * Binary megabyte, so 1000 * MB plus 48 * MB totals 1048 MB, which shows as 1.02GB.
     */
    private static final long MB = 1024 * 1024;
    /**
     * Same pattern for archive keys, today_date, expected rows and parsed dates, so all four
     * agree; it follows the default locale.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy");

    /** Online, so the interstitial loads; also names the networks for MainActivity's tick thread, which outlives its test. */
    @Before
    public void connect() {
        TestNetworks.connect(ConnectivityManager.TYPE_WIFI);
    }

    @Test
    public void dailyUsageButtonListsThePickedPeriod() throws Exception {
        // Three recorded days: today from the live counters, plus two archived days 3 and 10 days
        // back. The default period shows all three, and period 1 drops the 10-day one.
        recordToday(3 * MB, MB);
        archive(daysAgo(3), 1000 * MB, 48 * MB);
        archive(daysAgo(10), MB, MB);
        TestNetworks.connect(-1); // offline while MainActivity starts: no promoted-apps request
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestNetworks.connect(ConnectivityManager.TYPE_WIFI);
        // The button must start DisplayActivity2, and its intent is then reused to build that
        // activity.
        main.findViewById(R.id.dailyusage).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DisplayActivity2.class.getName(), next.getComponent().getClassName());

        DisplayActivity2 usage = Robolectric.buildActivity(DisplayActivity2.class, next).setup().get();
        // Idling the main looper runs posted work, such as the banner and list fill, before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) usage.findViewById(R.id.banner_container)).getChildCount());
        // With no pick yet, the spinner shows the period at index 5.
        assertEquals("Last 3 months", ((TextView) usage.findViewById(R.id.spinner)).getText().toString());
        assertEquals(3, rowsShown(usage).size());

        // Period 1 starts six days back, so the day from 10 days back drops out; the chosen index
        // is kept in Constants.pos.
        pick(usage, 1);
        assertEquals(1, Constants.pos);
        // Today totals 3 MB + 1 MB = 4MB. The archived day totals 1048 MB, which is past 1024 and
        // reads 1048 / 1024 ≈ 1.02GB.
        assertEquals(Arrays.asList(date(daysAgo(0)) + " 3MB 1MB 4MB", date(daysAgo(3)) + " 1000MB 48MB 1.02GB"),
                rowsShown(usage));

        usage.onBackPressed();
        assertTrue(usage.isFinishing());
    }

    @Test
    public void eachPeriodListsFromItsFirstDayToToday() throws Exception {
        Calendar firstOfMonth = daysAgo(0);
        firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        // Indexed by spinner position: 0 today, 1 six days back, 2 29 days back, 3 the first of
        // this month, and 4 and 5 the day after the same date two and three months back.
        Calendar[] firstDays = {daysAgo(0), daysAgo(6), daysAgo(29), firstOfMonth, monthsAgo(2), monthsAgo(3)};
        recordToday(MB, MB);
        // Tomorrow is archived too, yet the first row must be today, so no period lists days after
        // today.
        archive(daysAgo(-1), MB, MB);
        for (Calendar first : firstDays) {
            archive(first, MB, MB);
            // The day before each first day is archived as well, yet the last row must be the
            // first day, so a period stops exactly there. Adding one day back restores first for
            // the check below. When first is today, only yesterday gets archived.
            first.add(Calendar.DAY_OF_MONTH, -1);
            archive(first, MB, MB);
            first.add(Calendar.DAY_OF_MONTH, 1);
        }
        DisplayActivity2 usage = Robolectric.buildActivity(DisplayActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Period 5 is the starting selection and is checked first without a pick, since the
        // drop-down hides the selected item.
        for (int period : new int[] {5, 0, 1, 2, 3, 4}) {
            if (period != 5) {
                pick(usage, period);
            }
            List<String> dates = new ArrayList<>();
            // Reads the fragment's row data rather than the views in the RecyclerView.
            for (DataInfo row : ((MonthFragment) usage.getSupportFragmentManager().findFragmentById(R.id.content_frame)).rows) {
                dates.add(row.date);
            }
            assertEquals(date(daysAgo(0)), dates.get(0));
            assertEquals("period " + period, date(firstDays[period]), dates.get(dates.size() - 1));
            for (int i = 1; i < dates.size(); i++) {
                // Each date must be strictly later than the next, so the list runs newest first
                // with no day repeated.
                assertTrue(format.parse(dates.get(i - 1)).after(format.parse(dates.get(i))));
            }
        }
    }

    @Test
    public void nothingRecordedListsNoDaysAndBackLeavesOffline() {
        // Counters without today's date give no row.
        prefs(DataService.TODAY_DATA).edit().putLong("WIFI_DATA", MB).commit();
        // Offline from the start, so the empty list and the back press are checked without any
        // network.
        TestNetworks.connect(-1);
        DisplayActivity2 usage = Robolectric.buildActivity(DisplayActivity2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((MonthFragment) usage.getSupportFragmentManager().findFragmentById(R.id.content_frame)).rows.isEmpty());
        // No rows in the data also means no child views in the list.
        assertEquals(0, ((RecyclerView) usage.findViewById(R.id.month_list)).getChildCount());
        usage.onBackPressed();
        assertTrue(usage.isFinishing());
    }

    /** Picks the period at index of spinner_array in the spinner's drop-down, which hides the selected one. */
    private static void pick(DisplayActivity2 usage, int index) {
        MaterialSpinner spinner = usage.findViewById(R.id.spinner);
        // The drop-down leaves out the selected item, so items after it move up one. With 5
        // selected, index 1 is position 1; with 1 selected, index 2 is position 1.
        int position = index < spinner.getSelectedIndex() ? index : index - 1;
        // Clicks through the list's item click as a tap would; the idle then lets the new period
        // reach the list.
        spinner.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows the list shows: date, Wi-Fi, mobile and total. */
    private static List<String> rowsShown(DisplayActivity2 usage) {
        RecyclerView list = usage.findViewById(R.id.month_list);
        List<String> rows = new ArrayList<>();
        // Only rows the RecyclerView currently holds as children are read.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.item_date) + " " + text(row, R.id.item_wifi) + " " + text(row, R.id.item_mobile)
                    + " " + text(row, R.id.item_total));
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Calendar daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        // A negative count moves forward, so daysAgo(-1) is tomorrow.
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day;
    }

    /** The day after the same day the given number of months ago. */
    private static Calendar monthsAgo(int months) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -months);
        // From the 15th, monthsAgo(2) gives the 16th two months back; Calendar clamps the day to a
        // shorter month's last day before the extra day is added.
        day.add(Calendar.DAY_OF_MONTH, 1);
        return day;
    }

    private String date(Calendar day) {
        return format.format(day.getTime());
    }

    private static android.content.SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Today's counters as DataService keeps them. */
    private void recordToday(long wifi, long mobile) {
        // commit writes at once, so the values are in place before an activity reads them. The
        // counters count as today's only while today_date matches, as the third test shows.
        prefs(DataService.TODAY_DATA).edit().putString("today_date", date(daysAgo(0)))
                .putLong("WIFI_DATA", wifi).putLong("MOBILE_DATA", mobile).commit();
    }

    /** A past day archived as DataService archives it; today is never archived. */
    private void archive(Calendar day, long wifi, long mobile) throws Exception {
        // Comparing formatted dates ignores the time of day, so any Calendar falling on today is
        // skipped.
        if (!date(day).equals(date(daysAgo(0)))) {
            // Each archived day is a JSON object with both counters, stored in MONTH_DATA under
            // its formatted date.
            String usage = new JSONObject().put("WIFI_DATA", wifi).put("MOBILE_DATA", mobile).toString();
            prefs(DataService.MONTH_DATA).edit().putString(date(day), usage).commit();
        }
    }
}
