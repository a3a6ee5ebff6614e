// Stand-in for MPAndroidChart (not served here), written for this app.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    /** Space below the lowest value, in percent of the data range. */
    private float mSpacePercentBottom = 10f;

    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(dataMin - (dataMax - dataMin) * mSpacePercentBottom / 100f, dataMax);
    }
}
