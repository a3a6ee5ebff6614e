package app.listeners;

import android.content.IntentSender;

import com.synolia.netspeedmeterpro.MainActivity;

import java.util.Objects;

public final class UpdateDownloadedListener implements c.e.a.c.a.h.b_2 {
    public final MainActivity activity;

    @Override
    public final void b(Object obj) {
        MainActivity mainActivity = this.activity;
        c.e.a.c.a.a.a_2 appUpdateInfo = (c.e.a.c.a.a.a_2) obj;
        Objects.requireNonNull(mainActivity);
        // Acts only when o() returns 3; any other value is ignored.
        if (appUpdateInfo.o() == 3) {
            // A send failure is only printed, so the prompt is skipped without notice.
            try {
                mainActivity.appUpdateManager.b(appUpdateInfo, 1, mainActivity, 111);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    public UpdateDownloadedListener(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }
}
