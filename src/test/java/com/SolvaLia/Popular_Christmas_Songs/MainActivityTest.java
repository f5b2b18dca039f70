/*
 * Robolectric tests that drive a freshly set-up MainActivity through its grid, images, menu and
 * back key. Screens it opens are caught as Intents by the activity's shadow. The tests check the
 * target class, action or data of those Intents rather than running the screens, except for
 * About_Activity.
 */
package com.SolvaLia.Popular_Christmas_Songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;

import com.Christmas.Song.Mp3.R;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store links are built with this application id, not with the package of the R class.
     */
    private static final String PACKAGE = "com.SolvaLia.Popular_Christmas_Songs";

    /**
     * JUnit creates a new instance for each test, so each test gets its own activity, already
     * created, started and resumed.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Idles first so that anything posted to the main looper has started its activity.
     * getNextStartedActivity then takes that Intent off the shadow's queue.
     */
    private Intent nextStarted() {
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gridHoldsTheCoversInOrderInSquareCellsAfterLayout() {
        GridView grid = activity.findViewById(R.id.gridview);
        GridPhotoAdapter adapter = (GridPhotoAdapter) grid.getAdapter();
        String[] titles = activity.getResources().getStringArray(R.array.song_titles);
        // Expects one cover for each of the 46 titles; the loop checks that the order matches
        // song_titles and that every cover has a bitmap.
        assertEquals(46, adapter.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], adapter.getItem(i).getTitle());
            assertNotNull(adapter.getItem(i).getImage());
        }
        // The column count and cell height are set only after layout gives the grid a width, so
        // the looper must run first.
        ShadowLooper.idleMainLooper();
        int size = activity.getResources().getDimensionPixelSize(R.dimen.photo_size);
        int spacing = activity.getResources().getDimensionPixelSize(R.dimen.photo_spacing);
        // For example, a 1080 px grid with 250 px photos and 20 px spacing gives 1080 / 270 = 4
        // columns, and cells 270 − 20 = 250 px tall, as wide as a column minus the spacing.
        int columns = grid.getWidth() / (size + spacing);
        assertTrue(columns > 0);
        assertEquals(columns, adapter.getColumnCount());
        assertEquals(grid.getWidth() / columns - spacing, grid.getChildAt(0).getHeight());
    }

    @Test
    public void interstitialBranchShowsTheAdOnOddTaps() throws Exception {
        GridView grid = activity.findViewById(R.id.gridview);
        // The ad has no getter, so the test reads the private field.
        Field field = MainActivity.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) field.get(activity);
        // loadAd sets the loaded flag and show clears it. Tap 1 loads and shows, leaving false;
        // tap 2 only loads, leaving true; tap 3 shows, leaving false.
        grid.performItemClick(null, 0, 0);
        assertFalse("tap 1 loads and shows the ad", ad.isLoaded());
        grid.performItemClick(null, 1, 1);
        assertTrue("tap 2 only loads it", ad.isLoaded());
        grid.performItemClick(null, 2, 2);
        assertFalse("tap 3 shows it", ad.isLoaded());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void aboutImageOpensAboutScreenWithoutTitleBar() {
        activity.findViewById(R.id.about_us).performClick();
        Intent intent = nextStarted();
        assertEquals(About_Activity.class.getName(), intent.getComponent().getClassName());
        About_Activity about = Robolectric.buildActivity(About_Activity.class, intent).setup().get();
        // A null action bar shows that the About screen starts without a title bar.
        assertNull(about.getActionBar());
    }

    @Test
    public void shareImageSendsTheStoreLink() {
        activity.findViewById(R.id.shareimg).performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // Checked with endsWith, so any text placed before the link still passes.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=" + PACKAGE));
    }

    @Test
    public void settingsItemOpensPermissionGate() {
        // RoboMenu lets the options menu be built and an item selected without a real window.
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
        assertEquals(Permission_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private AlertDialog pressBack() {
        // The activity must consume the back key (return true) and show a dialog; the latest
        // dialog is returned so that its buttons can be pressed.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void backAsksBeforeQuitting() {
        AlertDialog dialog = pressBack();
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The tap on the positive button may post the finish call, so the looper runs before
        // isFinishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateAppOpensTheStoreAppOrElseTheWebPage() {
        pressBack().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button rates the app; by default the market link opens.
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), nextStarted().getData());

        // With no store app installed, the market link can't be opened and the web page is.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        pressBack().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(web.getData(), nextStarted().getData());
    }
}
