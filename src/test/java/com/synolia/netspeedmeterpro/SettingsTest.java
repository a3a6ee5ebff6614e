/*
 * Opens SettingsAct through Robolectric and drives its controls. It checks the preferences they
 * write, the dialogs they show, and the intents and service starts they cause. Each test begins
 * offline and without overlay permission, with the service starts the app queued at launch
 * cleared, so any started or stopped service seen comes from the screen under test. The floating
 * switch is checked against the "fly" preference and FloatingViewService starts and stops. The
 * notification switch is checked against two stored flags, and the back test against a waiting
 * dialog that times out.
 */
package com.synolia.netspeedmeterpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.synolia.netspeedmeterpro.Services.FloatingViewService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** SettingsAct: its switches, the overlay-permission dialog, the reset prompts, shortcuts and back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void offlineWithoutOverlayPermission() {
        TestNetworks.connect(-1);
        ShadowSettings.setCanDrawOverlays(false);
        // The application's start queued a MyService start; clearing it lets the floating-switch
        // tests read their own service start first.
        shadowOf(app).clearStartedServices();
    }

    private SettingsAct open() {
        return Robolectric.buildActivity(SettingsAct.class).setup().get();
    }

    /**
     * A missing "fly" key reads as true, so with nothing stored the overlay counts as on.
     */
    private boolean fly() {
        return app.getSharedPreferences("fly", Context.MODE_PRIVATE).getBoolean("fly", true);
    }

    @Test
    public void notificationSwitchStoresTheStateDataServiceReads() {
        SettingsAct settings = open();
        SwitchCompat notification = settings.findViewById(R.id.notification_one);
        // The switch is checked while nothing is stored yet, so its default state is on.
        assertTrue(notification.isChecked());

        // One click writes the off state twice: to "notification_state" in the default preferences
        // and to "fly1" in its own file. Each read uses the opposite default, so the check fails
        // if its key was never written.
        notification.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("notification_state", true));
        assertFalse(app.getSharedPreferences("fly1", Context.MODE_PRIVATE).getBoolean("fly1", true));

        notification.performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("notification_state", false));
        assertTrue(app.getSharedPreferences("fly1", Context.MODE_PRIVATE).getBoolean("fly1", false));
        // A freshly opened screen must read the stored state back into the switch.
        assertTrue(open().<SwitchCompat>findViewById(R.id.notification_one).isChecked());
    }

    @Test
    public void floatingSwitchWithoutPermissionTurnsOffAndOpensThePermissionDialog() {
        // commit() writes synchronously, so the activity opened next already sees the overlay as
        // off.
        app.getSharedPreferences("fly", Context.MODE_PRIVATE).edit().putBoolean("fly", false).commit();
        SettingsAct settings = open();
        SwitchCompat floating = settings.findViewById(R.id.floating_icon);
        assertFalse(floating.isChecked());

        // Close: the dialog goes, nothing is opened and the switch stays off.
        floating.performClick();
        // Without the overlay permission, the click leaves the switch off and shows a dialog
        // asking for it.
        assertFalse(floating.isChecked());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivity());

        // Allow opens this app's overlay settings page; granted there, the service starts.
        floating.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.allow).performClick();
        assertFalse(dialog.isShowing());
        // The settings page is started for a result. Until that result arrives, the preference
        // stays off and no service starts.
        ShadowActivity.IntentForResult page = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, page.intent.getAction());
        assertEquals("package:" + app.getPackageName(), page.intent.getDataString());
        assertFalse(fly());
        assertNull(shadowOf(app).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        // Grants the permission, then hands the activity the page's result, as a user returning
        // from that page would.
        shadowOf(settings).receiveResult(page.intent, Activity.RESULT_OK, null);
        assertTrue(floating.isChecked());
        assertTrue(fly());
        assertEquals(FloatingViewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void floatingSwitchWithPermissionStartsAndStopsTheOverlay() {
        // With permission and nothing stored, "fly" defaults to true, so the switch opens checked
        // and the first click turns it off.
        ShadowSettings.setCanDrawOverlays(true);
        SettingsAct settings = open();
        SwitchCompat floating = settings.findViewById(R.id.floating_icon);
        assertTrue(floating.isChecked());

        floating.performClick();
        assertEquals(FloatingViewService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(fly());

        floating.performClick();
        assertEquals(FloatingViewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(fly());
        // With the permission already held, no dialog is shown at any point.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bothResetPromptsClearUsageOnOkAndKeepItOnCancel() {
        SettingsAct settings = open();
        // The text button and the image open the same prompt. Each pass reseeds today's store and
        // the month store before testing it.
        for (int prompt : new int[] {R.id.clear, R.id.clear_image}) {
            SharedPreferences today = app.getSharedPreferences("todaydata", Context.MODE_PRIVATE);
            SharedPreferences month = app.getSharedPreferences("monthdata", Context.MODE_PRIVATE);
            today.edit().putString("today_date", "Jan 01, 2024").commit();
            month.edit().putString("Dec 31, 2023", "{}").commit();

            settings.findViewById(prompt).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Runs whatever the dialog button posted to the main looper before the stores are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(today.contains("today_date"));
            assertTrue(month.contains("Dec 31, 2023"));

            settings.findViewById(prompt).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After OK, both preference files are left with no keys at all.
            assertTrue(today.getAll().isEmpty());
            assertTrue(month.getAll().isEmpty());
        }
    }

    @Test
    public void shortcutsStartTheirIntentsAndTheArrowGoesHome() {
        SettingsAct settings = open();
        ShadowActivity shadow = shadowOf(settings);

        // Each shortcut starts one activity, read back in click order from the shadow's queue.
        settings.findViewById(R.id.share).performClick();
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + app.getPackageName()));

        settings.findViewById(R.id.rateus).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadow.getNextStartedActivity().getDataString());

        settings.findViewById(R.id.contact_us).performClick();
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        settings.findViewById(R.id.more_apps).performClick();
        assertTrue(shadow.getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));

        settings.findViewById(R.id.goback).performClick();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void backLeavesAtOnceWithALoadedAdElseWaitsAndGivesUp() throws InterruptedException {
        TestNetworks.connect(ConnectivityManager.TYPE_WIFI);
        SettingsAct online = open();
        // Online, idle() delivers whatever the opening queued on the main looper before back is
        // pressed, and back then finishes at once.
        shadowOf(Looper.getMainLooper()).idle();
        online.onBackPressed();
        assertTrue(online.isFinishing());

        TestNetworks.connect(-1);
        SettingsAct offline = open();
        // Offline, back shows a waiting dialog and keeps the activity open instead of finishing.
        offline.onBackPressed();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertFalse(offline.isFinishing());
        // Sleeps and idles up to 100 times at 100 ms, ten seconds in all, until the activity gives
        // up waiting and finishes. The dialog must be gone by then.
        for (int i = 0; i < 100 && !offline.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(offline.isFinishing());
        assertFalse(wait.isShowing());
    }
}
