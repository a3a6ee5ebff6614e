/*
 * Resumes an immediate update that the app started earlier and that is still running. It
 * relaunches the same full-screen flow with MainActivity.MY_REQUEST_CODE, so the result arrives
 * under the same request code as the first launch.
 */
package app.listeners;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.synolia.netspeedmeterpro.MainActivity;

public final class UpdateDownloadedListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Acts only when a developer-triggered update is in progress; any other state is ignored.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, MainActivity.MY_REQUEST_CODE);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    public UpdateDownloadedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
