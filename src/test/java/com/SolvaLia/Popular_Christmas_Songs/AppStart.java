package com.SolvaLia.Popular_Christmas_Songs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The app's start under Robolectric, its host here (not a test): launches MainActivity as Android
 * does and saves a picture of its window to target/home.png. Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // setup() runs create, start, postCreate, resume and visible, in the same order Android
        // uses for a launched activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This runs the tasks posted to the main thread, so the picture shows the screen after
        // layout.
        ShadowLooper.idleMainLooper();
        View window = activity.getWindow().getDecorView();
        // The window must be laid out first: a width or height of 0 makes createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, which under mvn is the project root.
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("MainActivity started; its window is in target/home.png");
    }
}
