/*
 * Robolectric tests of Permission_Activity, which guards the Ringtone screen behind the storage
 * permission. Each test sets up the grants, the app-op mode or the rationale answer, starts a
 * fresh activity, and then answers the permission request or presses a dialog button. Success is
 * checked as Ringtone being the next started screen and the gate finishing; refusal is checked as
 * the gate finishing without starting Ringtone.
 */
package com.SolvaLia.Popular_Christmas_Songs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;


@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    /**
     * The only permission these tests request and answer.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();

    private Permission_Activity start() {
        return Robolectric.buildActivity(Permission_Activity.class).setup().get();
    }

    /**
     * Also checks that the gate finishes, so Back from Ringtone does not return to it.
     */
    private static void assertOpensRingtone(Permission_Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Ringtone.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Answers the latest permission request the way the platform delivers it. */
    private static void answer(Permission_Activity activity, int result) {
        ShadowActivity shadow = shadowOf(activity);
        // Robolectric sends a permission request as a started-for-result Intent. Feeding back that
        // Intent with the names and results extras reaches the activity's permission-result
        // callback. This fails if no new request is pending, so later calls also show that the
        // activity asked again.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result}));
    }

    private static void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // Idles so that work posted by the button's listener runs before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void permissionHeldOpensRingtoneAfterTheDelay() {
        // The permission is already held, so no request is made; a toast confirms it and Ringtone
        // opens after a delay.
        shadowOf(app).grantPermissions(STORAGE);
        Permission_Activity activity = start();
        assertEquals("Setting permission for Ringtone is granted. Please choose the intended ringtone.",
                ShadowToast.getTextOfLatestToast());
        // Nothing has started yet, which shows that the opening waits for the 500 ms idled next.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertOpensRingtone(activity);
    }

    @Test
    public void permissionMissingAsksAndGrantedOpensRingtone() {
        // Write-settings access is set to errored. The test expects the "not yet granted" toast
        // and a storage request with request code 1.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        Permission_Activity activity = start();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not yet granted"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {STORAGE}, request.requestedPermissions);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertOpensRingtone(activity);
    }

    @Test
    public void deniedWithRationaleAsksAgainOnOkAndFinishesOnCancel() {
        // With a rationale due, a denial shows a dialog: OK asks again, Cancel gives up.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        Permission_Activity activity = start();
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        answer(activity, PackageManager.PERMISSION_DENIED);
        click(DialogInterface.BUTTON_POSITIVE);
        // A different request object shows that OK made a second request rather than reusing the
        // first.
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
        assertFalse(activity.isFinishing());
        answer(activity, PackageManager.PERMISSION_DENIED);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedForGoodOffersTheAppSettingsPage() {
        // No rationale is set here, so a denial counts as permanent and OK opens this app's
        // details page in Settings.
        Permission_Activity activity = start();
        answer(activity, PackageManager.PERMISSION_DENIED);
        click(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), settings.getData());
        // The user comes back still denied; the answer that follows only works because the gate
        // requested the permission again on return.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        answer(activity, PackageManager.PERMISSION_DENIED);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionGrantedInAppSettingsOpensRingtoneOnReturn() {
        Permission_Activity activity = start();
        answer(activity, PackageManager.PERMISSION_DENIED);
        click(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // The grant happens while Settings is open, so the return alone must lead to Ringtone with
        // no further request.
        shadowOf(app).grantPermissions(STORAGE);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertOpensRingtone(activity);
    }
}
