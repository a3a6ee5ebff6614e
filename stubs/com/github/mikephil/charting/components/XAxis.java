// Stand-in for MPAndroidChart (not served here), written for this app.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        BOTTOM
    }

    // The labels are always drawn below the chart.
    public void setPosition(XAxisPosition pos) {
    }
}
