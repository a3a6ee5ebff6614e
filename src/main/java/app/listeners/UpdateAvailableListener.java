/*
 * Handles the result of an app update check. When Google Play reports an update that may be
 * installed immediately, it starts the full-screen immediate update flow through the activity's
 * AppUpdateManager, with the result reported under MainActivity.MY_REQUEST_CODE.
 */
package app.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.synolia.netspeedmeterpro.MainActivity;

public final class UpdateAvailableListener implements OnSuccessListener<AppUpdateInfo> {
    /**
     * Supplies both the AppUpdateManager and the host activity for the flow, so appUpdateManager
     * must already be set when this callback fires.
     */
    public final MainActivity activity;

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Continues only when an update is available and an immediate update is allowed.
        // Otherwise it logs and returns without starting anything.
        if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE || !appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            Log.d("UpdateReq1000", "Not Available");
            return;
        }
        Log.d("UpdateReq0", "Start Download");
        try {
            activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, MainActivity.MY_REQUEST_CODE);
            Log.d("UpdateReq1", "Start Download");
        } catch (IntentSender.SendIntentException e) {
            Log.d("UpdateReq00", "Start Download" + e.getMessage());
            e.printStackTrace();
        }
    }

    public UpdateAvailableListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
