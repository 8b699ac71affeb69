/*
 * Asks the user for the camera permission. showPermissionDialog shows a yes/no dialog titled with
 * the given message: "Si" leads to requestCameraPermission and "No" starts EmisionActivity. The
 * request is sent with code 2. onRequestPermissionsResult compares incoming codes with
 * pendingRequestCode, which starts at that same value, before showing a toast that says whether
 * the permission was granted.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.EmisionActivity;

import app.resources.ids.MiscIds;

public class PermissionsNeeded extends AppCompatActivity {

    // Permission Request
    private final int settingsRequestCode = 124;
    private final int cameraRequestCode = 2;
    /**
     * Log lines from this class appear under EmisionActivity's simple name.
     */
    private final String tag = EmisionActivity.class.getSimpleName();
    /**
     * Has to equal the code passed to requestPermissions, or onRequestPermissionsResult ignores
     * the answer.
     */
    private int pendingRequestCode = cameraRequestCode;

    private void onGrantClick(Activity activity, DialogInterface dialog, int which) {
        requestCameraPermission(activity);
    }

    private void onDenyClick(Activity activity, DialogInterface dialog, int which) {
        // The Intent is built from the activity argument but started from this activity.
        startActivity(new Intent(activity, EmisionActivity.class));
    }

    public void requestCameraPermission(final Activity activity) {
            Log.w(tag, "Camera permission is not granted. Requesting permission");

            final String[] permissions = new String[]{Manifest.permission.CAMERA};

            // The request is made on this activity, not on the activity argument, so the answer
            // arrives at this class's onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissions, cameraRequestCode);
    }

    public void showPermissionDialog(final Activity activity, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, MiscIds.dialogTheme);
        builder.setTitle(message)
                .setMessage("¿Otorgar permisos?")
                .setPositiveButton("Si", (dialog, which) -> {
                    onGrantClick(activity, dialog, which);
                })
                .setNegativeButton("No", (dialog, which) -> {
                    onDenyClick(activity, dialog, which);
                });
        builder.create();
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode == pendingRequestCode) {
            // grantResults can be empty when the request is interrupted, so the length check comes
            // first. Only entry 0 is read because a single permission was requested.
            final boolean isPermissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            Toast.makeText(this, isPermissionGranted ? "Permission GRANTED" : "Permission DENIED",
                    Toast.LENGTH_SHORT).show();
        }
    }

}
