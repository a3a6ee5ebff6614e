/*
 * Drives a timed auto-scroll on a RecyclerView: start schedules scroller on the view's own
 * handler, and each run advances current and reposts itself until autoRun is false.
 */
package com.synolia.netspeedmeterpro.Recycl;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that, while auto-run is on, scrolls to the next entry every time ms and wraps
 * to the first after the last.
 */
public class RecyclerViewPager extends RecyclerView {
    private long time = 3000;
    private boolean autoRun;
    private int current;
    private final Runnable scroller = new Runnable() {
        @Override
        public void run() {
            // Returning here without reposting ends the loop; turning autoRun on again needs
            // another start.
            if (!autoRun) {
                return;
            }
            Adapter<?> adapter = getAdapter();
            if (adapter != null && adapter.getItemCount() > 0 && getLayoutManager() != null) {
                // With 8 entries, current 7 wraps to 0. A missing or empty adapter skips the
                // scroll but keeps the loop polling.
                current = (current + 1) % adapter.getItemCount();
                smoothScrollToPosition(current);
            }
            postDelayed(this, time);
        }
    };

    public RecyclerViewPager(Context context) {
        super(context);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }

    public void start() {
        // Drops a pending run first, so repeated starts never run two loops.
        removeCallbacks(scroller);
        postDelayed(scroller, time);
    }
}
