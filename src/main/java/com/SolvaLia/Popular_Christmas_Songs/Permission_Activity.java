package com.SolvaLia.Popular_Christmas_Songs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gate before the Ringtone screen. It asks for storage write permission and only moves on to
 * Ringtone once that is granted: right away, through the permission callback, or on return from
 * the app's settings page.
 */
public class Permission_Activity extends Activity {

    /**
     * Wait before opening Ringtone when permission is already held, so the toasts from onCreate
     * get a moment on screen.
     */
    private static int delayMillis = 500;
    private String logTag = "tag";

    private void showSettingsDialog(String message) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage(message).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:com.SolvaLia.Popular_Christmas_Songs"));
                startActivityForResult(intent, 1);
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        builder.show();
    }

    private void showDialog(String message,
                            DialogInterface.OnClickListener okListener) {

        // The same listener handles both buttons; the caller tells them apart through the "which"
        // argument.
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton("OK", okListener).setNegativeButton("Cancel", okListener)
                .create().show();
    }

    /**
     * Returns true only when the permission is already held. Otherwise it starts an asynchronous
     * request with code 1, whose answer arrives in onRequestPermissionsResult case 1, and returns
     * false.
     */
    private boolean checkStoragePermission() {
        int writeExternalStorage = ContextCompat
                .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<String> listpermissionsNeeded = new ArrayList<>();
        if (writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
            listpermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listpermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listpermissionsNeeded.toArray(new String[listpermissionsNeeded.size()]), 1);
            return false;
        }
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings.System.canWrite only exists from API 23, so older versions skip both toasts.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!Settings.System.canWrite(this)) {
                Toast.makeText(getApplicationContext(),
                        "Setting permission for Ringtone is not yet granted. Please enable the setting.", Toast.LENGTH_LONG)
                        .show();
            }
            if (Settings.System.canWrite(this)) {
                Toast.makeText(getApplicationContext(),
                        "Setting permission for Ringtone is granted. Please choose the intended ringtone.", Toast.LENGTH_LONG)
                        .show();
            }
        }
        // When the permission is missing, nothing more happens here; the flow continues in the
        // permission callback.
        if (checkStoragePermission()) {
            // Open the ringtone screen after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    //Create intent
                    Intent intent = new Intent(Permission_Activity.this, Ringtone.class);

                    //Start ringtone activity
                    startActivity(intent);

                    //Finish this activity so user cant go back to it
                    finish();

                }
            }, delayMillis);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the app's settings page: move on if the permission was granted there.
        if (checkStoragePermission()) {
            startActivity(new Intent(this, Ringtone.class));
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        Log.d(logTag, "Permission callback called-------");
        switch (requestCode) {
            case 1: {
                // The default is "granted", so if the result arrays leave out the storage
                // permission it is treated as granted.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with the storage permission
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        PackageManager.PERMISSION_GRANTED);
                // Fill with actual results from user
                if (grantResults.length > 0) {
                    // Relies on permissions and grantResults having the same length, which the
                    // platform delivers together.
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    // Check for the storage permission
                    if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        Log.d(logTag, "Ringtone and Notification permission are granted");
                        startActivity(new Intent(this, Ringtone.class));
                        finish();
                    } else {
                        Log.d(logTag, "Some permissions are not granted ask again ");
                        //permission is denied (this is the first time, when "never ask again" is not checked) so ask again explaining the usage of permission
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showDialog("Service Permissions are required for Ringtones", (dialog, which) -> {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // Asks again; the answer comes back through this same
                                        // callback, so the user can cycle between the prompt and
                                        // this dialog.
                                        checkStoragePermission();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        finish();
                                        break;
                                }
                            });
                        } //permission is denied (and never ask again is  checked)
                        else {
                            // Reached when the prompt can no longer be shown. From this point the
                            // permission can only be granted from the app's settings page.
                            showSettingsDialog("You need to give some mandatory permissions manually to continue. Do you want to go to app settings??");
                        }
                    }
                } else {
                    // The request was interrupted: treat it as cancelled.
                    finish();
                }
            }
        }
    }


}
