package app.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.synolia.netspeedmeterpro.MainActivity;

import java.util.Objects;

public final class UpdateAvailableListener implements c.e.a.c.a.h.b_2 {
    public final MainActivity activity;

    @Override
    public final void b(Object obj) {
        MainActivity mainActivity = this.activity;
        c.e.a.c.a.a.a_2 appUpdateInfo = (c.e.a.c.a.a.a_2) obj;
        Objects.requireNonNull(mainActivity);
        // Continues only when o() is 2 and j() gives a non-null result for the option built from
        // 1. Otherwise it logs and returns without starting anything.
        if (appUpdateInfo.o() != 2 || appUpdateInfo.j(c.e.a.c.a.a.c_2.c(1)) == null) {
            Log.d("UpdateReq1000", "Not Available");
            return;
        }
        Log.d("UpdateReq0", "Start Download");
        // A send failure is logged with its message and then swallowed.
        try {
            mainActivity.appUpdateManager.b(appUpdateInfo, 1, mainActivity, 111);
            Log.d("UpdateReq1", "Start Download");
        } catch (IntentSender.SendIntentException e) {
            Log.d("UpdateReq00", c.b.a.a.a_2.c("Start Download").append(e.getMessage()).toString());
            e.printStackTrace();
        }
    }

    public UpdateAvailableListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }
}
