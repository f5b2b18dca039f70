/*
 * A single end-to-end Robolectric test. Tapping the cover at grid position 2 starts
 * SongPlay_Activity with that position; the activity then plays R.raw.a03 and shows its title. The
 * button's text follows the pause and resume taps. Destroying the activity leaves the player in
 * the END state.
 */
package com.SolvaLia.Popular_Christmas_Songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.Christmas.Song.Mp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SongPlayActivityTest {

    @Test
    public void tappedCoverPlaysThatSongUntilTheScreenCloses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((GridView) main.findViewById(R.id.gridview)).performItemClick(null, 2, 2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SongPlay_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("position", -1));

        // Robolectric's player prepares only sources it has media info for. MediaPlayer.create
        // opens the raw id as an android.resource uri, so the info is registered under that uri,
        // with a 1000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + main.getPackageName() + "/" + R.raw.a03),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<SongPlay_Activity> controller = Robolectric.buildActivity(SongPlay_Activity.class, intent).setup();
        SongPlay_Activity activity = controller.get();
        // The player is a private field with no getter, so it is read by reflection.
        Field field = SongPlay_Activity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(activity);
        assertEquals("Angels We Have Heard On High", ((TextView) activity.findViewById(R.id.song_title)).getText().toString());
        // Position 2 maps to the third title and to a03, the same index in both arrays.
        assertEquals(R.raw.a03, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());

        Button button = activity.findViewById(R.id.play_pause);
        button.performClick();
        assertFalse(player.isPlaying());
        assertEquals("Play", button.getText().toString());
        button.performClick();
        assertTrue(player.isPlaying());
        assertEquals("Pause", button.getText().toString());

        // Runs the activity through the full teardown; END shows that onDestroy released the
        // player.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
