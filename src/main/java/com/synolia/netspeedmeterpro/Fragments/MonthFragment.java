/*
 * Builds the rows of a daily usage list from two preference stores: each past day is a JSON string
 * of Wi-Fi and mobile byte counts keyed by its formatted date, and the current day sits in
 * separate keys. onCreateView reads both through readDays, which keeps only dates inside the
 * window periodStart derives from Constants.pos and inserts them newest first through addDay. size
 * turns the byte counts into MB or GB text before DayAdapter binds them to four text views per
 * row.
 */
package com.synolia.netspeedmeterpro.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.synolia.netspeedmeterpro.R;
import com.synolia.netspeedmeterpro.refers.Constants;
import com.synolia.netspeedmeterpro.refers.DataInfo;
import com.synolia.netspeedmeterpro.refers.DataService;

import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Lists the recorded days of the period Constants.pos selects (the order of spinner_array),
 * newest first: date, Wi-Fi, mobile and total.
 */
public class MonthFragment extends Fragment {
    /**
     * Used to parse the stored date keys; a key that does not parse with this pattern in the
     * default locale is skipped by addDay.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
    public List<DataInfo> rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_month, container, false);
        rows = readDays(requireContext(), Constants.pos);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new DayAdapter(rows));
        return list;
    }

    private List<DataInfo> readDays(Context context, int period) {
        Date start = periodStart(period);
        List<Date> dates = new ArrayList<>();
        List<DataInfo> days = new ArrayList<>();
        // Each stored value goes through String.valueOf before parsing; a value that is not JSON
        // or lacks either count is logged, and only that day is left out.
        for (Map.Entry<String, ?> day : context.getSharedPreferences(DataService.MONTH_DATA, Context.MODE_PRIVATE).getAll().entrySet()) {
            try {
                JSONObject usage = new JSONObject(String.valueOf(day.getValue()));
                addDay(days, dates, start, day.getKey(), usage.getLong("WIFI_DATA"), usage.getLong("MOBILE_DATA"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Today's counts are added after the stored days; if the same date is also in the month
        // data, both rows are kept and this one is placed first.
        SharedPreferences today = context.getSharedPreferences(DataService.TODAY_DATA, Context.MODE_PRIVATE);
        if (today.contains("today_date")) {
            addDay(days, dates, start, today.getString("today_date", ""), today.getLong("WIFI_DATA", 0), today.getLong("MOBILE_DATA", 0));
        }
        return days;
    }

    /**
     * Adds the day if it lies from start to now, keeping the list newest first.
     */
    private void addDay(List<DataInfo> days, List<Date> dates, Date start, String date, long wifi, long mobile) {
        Date day;
        try {
            day = dateFormat.parse(date);
        } catch (ParseException e) {
            // An unparsable date string drops the day without logging.
            return;
        }
        // Parsed dates fall at midnight, so today's entry passes the upper bound; only future
        // dates and dates before the period's first midnight are cut.
        if (day.before(start) || day.after(new Date())) {
            return;
        }
        // Skips every date later than this one to find the insertion point: with dates [Mar 10,
        // Mar 8], a Mar 9 day lands at index 1. The dates list matches days index for index so
        // later inserts can compare parsed dates.
        int at = 0;
        while (at < dates.size() && dates.get(at).after(day)) {
            at++;
        }
        DataInfo info = new DataInfo();
        info.date = date;
        info.wifi = size(wifi);
        info.mobile = size(mobile);
        info.total = size(wifi + mobile);
        dates.add(at, day);
        days.add(at, info);
    }

    /**
     * First day of the period: today, the last 7 or 30 days, this month, the last 2 or 3 months.
     */
    private static Date periodStart(int period) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // Period 0 and any value not handled below keep today's midnight; counting today, -6 days
        // spans seven days and -29 spans thirty.
        if (period == 1) {
            start.add(Calendar.DAY_OF_MONTH, -6);
        } else if (period == 2) {
            start.add(Calendar.DAY_OF_MONTH, -29);
        } else if (period == 3) {
            start.set(Calendar.DAY_OF_MONTH, 1);
        } else if (period == 4 || period == 5) {
            // Goes back two or three months, then forward one day: from March 15, period 4 starts
            // on January 16.
            start.add(Calendar.MONTH, period == 4 ? -2 : -3);
            start.add(Calendar.DAY_OF_MONTH, 1);
        }
        return start.getTime();
    }

    private static String size(long bytes) {
        DecimalFormat df = new DecimalFormat("#.##");
        // Divides by 1,048,576 and switches to GB at 1024 MB, with up to two decimals and no
        // trailing zeros: 1,572,864 bytes shows 1.5MB and 2,147,483,648 shows 2GB.
        double mb = bytes / (1024.0 * 1024);
        return mb < 1024 ? df.format(mb) + "MB" : df.format(mb / 1024.0) + "GB";
    }

    private static class DayAdapter extends RecyclerView.Adapter<DayAdapter.Holder> {
        private final List<DataInfo> days;

        DayAdapter(List<DataInfo> days) {
            this.days = days;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.month_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            DataInfo day = days.get(position);
            holder.date.setText(day.date);
            holder.wifi.setText(day.wifi);
            holder.mobile.setText(day.mobile);
            holder.total.setText(day.total);
        }

        @Override
        public int getItemCount() {
            return days.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView date, wifi, mobile, total;

            Holder(View itemView) {
                super(itemView);
                date = itemView.findViewById(R.id.item_date);
                wifi = itemView.findViewById(R.id.item_wifi);
                mobile = itemView.findViewById(R.id.item_mobile);
                total = itemView.findViewById(R.id.item_total);
            }
        }
    }
}
