/*
 * Shows live download and upload rates as a two-line chart with text readouts, read from the
 * static lists and speeds in StoredData. onCreateView builds the chart once with setGraph, then
 * liveData starts a background thread that posts a rebuild to a Handler once a second. Each
 * rebuild (addDataSet) reads the stored lists again, replaces both data sets, rescales the axes
 * and refreshes the speed text. The radio group and the x-axis formatter share iStart and
 * xAxisMax, which set how many trailing samples are drawn and how the axis is labelled. onPause
 * and onResume stop and restart the polling thread by changing its name.
 */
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.synolia.netspeedmeterpro.R;
import com.synolia.netspeedmeterpro.refers.DataService;
import com.synolia.netspeedmeterpro.refers.StoredData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * setRetainInstance keeps this instance across configuration changes, so iStart and xAxisMax keep
 * the chosen range while onCreateView builds new views.
 */
public class GraphFragmentGrid extends Fragment {

    public LineChart mChart;
    /**
     * Formats to at most two decimal places. It is used for the limit-line label and the speed
     * readouts.
     */
    public DecimalFormat df = new DecimalFormat("#.##");
    /**
     * Points at StoredData's lists and is reassigned on every rebuild. dList and uList are read
     * with the same index, so uList must be at least as long as dList.
     */
    public List<Long> dList;
    public List<Long> uList;
    public ArrayList<Float> mDownload;
    public ArrayList<Float> mUpload;
    private LinearLayout linearLayoutid_title;
    private TextView xAxisValue;
    private RadioGroup radioGroup1;
    /**
     * First stored index that is plotted: 240 for the 60-second range, 0 for the 5-minute range.
     * With 300 stored samples, 240 leaves the last 60, which fill x positions 0 to 59.
     * TimeAxisFormatter also reads it to choose a label table.
     */
    private int iStart = 240;
    /**
     * Minute labels for the 5-minute range, from oldest at the left to "0" at the newest end.
     * TimeAxisFormatter picks one by ceil(x / 30), so x from 0 to 299 uses indexes 0 to 10.
     */
    public String[] mTime = {"5.0", "4.5", "4.0", "3.5", "3.0", "2.5", "2.0", "1.5", "1.0", "0.5", "0", "0"};
    /**
     * Second labels for the 60-second range, picked by ceil(x / 6). For example, x 59 gives
     * ceil(9.83) = 10, which is "0".
     */
    public String[] sTime = {"60", "54", "48", "42", "36", "30", "24", "18", "12", "6", "0", "0"};
    private TextView dSpeed;
    private TextView uSpeed;
    private ArrayList<Entry> downloadEntries;
    private ArrayList<Entry> uploadEntries;
    /**
     * A no-argument Handler uses the Looper of the thread that constructs the fragment. Posted
     * rebuilds run on that thread, not on the polling thread.
     */
    private final Handler vHandler = new Handler();
    /**
     * Right end of the x axis. It is kept paired with iStart (59 with 240, 299 with 0), so the
     * plotted points span the whole axis.
     */
    private float xAxisMax = 59;
    /**
     * Each loop of this thread checks the thread's own name, so the name works as its run/stop
     * flag.
     */
    private Thread dataUpdate;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated without attaching it, because the fragment manager adds it to the
        // container.
        View theInflatedView = inflater.inflate(R.layout.fragment_graph, container, false);

        dSpeed = theInflatedView.findViewById(R.id.text_download);
        dSpeed.setTextColor(Color.WHITE);
        uSpeed = theInflatedView.findViewById(R.id.text_upload);
        uSpeed.setTextColor(Color.WHITE);

        // The readouts stay blank until the first rebuild calls setSpeed.
        dSpeed.setText(" ");
        uSpeed.setText(" ");

        mChart = theInflatedView.findViewById(R.id.lineChart);
        setRetainInstance(true);

        mDownload = new ArrayList<>();
        mUpload = new ArrayList<>();


        linearLayoutid_title = theInflatedView.findViewById(R.id.id_title);
        linearLayoutid_title.setVisibility(View.VISIBLE);
        xAxisValue = theInflatedView.findViewById(R.id.id_xaxisValue);

        xAxisValue.setText("← Seconds →");

        radioGroup1 = theInflatedView.findViewById(R.id.radioGroup1);
        // The listener only changes iStart and xAxisMax. The new range shows on the next rebuild,
        // within about a second.
        radioGroup1.setOnCheckedChangeListener
                (
                        new RangeCheckListener()
                );

        // This must run before liveData, because addDataSet does nothing until the chart holds
        // data, and setGraph is what sets it.
        setGraph();

        liveData();

        return theInflatedView;
    }

    public void liveData() {

        // Each call creates a new poller and overwrites dataUpdate. Later renames from onPause and
        // onResume reach only this newest thread.
        dataUpdate = new Thread(new DataPollRunnable());
        dataUpdate.setName("started");
        dataUpdate.start();

    }

    @Override
    public void onPause() {

        super.onPause();
        // The thread is not interrupted. The loop sees the new name after its current sleep, and a
        // rebuild already posted can still run.
        dataUpdate.setName("stopped");

    }

    @Override
    public void onResume() {

        super.onResume();
        // Sets a static flag on DataService before polling resumes.
        DataService.notification_status = true;
        // The rename happens before the isAlive check. After a short pause the old thread may
        // still be sleeping, and renaming it back keeps that same thread polling. A new poller
        // starts only if the old one has already exited.
        dataUpdate.setName("started");
        if (!dataUpdate.isAlive()) {
            liveData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    /**
     * Runs on the Handler's thread once per tick. It rebuilds both series from the current stored
     * lists, picks a left-axis scale and limit line from the peak, and redraws the chart.
     */
    private void addDataSet() {

        LineData data = mChart.getData();
        // Before setGraph has called setData there is no chart data, so the tick is skipped.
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

            // If the list holds fewer than iStart samples, no entries are made, and max stays 0.
            for (int i = iStart; i < dList.size(); i++) {

                // Dividing by 1024 puts the samples in the KB/s units that the axis and the limit
                // label use.
                download_kbps = dList.get(i) / 1024f;
                upload_kbps = uList.get(i) / 1024f;

                // Subtracting iStart places the first plotted sample at x 0, whichever range is
                // selected.
                downloadEntries.add(new Entry((i - iStart), download_kbps));
                uploadEntries.add(new Entry((i - iStart), upload_kbps));

                // max is the single peak over both series. It sets the axis scale and the height
                // of the limit line.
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
            // Each band keeps the peak below seven eighths of the axis top (224 of 256, 896 of
            // 1024, 1792 of 2048, and so on). The 256 band uses an axis of 512. For example, a
            // peak of 200 gives axis 256 with the label "200 KB/s", and a peak of 950 keeps the
            // default axis of 2048.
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

                // At 1024 KB/s and above, only the label changes to MB/s. The limit line is still
                // placed at max on the KB/s left axis.
                unit = " MB/s";

                if (max < 1792) {
                    // For example, a peak of 1500 gives 1500 / 1024 = 1.4648, which df formats as
                    // "1.46 MB/s" on the default 2048 axis.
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
                    // The top band is open-ended, so any peak of 14336 or more gets an axis of
                    // 32768.
                    axis = 32768;
                    limit = max / 1024;
                }

            }


            LineDataSet upd = new LineDataSet(uploadEntries, "Upload");

            LineDataSet download = new LineDataSet(downloadEntries, "Download");

            upd.setLineWidth(2);
            upd.setCircleRadius(1);
            upd.setDrawValues(true);
            upd.setValueTextColor(Color.WHITE);
            upd.setFillAlpha(5);
            upd.setColor(getResources().getColor(R.color.upload));
            upd.setFillColor(getResources().getColor(R.color.upload));
            upd.setCircleColor(getResources().getColor(R.color.upload));

            upd.setValueTextSize(15);
            upd.setDrawCircles(false);
            upd.setAxisDependency(YAxis.AxisDependency.LEFT);
            // This later fill alpha of 100 replaces the 5 set above.
            upd.setFillAlpha(100);
            upd.setColor(getResources().getColor(R.color.upload));
            upd.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            download.setLineWidth(2);
            download.setCircleRadius(1);
            download.setDrawValues(true);
            download.setValueTextColor(Color.WHITE);
            download.setFillAlpha(5);
            download.setColor(getResources().getColor(R.color.download));
            download.setFillColor(getResources().getColor(R.color.download));
            download.setCircleColor(getResources().getColor(R.color.download));
            download.setValueTextSize(15);
            download.setDrawCircles(false);
            download.setAxisDependency(YAxis.AxisDependency.LEFT);
            download.setFillAlpha(100);
            download.setColor(getResources().getColor(R.color.download));
            download.setMode(LineDataSet.Mode.CUBIC_BEZIER);


            // The line's height is max in KB/s, while its label shows limit, which can be
            // converted to MB/s.
            LimitLine upper_limit = new LimitLine(max, df.format(limit) + unit);
            upper_limit.setLineWidth(1f);
            upper_limit.enableDashedLine(10f, 10f, 0f);
            upper_limit.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            upper_limit.setTextSize(12f);
            upper_limit.setTextColor(Color.WHITE);
            upper_limit.setLineColor(getResources().getColor(R.color.download));
            upper_limit.setTypeface(Typeface.DEFAULT);

            XAxis xAxis1 = mChart.getXAxis();
            xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis1.setDrawGridLines(true);
            xAxis1.setDrawAxisLine(true);
            xAxis1.setLabelCount(11, true);
            xAxis1.setAxisMinimum(0);
            // xAxisMax is read on every rebuild, so a range change from the radio group reaches
            // the axis here.
            xAxis1.setAxisMaximum(xAxisMax);
            xAxis1.setDrawLabels(true);
            xAxis1.setTypeface(Typeface.DEFAULT);
            xAxis1.setTextColor(Color.WHITE);
            xAxis1.enableGridDashedLine(5, 5f, 1f);
            try {
                xAxis1.setValueFormatter(new TimeAxisFormatter());
            } catch (Exception e) {
                e.printStackTrace();
            }

            YAxis left_axis = mChart.getAxisLeft();
            left_axis.setLabelCount(9, true);
            // The left maximum comes from the band table. The minimum of 0 set by setGraph still
            // applies.
            left_axis.setAxisMaximum(axis);
            left_axis.setSpaceBottom(0f);
            left_axis.enableGridDashedLine(5, 5f, 1f);
            left_axis.removeAllLimitLines();
            left_axis.addLimitLine(upper_limit);
            left_axis.setTextColor(Color.WHITE);
            xAxis1.setTextColor(Color.WHITE);
            left_axis.setDrawLimitLinesBehindData(true);


            mChart.getAxisRight().setEnabled(true);
            YAxis right_axis = mChart.getAxisRight();
            right_axis.setLabelCount(9, true);
            // The right axis has the same scale in MB/s. For example, a left top of 4096 KB/s
            // shows as 4 on the right.
            right_axis.setAxisMaximum(axis / 1024);
            right_axis.setAxisMinimum(0f);
            right_axis.setTextColor(Color.WHITE);
            right_axis.enableGridDashedLine(5, 5f, 1f);
            right_axis.setDrawGridLines(false);


            // The remaining sets are cleared just below. Whatever these index-based removals
            // leave, the data holds no sets before the two new ones are added.
            data.removeDataSet(0);
            data.removeDataSet(1);

            List<ILineDataSet> sets = data.getDataSets();

            if (sets != null)
                sets.clear();
            data.notifyDataChanged();

            // The order here is download then upload, the reverse of the order used in setGraph.
            data.addDataSet(download);
            data.addDataSet(upd);

            Legend mArea2 = mChart.getLegend();
            mArea2.setTextSize(15);
            mArea2.setTypeface(Typeface.DEFAULT);
            mArea2.setForm(Legend.LegendForm.SQUARE);
            mArea2.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            mArea2.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
            mChart.getLegend().setTextColor(Color.WHITE);

            mChart.setData(data);
            data.notifyDataChanged();

            mChart.notifyDataSetChanged();

            // Both sets were created in this call and fill was never set on them. The flip
            // therefore starts from the library default on every tick and does not alternate
            // between ticks.
            for (ILineDataSet set : mChart.getData().getDataSets()) {
                LineDataSet _set = (LineDataSet) set;
                _set.setDrawFilled(!_set.isDrawFilledEnabled());
            }

            // invalidate asks the chart to redraw with the new sets and axes.
            mChart.invalidate();

        }
    }


    /**
     * Builds the first chart from the current stored lists. Its scale is simpler than
     * addDataSet's: the left top is 512 if the peak is below 256 KB/s, otherwise 1024, and the
     * limit label is always in KB/s. Calling setData at the end is what lets later rebuilds run.
     */
    private void setGraph() {

        dList = StoredData.downloadList;
        uList = StoredData.uploadList;

        downloadEntries = new ArrayList<>();
        uploadEntries = new ArrayList<>();


        float download_kbps = 0f;
        float upload_kbps = 0f;
        float max = 0;

        // This uses the same windowing as addDataSet: the sample at index i goes to x = i -
        // iStart.
        for (int i = iStart; i < dList.size(); i++) {

            download_kbps = dList.get(i) / 1024f;
            upload_kbps = uList.get(i) / 1024f;

            downloadEntries.add(new Entry((i - iStart), download_kbps));
            uploadEntries.add(new Entry((i - iStart), upload_kbps));

            if (max < download_kbps) {
                max = download_kbps;
            }
            if (max < upload_kbps) {
                max = upload_kbps;
            }

        }
        float axis = 1024;
        if (max < 256)
            axis = 512;

        LineDataSet download = new LineDataSet(downloadEntries, "Download");

        LineDataSet upload = new LineDataSet(uploadEntries, "Upload");


        download.setLineWidth(2);
        download.setCircleRadius(1);
        download.setDrawValues(false);
        download.setDrawFilled(true);
        download.setFillAlpha(5);
        download.setColor(getResources().getColor(R.color.download));
        download.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        download.setValueTextColor(Color.WHITE);
        download.setColor(getResources().getColor(R.color.download));
        download.setFillColor(getResources().getColor(R.color.download));
        download.setCircleColor(getResources().getColor(R.color.download));
        download.setAxisDependency(YAxis.AxisDependency.LEFT);


        upload.setLineWidth(2);
        upload.setCircleRadius(1);
        upload.setDrawValues(false);
        upload.setDrawFilled(true);
        upload.setFillAlpha(5);
        upload.setColor(getResources().getColor(R.color.green));
        upload.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        upload.setFillColor(getResources().getColor(R.color.green));
        upload.setValueTextColor(Color.WHITE);
        upload.setFillColor(getResources().getColor(R.color.green));
        upload.setCircleColor(getResources().getColor(R.color.green));
        upload.setAxisDependency(YAxis.AxisDependency.LEFT);
        // The upload set comes first here. The first rebuild replaces both sets in the opposite
        // order.
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(upload);
        dataSets.add(download);



        //limitline
        LimitLine upper_limit = new LimitLine(max, df.format(max) + " KB/s");
        upper_limit.setLineWidth(1f);
        upper_limit.enableDashedLine(10f, 10f, 0f);
        upper_limit.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        upper_limit.setTextSize(12f);
        upper_limit.setTypeface(Typeface.DEFAULT);


        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setLabelCount(11, true);
        xAxis.setAxisMinimum(0);
        // The x axis ends at xAxisMax, so the starting range matches the current radio selection.
        xAxis.setAxisMaximum(xAxisMax);
        xAxis.setDrawLabels(true);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setTypeface(Typeface.DEFAULT);
        xAxis.enableGridDashedLine(5, 5f, 1f);


        // y Axes Data

        YAxis left_axis = mChart.getAxisLeft();
        left_axis.setLabelCount(9, true);
        left_axis.setAxisMaximum(axis);
        left_axis.setAxisMinimum(0f);
        left_axis.setTextSize(12f);
        left_axis.enableGridDashedLine(5, 5f, 1f);
        left_axis.removeAllLimitLines();
        left_axis.addLimitLine(upper_limit);
        left_axis.setTextColor(Color.WHITE);

        left_axis.setDrawLimitLinesBehindData(true);


        mChart.getAxisRight().setEnabled(true);
        YAxis right_axis = mChart.getAxisRight();
        right_axis.enableGridDashedLine(5, 5f, 1f);
        right_axis.setLabelCount(9, true);
        right_axis.setTextSize(12f);
        right_axis.setDrawGridLines(false);
        right_axis.setTextColor(Color.WHITE);
        // The right axis scales from the left one by 1024, for example 512 KB/s to 0.5.
        right_axis.setAxisMaximum(axis / 1024);
        right_axis.setAxisMinimum(0f);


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

        Legend mArea2 = mChart.getLegend();

        mArea2.setTextColor(Color.WHITE);

        LineData data = new LineData(dataSets);

        // This set-up data is what addDataSet later finds non-null, empties and refills on each
        // tick.
        mChart.setData(data);


    }

    /**
     * Turns StoredData's byte-per-second counts into text. Values below 1024 show as whole B/s,
     * and below 1 MiB they show as KB/s. It is only called from addDataSet, so the text updates
     * once per tick.
     */
    public void setSpeed() {

        Long dowSpeed = StoredData.downloadSpeed;
        Long uplSpeed = StoredData.uploadSpeed;

        String downloadSpeed = " ";
        String uploadSpeed = " ";

        if (dowSpeed < 1024) {
            downloadSpeed = dowSpeed + " B/s";

        } else if (dowSpeed < 1024 * 1024) {

            // Long divided by int is whole-number division, so 1536 becomes 1 and shows as "1
            // KB/s".
            downloadSpeed = df.format(dowSpeed / 1024) + " KB/s";

        } else if (dowSpeed >= 1024 * 1024) {
            // This branch divides as a double, so 1572864 gives 1.5, which shows as "1.5 MB/s".
            downloadSpeed = df.format(dowSpeed / (1024.0 * 1024.0)) + " MB/s";

        }
        if (uplSpeed < 1024) {
            uploadSpeed = uplSpeed + " B/s";

        } else if (uplSpeed < 1024 * 1024) {
            uploadSpeed = df.format(uplSpeed / 1024) + " KB/s";

        } else if (uplSpeed >= 1024 * 1024) {
            uploadSpeed = df.format(uplSpeed / (1024.0 * 1024.0)) + " MB/s";

        }


        // It runs on the Handler's thread, because its caller addDataSet was posted there.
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

            // An unrecognised id leaves the current range unchanged.
            switch (checkedId) {
                // The whole list is drawn from index 0 on an x axis of 0 to 299.
                case R.id.radio5min:
                    iStart = 0;
                    xAxisMax = 299;
                    break;
                // Drawing starts at index 240, on an x axis of 0 to 59.
                case R.id.radio60sec:
                    iStart = 240;
                    xAxisMax = 59;
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * Runs on the background thread and never touches views itself. It only schedules rebuilds,
     * one per second, until its name becomes "stopped".
     */
    public class DataPollRunnable implements Runnable {

        public void run() {

            // The thread's name doubles as its stop flag: onPause renames it "stopped" and the
            // loop exits within about a second, after its current sleep. Each poller reads its own
            // name, as a recreated view replaces dataUpdate with a new poller.
            while (!Thread.currentThread().getName().equals("stopped")) {

                // Posting, rather than calling addDataSet here, makes the chart and text updates
                // run on the Handler's thread.
                vHandler.post(new AddDataSetRunnable());

                try {
                    Thread.sleep(1000);

                } catch (InterruptedException e) {
                    // An interrupt only cuts one sleep short. The loop continues until the name
                    // check ends it.
                    e.printStackTrace();

                }
            }


        }

        /**
         * Wraps one rebuild, so an exception in one tick is printed and the next tick tries again.
         */
        public class AddDataSetRunnable implements Runnable {
            @Override
            public void run() {
                try {
                    addDataSet();
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }
    }

    public class TimeAxisFormatter extends ValueFormatter {

        // labels in seconds for the 60 second range, in minutes for the 5 minute range
        @Override
        public String getFormattedValue(float value) {

            // Any non-zero start uses the seconds table. For example, x 30 gives ceil(5) = 5,
            // which is "30".
            if (iStart != 0)
                return sTime[(int) Math.ceil(value / 6)];

            // For example, x 150 gives ceil(5) = 5, which is "2.5", and x 299 gives ceil(9.97) =
            // 10, which is "0".
            return mTime[(int) Math.ceil(value / 30)];

        }

    }

}
