package com.synolia.netspeedmeterpro.adds;

import android.content.Context;

import com.synolia.netspeedmeterpro.Adds;
import com.synolia.netspeedmeterpro.Recycl.PagerAdapter;

import java.util.List;

/**
 * The exit dialog's entries: the same rows as the carousel.
 */
public class IconExitAdds extends PagerAdapter {
    public IconExitAdds(Context context, List<Adds.AppEntry> list, int count) {
        super(context, list, count);
    }
}
