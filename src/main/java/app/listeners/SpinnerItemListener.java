package app.listeners;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.synolia.netspeedmeterpro.DisplayActivity2;

public final class SpinnerItemListener implements MaterialSpinner.b_2 {
    public final DisplayActivity2 activity;

    /**
     * Holds the owning activity so the listener can reach it; the listener keeps that activity
     * referenced for as long as it lives.
     */
    public SpinnerItemListener(DisplayActivity2 activity) {
        super();
        this.activity = activity;
    }
}
