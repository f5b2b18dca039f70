/*
 * Lists the titles from song_titles. A tap first checks that the app may write system settings. It
 * then adds a MediaStore audio row, copies the matching raw resource from song_audio into that
 * row, and points the default ringtone at the row's uri. The list position is the index into both
 * arrays, so the two must stay in the same order.
 */
package com.SolvaLia.Popular_Christmas_Songs;

import android.app.ListActivity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.TypedArray;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.Christmas.Song.Mp3.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lists the songs; choosing one adds its audio to MediaStore as a ringtone in the public Ringtones
 * folder and makes it the phone's default ringtone. Permission_Activity opens this screen once
 * storage may be written.
 */
public class Ringtone extends ListActivity {

    /**
     * Kept so the click handler can name the song at the same index the list shows.
     */
    private String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titles = getResources().getStringArray(R.array.song_titles);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Setting the ringtone writes a system setting, which the user must allow first.
        if (!Settings.System.canWrite(this)) {
            // Returns before inserting anything, so no MediaStore row exists yet; once the user
            // allows the setting, they tap the song again.
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, titles[position] + ".wav");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/x-wav");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES);
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
        // The uri of the new row is used twice: the copy writes into it, and the default ringtone
        // points at it.
        Uri uri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        TypedArray audio = getResources().obtainTypedArray(R.array.song_audio);
        // getResourceId falls back to 0 when the array has no entry at that index.
        try (InputStream in = getResources().openRawResource(audio.getResourceId(position, 0));
             OutputStream out = getContentResolver().openOutputStream(uri)) {
            // Both streams close when the try block ends, so the file is complete before it
            // becomes the ringtone.
            FileUtils.copy(in, out);
        } catch (IOException e) {
            Toast.makeText(this, "Could not save " + titles[position], Toast.LENGTH_LONG).show();
            // Leaves the method before the ringtone is set, so a song whose copy failed never
            // becomes the default.
            return;
        } finally {
            // Runs on both paths, including the early return after a failed copy.
            audio.recycle();
        }
        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
        Toast.makeText(this, titles[position] + " is set as ringtone", Toast.LENGTH_LONG).show();
    }
}
