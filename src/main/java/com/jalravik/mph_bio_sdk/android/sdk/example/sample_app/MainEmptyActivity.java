/*
 * Works as a launch screen that checks whether this app version is allowed, then opens
 * EmisionActivity. onCreate creates the "web_view" session store, starts a Firebase Remote Config
 * fetch and clears the store. When the fetch completes, whether it succeeded or failed,
 * goToEmision runs 200 ms later. It reads the allowed-versions string for the production or
 * pre-production key and passes the result as the "version" extra.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import environment.EnvironmentUtils;

import storage.SessionStore;
import storage.WebClientImpl;

public class MainEmptyActivity extends androidx.appcompat.app.AppCompatActivity {

    private static final String TAG = MainEmptyActivity.class.getSimpleName();

    private SessionStore storage;
    private FirebaseRemoteConfig remoteConfig;
    private String versionName;
    private final String ppeEnvironment      = "ANDROID_PPE_2";
    private final String productionEnvironment  = "ANDROID_PRODUCCION_2";

    private void clearStorage() {
        storage.clear();
    }

    /**
     * On failure it still proceeds, and goToEmision then reads whatever values Remote Config
     * already has active or its defaults.
     */
    private void onConfigFetched(Task task) {
        if (task.isSuccessful()) {
            boolean updated = (Boolean) task.getResult();
            Log.d(TAG, "Config params updated: " + updated);
        } else {
            Log.d(TAG, "Fetch failed");
        }
        scheduleEmision(EnvironmentUtils.isProduction(MainEmptyActivity.this));
    }

    private void fetchRemoteConfig() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // A zero minimum interval means each launch goes to the server instead of reusing a cached
        // fetch.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build();
        this.remoteConfig.setConfigSettingsAsync(configSettings);
        // Bound to this activity, so the listener is not delivered once the activity has stopped.
        this.remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> onConfigFetched(task));
    }

    /**
     * Se presenta la primera Acitvity la que dependiendo si la version esta permitida le permite
     * acceder o no.
     */
    private void scheduleEmision(boolean isProduction) {
        new Handler().postDelayed(() -> goToEmision(isProduction), 200);
    }

    private void goToEmision(boolean isProduction) {
        String key = isProduction ? productionEnvironment : ppeEnvironment;
        String allowedVersions = remoteConfig.getString(key);
        // A plain substring test: with allowedVersions "2.1.0,2.2.0", versionName "2.1.0" passes
        // and "2.3.0" does not.
        boolean canAudit = allowedVersions.contains(versionName);
        Intent intent = new Intent(this, EmisionActivity.class);
        intent.putExtra("version", canAudit);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Finishing removes this screen from the back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_empty);

        this.storage =new WebClientImpl(this, "web_view");
        fetchRemoteConfig();
        // The fetch is asynchronous, so the store is cleared before onConfigFetched runs.
        clearStorage();
    }
}
