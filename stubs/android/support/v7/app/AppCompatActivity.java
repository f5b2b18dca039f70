package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity, which no registry here serves. The app
 * uses nothing of it beyond the framework Activity, which does all the work.
 */
public class AppCompatActivity extends Activity {
}
