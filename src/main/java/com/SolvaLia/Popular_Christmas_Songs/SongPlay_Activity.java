/*
 * Reads the "position" extra, shows the title at that index and starts the matching raw audio at
 * once. One button then pauses or resumes playback. The player is created in onCreate and released
 * in onDestroy, and both listeners share it through the field.
 */
package com.SolvaLia.Popular_Christmas_Songs;

import android.app.Activity;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.Christmas.Song.Mp3.R;

/**
 * Plays the song at the "position" extra, an index in MainActivity's songList order, which
 * res/values/arrays.xml keeps for the titles and the audio.
 */
public class SongPlay_Activity extends Activity {

    /**
     * Shared by the button and completion listeners, and held until onDestroy releases it.
     */
    private MediaPlayer mediaPlayer;
    private Button playButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.songplay_activity);
        // With no extra, the index is 0, so the first song plays.
        int position = getIntent().getIntExtra("position", 0);
        ((TextView) findViewById(R.id.song_title)).setText(getResources().getStringArray(R.array.song_titles)[position]);
        TypedArray audio = getResources().obtainTypedArray(R.array.song_audio);
        mediaPlayer = MediaPlayer.create(this, audio.getResourceId(position, 0));
        // The player already has its source, so the typed array can be recycled here.
        audio.recycle();
        mediaPlayer.start();
        playButton = findViewById(R.id.play_pause);
        // Says "Pause" because playback has just started.
        playButton.setText("Pause");
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After the song ends, isPlaying() is false, so the next tap takes the start
                // branch and plays it again.
                playButton.setText("Play");
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's word says what the next tap does.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playButton.setText("Play");
                } else {
                    mediaPlayer.start();
                    playButton.setText("Pause");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stop comes before release; after release the player cannot be used again.
        mediaPlayer.stop();
        mediaPlayer.release();
        super.onDestroy();
    }
}
