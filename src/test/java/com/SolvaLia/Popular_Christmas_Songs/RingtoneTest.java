/*
 * Robolectric tests of the Ringtone list, run against Robolectric's MediaStore provider and system
 * settings. Choosing a song must leave a ringtone row whose bytes match the raw audio, with the
 * RINGTONE setting pointing at it. Without write-settings access, only the settings page opens.
 */
package com.SolvaLia.Popular_Christmas_Songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;

import com.Christmas.Song.Mp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
    /**
     * The title at index 4 of song_titles; its audio is R.raw.a05, so the raw names count from 1.
     */
    private static final String TITLE = "Christmas (Baby Please Come Home)";

    private final Ringtone activity = Robolectric.buildActivity(Ringtone.class).setup().get();

    private void choose(int position) {
        // performItemClick with no view still reaches onListItemClick with this position.
        activity.getListView().performItemClick(null, position, position);
    }

    @Test
    public void choosingASongMakesItTheRingtone() throws Exception {
        assertEquals(46, activity.getListAdapter().getCount());
        assertEquals(TITLE, activity.getListAdapter().getItem(4));
        choose(4);

        // The setting holds the MediaStore uri as a string, so querying it reads back the row that
        // Ringtone inserted.
        String ringtone = Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE);
        try (Cursor row = activity.getContentResolver().query(Uri.parse(ringtone), null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(TITLE + ".wav", row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)));
            assertEquals(1, row.getInt(row.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.IS_RINGTONE)));
            File saved = new File(row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
            // The folder name comes from RELATIVE_PATH, which is set to the Ringtones directory.
            assertEquals(Environment.DIRECTORY_RINGTONES, saved.getParentFile().getName());
        }
        try (InputStream audio = activity.getResources().openRawResource(R.raw.a05);
             InputStream saved = activity.getContentResolver().openInputStream(Uri.parse(ringtone))) {
            // Comparing every byte shows that the whole raw resource was copied, not just part of
            // it.
            assertTrue(Arrays.equals(audio.readAllBytes(), saved.readAllBytes()));
        }
        assertEquals(TITLE + " is set as ringtone", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutWriteSettingsItOpensThatPageAndSetsNothing() {
        // With the app op errored, Settings.System.canWrite is false, so the tap should open the
        // system page.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        choose(4);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next.getAction());
        assertEquals(Uri.parse("package:" + activity.getPackageName()), next.getData());
        // An empty audio table and an unset RINGTONE show that the handler returned before
        // inserting or changing anything.
        try (Cursor rows = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
        assertNull(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
    }
}
