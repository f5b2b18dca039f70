package com.SolvaLia.Popular_Christmas_Songs;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.Christmas.Song.Mp3.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Home screen: a grid of song covers. Tapping one opens SongPlay_Activity at that index, and every
 * other tap also goes through the interstitial branch.
 */
public class MainActivity extends AppCompatActivity {

    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Starts at 1, so the very first tap enters the interstitial branch. That branch resets it to
     * 0 and the next tap raises it back to 1, so the branch runs on taps 1, 3, 5 and so on.
     */
    private int adCounter = 1;
    /**
     * The list order is the contract with SongPlay_Activity. A cover's index here is the
     * "position" extra sent to it, so reordering, inserting or removing entries changes which song
     * each cover opens.
     */
    ArrayList<CoverItem> songList = new ArrayList<CoverItem>();
    GridView gridView;
    ImageView aboutImage, shareImage;
    GridPhotoAdapter photoAdapter;
    private int photoSize, photoSpacing;
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainscreen_activity);
        this.adView = findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        this.interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_publisher_interstitial_id));
        // All 46 covers are decoded at full resource size here in onCreate and stay referenced by
        // songList for as long as the activity lives.
        Bitmap b1 = BitmapFactory.decodeResource(getResources(), R.drawable.a01);
        Bitmap b2 = BitmapFactory.decodeResource(getResources(), R.drawable.a02);
        Bitmap b3 = BitmapFactory.decodeResource(getResources(), R.drawable.a03);
        Bitmap b4 = BitmapFactory.decodeResource(getResources(), R.drawable.a04);
        Bitmap b5 = BitmapFactory.decodeResource(getResources(), R.drawable.a05);
        Bitmap b6 = BitmapFactory.decodeResource(getResources(), R.drawable.a06);
        Bitmap b7 = BitmapFactory.decodeResource(getResources(), R.drawable.a07);
        Bitmap b8 = BitmapFactory.decodeResource(getResources(), R.drawable.a08);
        Bitmap b9 = BitmapFactory.decodeResource(getResources(), R.drawable.a09);
        Bitmap b10 = BitmapFactory.decodeResource(getResources(), R.drawable.a10);
        Bitmap b11 = BitmapFactory.decodeResource(getResources(), R.drawable.a11);
        Bitmap b12 = BitmapFactory.decodeResource(getResources(), R.drawable.a12);
        Bitmap b13 = BitmapFactory.decodeResource(getResources(), R.drawable.a13);
        Bitmap b14 = BitmapFactory.decodeResource(getResources(), R.drawable.a14);
        Bitmap b15 = BitmapFactory.decodeResource(getResources(), R.drawable.a15);
        Bitmap b16 = BitmapFactory.decodeResource(getResources(), R.drawable.a16);
        Bitmap b17 = BitmapFactory.decodeResource(getResources(), R.drawable.a17);
        Bitmap b18 = BitmapFactory.decodeResource(getResources(), R.drawable.a18);
        Bitmap b19 = BitmapFactory.decodeResource(getResources(), R.drawable.a19);
        Bitmap b20 = BitmapFactory.decodeResource(getResources(), R.drawable.a20);
        Bitmap b21 = BitmapFactory.decodeResource(getResources(), R.drawable.a21);
        Bitmap b22 = BitmapFactory.decodeResource(getResources(), R.drawable.a22);
        Bitmap b23 = BitmapFactory.decodeResource(getResources(), R.drawable.a23);
        Bitmap b24 = BitmapFactory.decodeResource(getResources(), R.drawable.a24);
        Bitmap b25 = BitmapFactory.decodeResource(getResources(), R.drawable.a25);
        Bitmap b26 = BitmapFactory.decodeResource(getResources(), R.drawable.a26);
        Bitmap b27 = BitmapFactory.decodeResource(getResources(), R.drawable.a27);
        Bitmap b28 = BitmapFactory.decodeResource(getResources(), R.drawable.a28);
        Bitmap b29 = BitmapFactory.decodeResource(getResources(), R.drawable.a29);
        Bitmap b30 = BitmapFactory.decodeResource(getResources(), R.drawable.a30);
        Bitmap b31 = BitmapFactory.decodeResource(getResources(), R.drawable.a31);
        Bitmap b32 = BitmapFactory.decodeResource(getResources(), R.drawable.a32);
        Bitmap b33 = BitmapFactory.decodeResource(getResources(), R.drawable.a33);
        Bitmap b34 = BitmapFactory.decodeResource(getResources(), R.drawable.a34);
        Bitmap b35 = BitmapFactory.decodeResource(getResources(), R.drawable.a35);
        Bitmap b36 = BitmapFactory.decodeResource(getResources(), R.drawable.a36);
        Bitmap b37 = BitmapFactory.decodeResource(getResources(), R.drawable.a37);
        Bitmap b38 = BitmapFactory.decodeResource(getResources(), R.drawable.a38);
        Bitmap b39 = BitmapFactory.decodeResource(getResources(), R.drawable.a39);
        Bitmap b40 = BitmapFactory.decodeResource(getResources(), R.drawable.a40);
        Bitmap b41 = BitmapFactory.decodeResource(getResources(), R.drawable.a41);
        Bitmap b42 = BitmapFactory.decodeResource(getResources(), R.drawable.a42);
        Bitmap b43 = BitmapFactory.decodeResource(getResources(), R.drawable.a43);
        Bitmap b44 = BitmapFactory.decodeResource(getResources(), R.drawable.a44);
        Bitmap b45 = BitmapFactory.decodeResource(getResources(), R.drawable.a45);
        Bitmap b46 = BitmapFactory.decodeResource(getResources(), R.drawable.a46);

        // Each bitmap bN goes with the N-th title. Keep the numbering and order aligned with both
        // the drawables and the song order SongPlay_Activity expects.
        songList.add(new CoverItem(b1, "All I Want For Christmas Is You"));
        songList.add(new CoverItem(b2, "All The Earth Will Sing Your Praise"));
        songList.add(new CoverItem(b3, "Angels We Have Heard On High"));
        songList.add(new CoverItem(b4, "Ave Maria"));
        songList.add(new CoverItem(b5, "Christmas (Baby Please Come Home)"));
        songList.add(new CoverItem(b6, "Christmas Wrapping"));
        songList.add(new CoverItem(b7, "Do They Know It\u2019s Christmas"));
        songList.add(new CoverItem(b8, "Driving Home For Christmas"));
        songList.add(new CoverItem(b9, "Fairytale of New York"));
        songList.add(new CoverItem(b10, "Frosty The Snowman"));
        songList.add(new CoverItem(b11, "Go Tell it On The Mountains"));
        songList.add(new CoverItem(b12, "Happy Christmas (War Is Over)"));
        songList.add(new CoverItem(b13, "Have Your Self A Merry Little Christmas"));
        songList.add(new CoverItem(b14, "He Made A Way In A Manger"));
        songList.add(new CoverItem(b15, "How Great Thou Art"));
        songList.add(new CoverItem(b16, "I Believe in Father Christmas"));
        songList.add(new CoverItem(b17, "I Saw Mommy Kissing Santa Claus"));
        songList.add(new CoverItem(b18, "I'll Be Home For Christmas"));
        songList.add(new CoverItem(b19, "Jingle Bell Rock"));
        songList.add(new CoverItem(b20, "Jingle Bell"));
        songList.add(new CoverItem(b21, "Joy To The World"));
        songList.add(new CoverItem(b22, "Joyfull Joyfull We Adore Thee"));
        songList.add(new CoverItem(b23, "Let It Snow"));
        songList.add(new CoverItem(b24, "Little Saint Nick"));
        songList.add(new CoverItem(b25, "Mary's Boy Child"));
        songList.add(new CoverItem(b26, "Melodies Of Christmas"));
        songList.add(new CoverItem(b27, "Merry Christmas Everybody"));
        songList.add(new CoverItem(b28, "My Christmas Songs"));
        songList.add(new CoverItem(b29, "O Come All Ye Faithful"));
        songList.add(new CoverItem(b30, "O Holy Night"));
        songList.add(new CoverItem(b31, "O Little Town in Bethlehem"));
        songList.add(new CoverItem(b32, "Offering"));
        songList.add(new CoverItem(b33, "Pat A Pan"));
        songList.add(new CoverItem(b34, "Peace On Earth"));
        songList.add(new CoverItem(b35, "Rockin' Around The Christmas Tree"));
        songList.add(new CoverItem(b36, "Rudolph The Red Nosed Reindeer"));
        songList.add(new CoverItem(b37, "Santa Claus Is Coming To Town"));
        songList.add(new CoverItem(b38, "Silent Night"));
        songList.add(new CoverItem(b39, "The Christmas Song"));
        songList.add(new CoverItem(b40, "The First Noel"));
        songList.add(new CoverItem(b41, "We All Bow Down"));
        songList.add(new CoverItem(b42, "We Wish You A Merry Christmas"));
        songList.add(new CoverItem(b43, "What Child Is This"));
        songList.add(new CoverItem(b44, "White Christmas"));
        songList.add(new CoverItem(b45, "Winter Wonderland"));
        songList.add(new CoverItem(b46, "You Shine"));

        gridView = findViewById(R.id.gridview);
        aboutImage = findViewById(R.id.about_us);
        shareImage = findViewById(R.id.shareimg);
        photoAdapter = new GridPhotoAdapter(this, R.layout.gridphoto_item, songList);
        gridView.setAdapter(photoAdapter);
        // Both sizes are in pixels, because getDimensionPixelSize converts from the dimen
        // resource's units.
        photoSize = getResources().getDimensionPixelSize(R.dimen.photo_size);
        photoSpacing = getResources().getDimensionPixelSize(R.dimen.photo_spacing);
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener fires on every layout pass. A column count of 0 means the sizes
                // have not been worked out yet, so they are only computed once.
                if (photoAdapter.getColumnCount() == 0) {
                    // Integer division already truncates, so floor changes nothing. For example,
                    // width 1080 with size 300 and spacing 10 gives 1080 / 310 = 3 columns.
                    final int numColumns = (int) Math.floor(gridView.getWidth() / (photoSize + photoSpacing));
                    // Before the first real layout the width can be 0, which gives 0 columns.
                    // Skipping that case avoids dividing by zero on the next line and leaves the
                    // count at 0, so a later pass retries.
                    if (numColumns > 0) {
                        // Continuing the example: 1080 / 3 - 10 = 350 px, which is used as both
                        // the column width and the cell height so the cells come out square.
                        final int columnWidth = (gridView.getWidth() / numColumns) - photoSpacing;
                        photoAdapter.setColumnCount(numColumns);
                        photoAdapter.setCellHeight(columnWidth);
                    }
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override

            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {

                if (!interstitialAd.isLoaded()) {
                    loadInterstitialAd();
                }

                Intent intent = new Intent(getApplicationContext(), SongPlay_Activity.class);

                // SongPlay_Activity reads this "position" key, and it must match songList's index.
                intent.putExtra("position", pos);

                Log.e("position", "" + pos);

                startActivity(intent);

                // Alternates so the interstitial branch runs on every other tap only; the activity
                // launch above happens on every tap whatever the counter is.
                if (adCounter == 1) {


                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {

                        loadInterstitialAd();
                    }

                    adCounter =0;

                } else {
                    adCounter++;

                }
            }

        });

        aboutImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), About_Activity.class);
                startActivity(i);
            }
        });
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, "I Would Like to Share With You." +
                        "You Can Download This Application from PlayStore \n https://play.google.com/store/apps/details?id=" + getPackageName());
                i.setType("text/plain");
                startActivity(i);
            }
        });

    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is always intercepted here. Returning true keeps the activity open until the user
        // picks Yes in the dialog.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle(getString(R.string.app_name));
            builder.setIcon(R.drawable.app_icon);
            builder.setMessage("Are You Sure You Want To Quit?");
            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    finish();
                }
            });
            // The negative button is reused for rating, so the dialog has no plain cancel button;
            // dismissing it just leaves the user on this screen.
            builder.setNegativeButton("Rate App", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    final String appName = getPackageName();//  packagename of the app
                    // The market: scheme opens the store app. When no app can handle it, the web
                    // page is opened instead.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                    }


                }
            });
            builder.show();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item opens the ringtone permission flow rather than a settings screen.
        if (id == R.id.action_settings) {
            Intent iperm = new Intent(getApplicationContext(), Permission_Activity.class);
            startActivity(iperm);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
