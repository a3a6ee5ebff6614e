// Stand-in for MPAndroidChart (not served here), written for this app.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws each data set as a polyline, the left axis limit lines and the x axis labels. Widths and
 * text sizes are in dp.
 */
public class LineChart extends View {
    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private boolean mDrawGridBackground;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return mData;
    }

    /** Gives the axes that have no fixed minimum or maximum the range of the data. */
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    /**
     * The right axis is used here only to scale data sets that depend on it; its line and labels
     * are never drawn, whereas MPAndroidChart draws both y axes by default.
     */
    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * The legend is kept but never drawn, whereas MPAndroidChart draws it by default.
     */
    public Legend getLegend() {
        return mLegend;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    // This stand-in draws no description and takes no touch input, so these five are no-ops.
    public void setDescription(Description desc) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float textHeight = mXAxis.getTextSize() * density;
        RectF content = new RectF(2 * textHeight, textHeight, getWidth() - 2 * textHeight,
                getHeight() - 2 * textHeight);

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(content, mPaint);
        }
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, content, density);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : mData.getDataSets()) {
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.RIGHT
                    ? mAxisRight : mAxisLeft;
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = scale(e.getX(), mXAxis, content.left, content.right);
                float y = scale(e.getY(), axis, content.bottom, content.top);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, mPaint);
        }
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, content, density);
        }

        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            setTextPaint(mXAxis, density);
            mPaint.setTextAlign(Paint.Align.CENTER);
            ValueFormatter formatter = mXAxis.getValueFormatter();
            int count = mXAxis.getLabelCount();
            float min = mXAxis.getAxisMinimum();
            float max = mXAxis.getAxisMaximum();
            for (int i = 0; i < count; i++) {
                float value = min + (max - min) * i / Math.max(count - 1, 1);
                String label = formatter == null
                        ? String.valueOf(value) : formatter.getFormattedValue(value);
                canvas.drawText(label, scale(value, mXAxis, content.left, content.right),
                        content.bottom + 1.5f * textHeight, mPaint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas, RectF content, float density) {
        for (LimitLine line : mAxisLeft.getLimitLines()) {
            float y = scale(line.getLimit(), mAxisLeft, content.bottom, content.top);
            Path path = new Path();
            path.moveTo(content.left, y);
            path.lineTo(content.right, y);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(line.getLineColor());
            mPaint.setStrokeWidth(line.getLineWidth() * density);
            mPaint.setPathEffect(line.getDashPathEffect());
            canvas.drawPath(path, mPaint);
            mPaint.setPathEffect(null);

            setTextPaint(line, density);
            // Limit line labels are always drawn at the left, just above the line; MPAndroidChart
            // places them at the top right by default.
            mPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(line.getLabel(), content.left, y - line.getLineWidth() * density,
                    mPaint);
        }
    }

    private void setTextPaint(ComponentBase component, float density) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(component.getTextColor());
        mPaint.setTextSize(component.getTextSize() * density);
        mPaint.setTypeface(component.getTypeface());
    }

    /** Maps value from the axis range onto the pixel span from..to. */
    private static float scale(float value, AxisBase axis, float from, float to) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        if (range == 0) {
            return from;
        }
        return from + (value - axis.getAxisMinimum()) / range * (to - from);
    }
}
