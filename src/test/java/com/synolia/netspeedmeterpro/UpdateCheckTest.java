/*
 * Checks how MainActivity reacts to Play update info by swapping its appUpdateManager for a
 * subclass of Play's FakeAppUpdateManager that counts immediate flows. One helper replays the
 * onCreate check against the fake; the other pauses and resumes the activity. Both then idle the
 * main looper so the Task listeners run, and the count they return is cumulative over the test.
 */
package com.synolia.netspeedmeterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.listeners.UpdateAvailableListener;

/** Job 11: the update listeners start an immediate update flow when Play reports an update. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /** Play's own fake, counting the immediate flows the app starts with its request code. */
    static class Play extends FakeAppUpdateManager {
        /**
         * Counts only IMMEDIATE flows with request code 111. Every call still reaches the fake, so
         * its state changes as Play's would.
         */
        int immediateFlows;

        Play(Context context) {
            super(context);
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
            if (type == AppUpdateType.IMMEDIATE && requestCode == 111) {
                immediateFlows++;
            }
            return super.startUpdateFlowForResult(info, type, activity, requestCode);
        }
    }

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Play play;

    @Before
    public void setUp() {
        TestNetworks.connect(-1);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        play = new Play(activity);
        // Swapped in after setup, so the real onCreate check already ran against MainActivity's
        // own manager; flowsOnCreate repeats that check against the fake.
        activity.appUpdateManager = play;
    }

    /** What onCreate does with the update info, against the fake Play. */
    private int flowsOnCreate() {
        activity.appUpdateInfoTask = activity.appUpdateManager.getAppUpdateInfo();
        activity.appUpdateInfoTask.addOnSuccessListener(new UpdateAvailableListener(activity));
        shadowOf(Looper.getMainLooper()).idle();
        return play.immediateFlows;
    }

    private int flowsOnResume() {
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return play.immediateFlows;
    }

    @Test
    public void availableUpdateStartsTheImmediateFlow() {
        play.setUpdateAvailable(2);
        assertEquals(1, flowsOnCreate());
        assertTrue(play.isImmediateFlowVisible());
    }

    @Test
    public void noFlowWithoutAnUpdateOrWithoutImmediateAllowed() {
        play.setUpdateNotAvailable();
        assertEquals(0, flowsOnCreate());
        assertEquals(0, flowsOnResume());
        play.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        // An update is available, but only FLEXIBLE updates are allowed.
        assertEquals(0, flowsOnCreate());
        // An update that is only available is onCreate's business, not onResume's.
        play.setUpdateAvailable(2);
        assertEquals(0, flowsOnResume());
    }

    @Test
    public void resumeRestartsADeveloperTriggeredUpdateInProgress() {
        play.setUpdateAvailable(2);
        flowsOnCreate();
        play.userAcceptsUpdate();
        play.downloadStarts();
        // One flow from flowsOnCreate plus one from the resume, since the count is never reset.
        assertEquals(2, flowsOnResume());
    }
}
