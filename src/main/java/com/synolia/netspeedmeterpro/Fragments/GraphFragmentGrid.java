package com.synolia.netspeedmeterpro.Fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import c.d.a.a.c.e_2;
import c.d.a.a.c.g_2;
import c.d.a.a.c.h_2;
import c.d.a.a.c.i_2.a_2;
import c.d.a.a.d.i_2;
import c.d.a.a.d.j;
import c.d.a.a.d.k;
import c.d.a.a.e.d_2;

import com.github.mikephil.charting.charts.LineChart;
import com.synolia.netspeedmeterpro.R;
import com.synolia.netspeedmeterpro.refers.DataService;
import com.synolia.netspeedmeterpro.refers.StoredData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GraphFragmentGrid extends Fragment {

    public LineChart mChart;
    public DecimalFormat df = new DecimalFormat("#.##");
    public List<Long> dList;
    public List<Long> uList;
    public ArrayList<Float> mDownload;
    public ArrayList<Float> mUpload;
    private LinearLayout linearLayoutid_title;
    private TextView xAxisValue;
    private RadioGroup radioGroup1;
    /**
     * 240 selects the 60-second range and 0 the 5-minute range; TimeAxisFormatter also reads this
     * to choose its label table.
     */
    private int iStart = 240;
    /**
     * Label tables run from the oldest time at x = 0 down to "0" at the right edge. The trailing
     * extra "0" keeps index 11 in bounds, reached when ceil(value / 30) or ceil(value / 6) hits
     * 11.
     */
    public String[] mTime = {"5.0", "4.5", "4.0", "3.5", "3.0", "2.5", "2.0", "1.5", "1.0", "0.5", "0", "0"};
    public String[] sTime = {"60", "54", "48", "42", "36", "30", "24", "18", "12", "6", "0", "0"};
    private TextView dSpeed;
    private TextView uSpeed;
    private ArrayList<i_2> downloadEntries;
    private ArrayList<i_2> uploadEntries;
    /**
     * A no-argument Handler posts to the looper of the thread that creates the fragment, so
     * addDataSet touches the chart there and not on the polling thread.
     */
    private final Handler vHandler = new Handler();
    private float xAxisMax = 59;
    private Thread dataUpdate;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View theInflatedView = inflater.inflate(R.layout.fragment_graph, container, false);

        dSpeed = (TextView) theInflatedView.findViewById(R.id.text_download);
        dSpeed.setTextColor(Color.WHITE);
        uSpeed = (TextView) theInflatedView.findViewById(R.id.text_upload);
        uSpeed.setTextColor(Color.WHITE);

        dSpeed.setText(" ");
        uSpeed.setText(" ");

        mChart = (LineChart) theInflatedView.findViewById(R.id.lineChart);
        // Keeps this instance, and with it the selected range, across configuration changes.
        setRetainInstance(true);

        mDownload = new ArrayList<>();
        mUpload = new ArrayList<>();


        linearLayoutid_title = (LinearLayout) theInflatedView.findViewById(R.id.id_title);
        linearLayoutid_title.setVisibility(View.VISIBLE);
        xAxisValue = (TextView) theInflatedView.findViewById(R.id.id_xaxisValue);

        xAxisValue.setText("← Seconds →");

        radioGroup1 = (RadioGroup) theInflatedView.findViewById(R.id.radioGroup1);
        radioGroup1.setOnCheckedChangeListener
                (
                        new GraphFragmentGrid.RangeCheckListener()
                );

        setGraph();

        liveData();

        return theInflatedView;
    }

    public void liveData() {

        dataUpdate = new Thread(new GraphFragmentGrid.DataPollRunnable());
        dataUpdate.setName("started");
        dataUpdate.start();

    }

    @Override
    public void onPause() {

        super.onPause();
        dataUpdate.setName("stopped");

    }

    @Override
    public void onResume() {

        super.onResume();
        DataService.notification_status = true;
        // The name is reset before the isAlive check so a thread still in its last sleep keeps
        // running instead of a second poller being started beside it.
        dataUpdate.setName("started");
        if (!dataUpdate.isAlive()) {
            liveData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    private void addDataSet() {

        j data = mChart.getData();
        // Does nothing until setGraph has given the chart its data, so setGraph must run first.
        if (data != null) {

            dList = StoredData.downloadList;
            uList = StoredData.uploadList;

            downloadEntries = new ArrayList<>();
            uploadEntries = new ArrayList<>();

            setSpeed();


            float download_kbps = 0f;
            float upload_kbps = 0f;
            String unit = " KB/s";
            float max = 0;

            // Only samples from index iStart on are plotted, shifted so x starts at 0; e.g. with
            // iStart 240, sample 250 lands at x = 10. uList must be at least as long as dList.
            for (int i = iStart; i < dList.size(); i++) {

                // Stored values are divided by 1024 and treated as KB/s from here on.
                download_kbps = dList.get(i) / 1024f;
                upload_kbps = uList.get(i) / 1024f;

                downloadEntries.add(new i_2((i - iStart), download_kbps));
                uploadEntries.add(new i_2((i - iStart), upload_kbps));

                if (max < download_kbps) {
                    max = download_kbps;
                }
                if (max < upload_kbps) {
                    max = upload_kbps;
                }

            }
            // limit: value shown on the limit line label, axis: maximum of the left axis
            float limit = 4096f / 2;
            float axis = 2048;
            // Picks the left axis ceiling and the limit label from the peak. E.g. a peak of 300
            // gives axis 1024 and "300 KB/s"; a peak of 2000 gives axis 4096 and "1.95 MB/s". A
            // peak between 896 and 1024 keeps axis 2048.
            if (max <= 224) {
                axis = 256;
                limit = max;

            } else if (max <= 256) {
                axis = 512;
                limit = max;

            } else if (max <= 896) {
                axis = 1024;
                limit = max;

            } else if (max < 1024) {
                limit = max;

            } else {

                unit = " MB/s";

                if (max < 1792) {
                    // Above 1024 KB/s the label is shown in MB, but the line itself stays at max
                    // in KB so it matches the left axis.
                    limit = max / 1024;

                } else if (max < 3584) {

                    axis = 4096;
                    limit = max / 1024;

                } else if (max < 7168) {

                    axis = 8192;
                    limit = max / 1024;

                } else if (max < 14336) {
                    axis = 16384;
                    limit = max / 1024;
                } else {
                    axis = 32768;
                    limit = max / 1024;
                }

            }


            k upd = new k(uploadEntries, "Upload");

            k download = new k(downloadEntries, "Download");

            upd.l0(2);
            upd.n0(1);
            upd.j = true;
            upd.g0(Color.WHITE);
            upd.y = 5;
            upd.k0(getResources().getColor(R.color.upload));
            upd.f0(getResources().getColor(R.color.upload));
            upd.m0(getResources().getColor(R.color.upload));

            upd.h0(15);
            upd.J = false;
            upd.d = a_2.LEFT;
            upd.y = 100;
            upd.k0(getResources().getColor(R.color.upload));
            upd.B = 3;

            download.l0(2);
            download.n0(1);
            download.j = true;
            download.g0(Color.WHITE);
            download.y = 5;
            download.k0(getResources().getColor(R.color.download));
            download.f0(getResources().getColor(R.color.download));
            download.m0(getResources().getColor(R.color.download));
            download.h0(15);
            download.J = false;
            download.d = a_2.LEFT;
            download.y = 100;
            download.k0(getResources().getColor(R.color.download));
            download.B = 3;
            toString();


            g_2 upper_limit = new g_2(max, df.format(limit) + unit);
            upper_limit.c(1f);
            upper_limit.b(10f, 10f, 0f);
            upper_limit.m = 1;
            upper_limit.a(12f);
            upper_limit.f = Color.WHITE;
            upper_limit.i = getResources().getColor(R.color.download);
            upper_limit.d = Typeface.DEFAULT;

            h_2 xAxis1 = mChart.getXAxis();
            xAxis1.I = 2;
            xAxis1.s = true;
            xAxis1.t = true;
            xAxis1.j(11, true);
            xAxis1.i(0);
            xAxis1.h(xAxisMax);
            xAxis1.u = true;
            xAxis1.d = Typeface.DEFAULT;
            xAxis1.f = Color.WHITE;
            xAxis1.d(5, 5f, 1f);
            try {
                xAxis1.g = new TimeAxisFormatter();
            } catch (Exception e) {
                e.printStackTrace();
            }

            c.d.a.a.c.i_2 left_axis = mChart.getAxisLeft();
            left_axis.j(9, true);
            left_axis.h(axis);
            left_axis.O = 0f;
            left_axis.d(5, 5f, 1f);
            left_axis.w.clear();
            left_axis.b(upper_limit);
            left_axis.f = Color.WHITE;
            xAxis1.f = Color.WHITE;
            left_axis.x = true;


            mChart.getAxisRight().a = true;
            c.d.a.a.c.i_2 right_axis = mChart.getAxisRight();
            right_axis.j(9, true);
            // The right axis shows the same range in MB: 4096 on the left is 4 on the right.
            right_axis.h(axis / 1024);
            right_axis.i(0f);
            right_axis.f = Color.WHITE;
            right_axis.d(5, 5f, 1f);
            right_axis.s = false;


            data.j(0);
            data.j(1);

            List<c.d.a.a.g.b.e_2> sets = data.i;

            if (sets != null)
                sets.clear();
            data.b();

            data.a(download);
            data.a(upd);

            e_2 mArea2 = mChart.getLegend();
            mArea2.a(15);
            mArea2.d = Typeface.DEFAULT;
            mArea2.l = 4;
            mArea2.h = 2;
            mArea2.i = 1;
            mChart.getLegend().f = Color.WHITE;

            mChart.setData(data);
            data.b();

            mChart.h();

            for (c.d.a.a.g.b.e_2 set : mChart.getData().i) {
                k _set = (k) set;
                _set.A = !_set.A;
            }

            mChart.invalidate();

        }
    }


    private void setGraph() {

        dList = StoredData.downloadList;
        uList = StoredData.uploadList;

        downloadEntries = new ArrayList<>();
        uploadEntries = new ArrayList<>();


        float download_kbps = 0f;
        float upload_kbps = 0f;
        float max = 0;

        for (int i = iStart; i < dList.size(); i++) {

            download_kbps = dList.get(i) / 1024f;
            upload_kbps = uList.get(i) / 1024f;

            downloadEntries.add(new i_2((i - iStart), download_kbps));
            uploadEntries.add(new i_2((i - iStart), upload_kbps));

            if (max < download_kbps) {
                max = download_kbps;
            }
            if (max < upload_kbps) {
                max = upload_kbps;
            }

        }
        // The first draw uses a coarser scale than addDataSet: 512 below a 256 KB/s peak, else
        // 1024, and the limit label is always in KB/s.
        float axis = 1024;
        if (max < 256)
            axis = 512;

        k download = new k(downloadEntries, "Download");

        k upload = new k(uploadEntries, "Upload");


        download.l0(2);
        download.n0(1);
        download.j = false;
        download.A = true;
        download.y = 5;
        download.k0(getResources().getColor(R.color.upload));
        download.B = 3;
        download.g0(Color.WHITE);
        download.k0(getResources().getColor(R.color.upload));
        download.f0(getResources().getColor(R.color.upload));
        download.m0(getResources().getColor(R.color.upload));
        download.d = a_2.LEFT;


        upload.l0(2);
        upload.n0(1);
        upload.j = false;
        upload.A = true;
        upload.y = 5;
        upload.k0(getResources().getColor(R.color.green));
        upload.B = 3;
        upload.f0(getResources().getColor(R.color.green));
        upload.g0(Color.WHITE);
        upload.f0(getResources().getColor(R.color.green));
        upload.m0(getResources().getColor(R.color.green));
        upload.d = a_2.LEFT;
        // Upload is added before download here, while addDataSet adds download first.
        List<c.d.a.a.g.b.e_2> dataSets = new ArrayList<>();
        dataSets.add(upload);
        dataSets.add(download);


        toString();

        //limitline
        g_2 upper_limit = new g_2(max, df.format(max) + " KB/s");
        upper_limit.c(1f);
        upper_limit.b(10f, 10f, 0f);
        upper_limit.m = 1;
        upper_limit.a(12f);
        upper_limit.d = Typeface.DEFAULT;


        h_2 xAxis = mChart.getXAxis();
        xAxis.I = 2;
        xAxis.s = true;
        xAxis.t = true;
        xAxis.j(11, true);
        xAxis.i(0);
        xAxis.h(xAxisMax);
        xAxis.u = true;
        xAxis.f = Color.WHITE;
        xAxis.d = Typeface.DEFAULT;
        xAxis.d(5, 5f, 1f);


        // y Axes Data

        c.d.a.a.c.i_2 left_axis = mChart.getAxisLeft();
        left_axis.j(9, true);
        left_axis.h(axis);
        left_axis.i(0f);
        left_axis.a(12f);
        left_axis.d(5, 5f, 1f);
        left_axis.w.clear();
        left_axis.b(upper_limit);
        left_axis.f = Color.WHITE;

        left_axis.x = true;


        mChart.getAxisRight().a = true;
        c.d.a.a.c.i_2 right_axis = mChart.getAxisRight();
        right_axis.d(5, 5f, 1f);
        right_axis.j(9, true);
        right_axis.a(12f);
        right_axis.s = false;
        right_axis.f = Color.WHITE;
        right_axis.h(1024);
        right_axis.i(0f);


        mChart.setDrawGridBackground(true);
        mChart.setGridBackgroundColor(Color.rgb(230, 230, 230));
        mChart.setTouchEnabled(false);
        mChart.setDescription(null);

        // enable dragging (moving the chart)
        mChart.setDragEnabled(true);
        // enable scaling
        mChart.setScaleEnabled(true);

        // if true, pinching to zoom on both axis is enabled, otherwise
        // separate axis can be zoomed
        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);

        e_2 mArea2 = mChart.getLegend();

        mArea2.f = Color.WHITE;

        j data = new j(dataSets);

        // Giving the chart data here is what lets addDataSet run on later ticks.
        mChart.setData(data);


    }

    public void setSpeed() {

        // These are boxed Longs compared with <, so both must be set before the first refresh.
        Long dowSpeed = StoredData.downloadSpeed;
        Long uplSpeed = StoredData.uploadSpeed;

        String downloadSpeed = " ";
        String uploadSpeed = " ";

        if (dowSpeed < 1024) {
            downloadSpeed = dowSpeed + " B/s";

        } else if (dowSpeed < 1024 * 1024) {

            // dowSpeed / 1024 is integer division on a Long, so KB values are truncated before
            // formatting, e.g. 1536 B/s shows "1 KB/s". The MB branch divides by a double and
            // keeps two decimals.
            downloadSpeed = df.format(dowSpeed / 1024) + " KB/s";

        } else if (dowSpeed >= 1024 * 1024) {
            downloadSpeed = df.format(dowSpeed / (1024.0 * 1024.0)) + " MB/s";

        }
        if (uplSpeed < 1024) {
            uploadSpeed = uplSpeed + " B/s";

        } else if (uplSpeed < 1024 * 1024) {
            uploadSpeed = df.format(uplSpeed / 1024) + " KB/s";

        } else if (uplSpeed >= 1024 * 1024) {
            uploadSpeed = df.format(uplSpeed / (1024.0 * 1024.0)) + " MB/s";

        }


        dSpeed.setText(downloadSpeed);
        uSpeed.setText(uploadSpeed);


        dSpeed.setTextSize(18);
        dSpeed.setTypeface(Typeface.DEFAULT_BOLD);
        uSpeed.setTextSize(18);
        uSpeed.setTypeface(Typeface.DEFAULT_BOLD);

    }

    public class RangeCheckListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            switch (checkedId) {
                case R.id.radio5min:
                    // Only the fields change here; the next one-second refresh rebuilds the
                    // entries and axis with the new range.
                    iStart = 0;
                    xAxisMax = (float) 299;
                    break;
                case R.id.radio60sec:
                    iStart = 240;
                    xAxisMax = (float) 59;
                    break;
                default:
                    break;
            }

        }

    }

    public class DataPollRunnable implements Runnable {

        public void run() {

            // The thread's name doubles as its stop flag: onPause renames it "stopped" and the
            // loop exits within about a second, after its current sleep.
            while (!dataUpdate.getName().equals("stopped")) {

                // Posts one chart refresh per second; the actual work happens in
                // AddDataSetRunnable on the handler's thread.
                vHandler.post(new GraphFragmentGrid.DataPollRunnable.AddDataSetRunnable());

                try {
                    Thread.sleep(1000);

                } catch (InterruptedException e) {
                    e.printStackTrace();

                }
            }


        }

        public class AddDataSetRunnable implements Runnable {
            @Override
            public void run() {
                // Any exception from one refresh is logged and dropped, so the next second's
                // refresh still runs.
                try {
                    addDataSet();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    }

    public class TimeAxisFormatter extends d_2 {

        // labels in seconds for the 60 second range, in minutes for the 5 minute range
        @Override
        public String getFormattedValue(float value) {

            // E.g. value 59 on the 60-second range gives ceil(59 / 6) = 10, which reads "0"; value
            // 150 on the 5-minute range gives index 5, which reads "2.5".
            if (iStart != 0)
                return sTime[(int) Math.ceil(value / 6)];

            return mTime[(int) Math.ceil(value / 30)];

        }

    }

}
