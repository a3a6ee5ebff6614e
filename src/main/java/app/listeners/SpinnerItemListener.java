/*
 * Reacts to a period picked in the MaterialSpinner of DisplayActivity2 by storing its index in the
 * static Constants.pos and replacing the content frame with a fresh MonthFragment.
 */
package app.listeners;

import androidx.fragment.app.FragmentTransaction;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.synolia.netspeedmeterpro.DisplayActivity2;
import com.synolia.netspeedmeterpro.Fragments.MonthFragment;
import com.synolia.netspeedmeterpro.R;
import com.synolia.netspeedmeterpro.refers.Constants;

public final class SpinnerItemListener implements MaterialSpinner.OnItemSelectedListener<String> {
    public final DisplayActivity2 activity;

    public SpinnerItemListener(DisplayActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Lists the picked period: the same MonthFragment swap that DisplayActivity2.onCreate makes.
     */
    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
        // The fresh fragment is built without arguments, so the picked index reaches it only
        // through this static field, which is written before the transaction starts.
        Constants.pos = position;
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.content_frame, new MonthFragment());
        ft.commit();
    }
}
