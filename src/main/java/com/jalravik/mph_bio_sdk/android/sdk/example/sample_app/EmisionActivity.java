/*
 * Main screen that checks the device, sets the display mode, asks for permissions and runs license
 * activation. On creation it shows a loading dialog, starts a CryptoSession with this activity as
 * listener, wires the buttons and either handles the "isOnline" extra or downloads configuration
 * when no saved state exists. Each start or retry touch takes the activation result from the SDK
 * engine, hands it to LicenseRequestTask, stores the Base64 license in WebClientImpl.validator and
 * starts a RegistrationTask. The callbacks onSuccess, showMessage, onFinished and onComplete then
 * close dialogs, show results or open the requirements screen. captureMode, set by which control
 * was pressed, decides which requirements activity onComplete opens.
 */
package com.jalravik.mph_bio_sdk.android.sdk.example.sample_app;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import display.DisplayConfig;
import display.DisplayModePrefs;

import com.jalravik.mph_bio_sdk.android.sdk.example.sample_app.Utils.GlobalVariables;

import security.DeviceGuard;

import errors.LicenceStoreException;

import device.DeviceCheck;

import result.ActivationResult;

import sdk.SdkEngine;

import unnamed.FaceEngine;

import java.util.Arrays;

import app.resources.ids.AttrIds;
import app.resources.ids.DrawableIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.StringIds;

import app.license3.AuthCallback;
import app.license3.CryptoSession;
import app.license3.LicenseRequestTask;
import app.license3.RegistrationTask;
import app.license3.SessionListener;

import app.ui2.DeviceInfoCollector;
import app.ui2.DialogHelper;
import app.ui2.FeatureFlags;
import app.ui2.ProgressActivity;
import app.ui2.ToastHelper;

import storage.SessionStore;
import storage.WebClientImpl;

/**
 * Implements AuthCallback and SessionListener because it passes itself as the listener to
 * CryptoSession and RegistrationTask, which report back through onSuccess, onComplete, onFinished
 * and showMessage.
 */
public class EmisionActivity extends AppCompatActivity implements AuthCallback, SessionListener {

    private Toolbar toolbar;
    /**
     * Static, so it is shared by every instance; it is reassigned on each activation attempt and
     * stays at its previous value, possibly null, if FaceEngine.getInstance throws in initViews.
     */
    private static SdkEngine sdkEngine;
    private static final String TAG = "EmisionActivity";
    /**
     * Holds the saved-state bundle from the latest onCreate; null means a fresh start, and only
     * then are a license download or configuration download triggered.
     */
    private static Bundle hButtonS;
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private int permissionRequestCode = 333;
    private BroadcastReceiver broadcastReceiver;
    private String versionName;
    private SessionStore webStorage;
    /**
     * Progress dialog for a single request; it is replaced on each start or retry touch and on
     * each download, and dismissed by the result callbacks.
     */
    private ProgressDialog progressDialog;
    /**
     * Shown in initialize while the CryptoSession runs; closed by onFinished or by
     * showServerErrorDialog.
     */
    private ProgressDialog loadingDialog;
    private Button startButton;
    protected TextView statusText;
    private final int fixedCode = 124;
    private Button permissionButton;
    private Button retryButton;
    private LinearLayout permissionWarn;
    /**
     * Makes the offline license check and its warning run at most once per instance.
     */
    private boolean offlineWarned = false;
    /**
     * True after the start controls (onStartButtonTouch) and false after startButton or
     * retryButton; onComplete uses it to choose RequirementsCodActActivity or
     * RequirementsActivity.
     */
    private boolean captureMode = false;
    
    private void showSuccessDialogOnUiThread() {
        runOnUiThread(this::showSuccessDialog);
    }
    private void downloadConfigIfMissing() {
        // For example, after a rotation the bundle is non-null and no new download starts; on a
        // first launch it is null and requestLicenseDownload runs.
        if (hButtonS == null) {
            requestLicenseDownload();
        }
    }
    
    private void configureDisplayMode() {
        boolean displayMode = DisplayModePrefs.isEnabled(this);
        DisplayConfig config = DisplayConfig.getInstance();
        // The two flags are always set opposite to each other: enabled gives flagOne=false and
        // flagTwo=true, disabled gives the reverse; both prefs then get the same stored value.
        if (displayMode) {
            config.setFlagOne(false);
            config.setFlagTwo(true);
        } else {
            config.setFlagOne(true);
            config.setFlagTwo(false);
        }
        DisplayModePrefs.applyPrimary(displayMode);
        DisplayModePrefs.applySecondary(displayMode);
    }
    
    static ProgressDialog getProgressDialog(EmisionActivity emisionActivity) {
        return emisionActivity.progressDialog;
    }
    private void requestAppPermissions() {
        // From API 33 READ_MEDIA_IMAGES takes the place of the two external storage permissions;
        // CAMERA and CALL_PHONE are requested on every version.
        if (Build.VERSION.SDK_INT >= 33) {
            ActivityCompat.requestPermissions(this, new String[]{
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.CAMERA",
                    "android.permission.CALL_PHONE"
            }, this.permissionRequestCode);
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA",
                "android.permission.CALL_PHONE"
        }, this.permissionRequestCode);
    }
    private void clearWebStorage() {
        this.webStorage.clear();
    }
    private void initViews() {
        TextView textView = (TextView) findViewById(DrawableIds.statusText);
        this.statusText = textView;
        // The status label always starts as "INACTIVE" when the views are built.
        textView.setText("INACTIVE");
        try {
            // A failure is ignored here, so sdkEngine keeps whatever value it already had.
            sdkEngine = FaceEngine.getInstance(getApplicationContext());
        } catch (Exception ignored) {
        }
        Animation animation = AnimationUtils.loadAnimation(this, AttrIds.buttonPress);
        this.toolbar = (Toolbar) findViewById(DrawableIds.toolbar);
        this.permissionButton = (Button) findViewById(DrawableIds.permissionButton);
        this.permissionWarn = (LinearLayout) findViewById(DrawableIds.permissionWarning);
        try {
            // If the lookup fails versionName stays null and is still passed to RegistrationTask.
            this.versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        new DeviceInfoCollector().collectDeviceInfo(this);
        // Permissions are requested on every creation; the answer shows or hides permissionWarn.
        requestAppPermissions();
        this.permissionButton.setOnClickListener(this::onPermissionButtonClick);
        this.startButton = (Button) findViewById(DrawableIds.startButton);
        DeviceCheck deviceCheck = new DeviceCheck();
        // startButton gets its handler only when the device is unsupported or the feature flag is
        // off, and retryButton only when the device is unsupported; otherwise this method attaches
        // no touch handler to them.
        if (!deviceCheck.isSupported() || !FeatureFlags.isFeatureEnabled()) {
            this.startButton.setOnTouchListener((view, event) -> onStartLicenseTouch(animation, view, event));
        }
        this.retryButton = (Button) findViewById(DrawableIds.retryButton);
        if (!deviceCheck.isSupported()) {
            this.retryButton.setOnTouchListener((view, event) -> onRetryButtonTouch(animation, view, event));
        }
        // Each start control gets its own listener with its own animation instance from
        // createScaleTouchListener.
        findViewById(DrawableIds.startControl).setOnTouchListener(createScaleTouchListener());
        findViewById(DrawableIds.startControlSecondary).setOnTouchListener(createScaleTouchListener());
        this.toolbar.setVisibility(View.INVISIBLE);
    }
    private void initialize() {
        // webStorage must exist before clearWebStorage runs below, and onComplete later reads the
        // "Hash" entry from it.
        this.webStorage = new WebClientImpl(this, "web_view");
        this.loadingDialog = ProgressActivity.showProgressDialog(this, getResources().getString(StringIds.loadingMessage));
        // The activity is passed three times, as context and as both callback types.
        new CryptoSession().start(this, this, this);
        initViews();
        clearWebStorage();
        // A "finish" extra relaunches a fresh instance without that extra and closes this one, so
        // the online handling below is skipped.
        if (getIntent().getBooleanExtra("finish", false)) {
            startActivity(new Intent(this, EmisionActivity.class));
            finish();
            return;
        }
        Intent intent = getIntent();
        // With an "isOnline" extra the network state decides what happens; without it a download
        // starts only on a fresh start.
        if (intent.hasExtra("isOnline")) {
            handleOnlineState(intent.getBooleanExtra("isOnline", false));
        } else {
            downloadConfigIfMissing();
        }
        // The "version" extra defaults to true, so the blocking dialog appears only when it is
        // explicitly false.
        if (!getIntent().getBooleanExtra("version", true)) {
            DialogHelper.showBlockingDialog(this);
        }
    }
    /**
     * On press (action 0) the view is animated and scaled to 1.2; on release (action 1) it is
     * reset and activation starts through the static sdkEngine. RegistrationTask gets true here
     * and captureMode becomes true. Returning false leaves the event unconsumed.
     */
    private boolean onStartButtonTouch(Animation animation, View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != 0) {
            if (action == 1) {
                view.clearAnimation();
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                try {
                    ActivationResult activate = sdkEngine.getActivationResult(getApplicationContext());
                    new LicenseRequestTask().onResult(activate, this);
                    unregisterStatusReceiver();
                    this.progressDialog = ProgressActivity.showProgressDialog(this, "Por favor espere...");
                    // The license bytes are stored as Base64 without line breaks, the same
                    // encoding onComplete later puts in the intent.
                    WebClientImpl.validator.storeLicense(android.util.Base64.encodeToString(activate.getLicense(), android.util.Base64.NO_WRAP));
                    new RegistrationTask().start(this, this, true, this.versionName);
                    this.captureMode = true;
                } catch (LicenceStoreException licenceStoreException) {
                    // Only the "No License available" message produces a toast; any other
                    // LicenceStoreException ends the touch silently.
                    if (licenceStoreException.getMessage().equals("No License available")) {
                        ToastHelper.showToast(this, "Licencia no disponible, conéctese a internet", 1);
                    }
                }
            }
        } else {
            view.startAnimation(animation);
            view.setScaleX(1.2f);
            view.setScaleY(1.2f);
        }
        return false;
    }
    private void onPermissionButtonClick(View view) {
        requestAppPermissions();
    }
    /**
     * Same flow as onStartButtonTouch, but it refuses to start while the permission warning is
     * visible, fetches a fresh engine instance, passes false to RegistrationTask, sets captureMode
     * to false and also logs any other exception.
     */
    private boolean onStartLicenseTouch(Animation animation, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != 0) {
            if (motionEvent.getAction() != 1) {
                return false;
            }
            view.clearAnimation();
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            if (this.permissionWarn.isShown()) {
                Toast.makeText(this, "Debe otorgar permisos para poder continuar", 0).show();
            } else {
                try {
                    SdkEngine config = FaceEngine.getInstance(getApplicationContext());
                    sdkEngine = config;
                    ActivationResult activate = config.getActivationResult(getApplicationContext());
                    new LicenseRequestTask().onResult(activate, this);
                    unregisterStatusReceiver();
                    this.captureMode = false;
                    this.progressDialog = ProgressActivity.showProgressDialog(this, "Por favor espere...");
                    WebClientImpl.validator.storeLicense(android.util.Base64.encodeToString(activate.getLicense(), android.util.Base64.NO_WRAP));
                    new RegistrationTask().start(this, this, false, this.versionName);
                } catch (LicenceStoreException licenceStoreException) {
                    if (licenceStoreException.getMessage().equals("No License available")) {
                        ToastHelper.showToast(this, "Licencia no disponible, conéctese a internet", 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            view.startAnimation(animation);
            view.setScaleX(1.2f);
            view.setScaleY(1.2f);
        }
        return false;
    }
    /**
     * Same steps as onStartLicenseTouch, except that only LicenceStoreException is caught.
     */
    private boolean onRetryButtonTouch(Animation animation, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != 0) {
            if (motionEvent.getAction() != 1) {
                return false;
            }
            view.clearAnimation();
            view.setScaleX(1.0f);
            view.setScaleY(1.0f);
            if (this.permissionWarn.isShown()) {
                Toast.makeText(this, "Debe otorgar permisos para poder continuar", 0).show();
            } else {
                try {
                    SdkEngine config = FaceEngine.getInstance(getApplicationContext());
                    sdkEngine = config;
                    ActivationResult activate = config.getActivationResult(getApplicationContext());
                    new LicenseRequestTask().onResult(activate, this);
                    unregisterStatusReceiver();
                    this.captureMode = false;
                    this.progressDialog = ProgressActivity.showProgressDialog(this, "Por favor espere...");
                    WebClientImpl.validator.storeLicense(android.util.Base64.encodeToString(activate.getLicense(), android.util.Base64.NO_WRAP));
                    new RegistrationTask().start(this, this, false, this.versionName);
                } catch (LicenceStoreException licenceStoreException) {
                    if (licenceStoreException.getMessage().equals("No License available")) {
                        ToastHelper.showToast(this, "Licencia no disponible, conéctese a internet", 1);
                    }
                }
            }
        } else {
            view.startAnimation(animation);
            view.setScaleX(1.2f);
            view.setScaleY(1.2f);
        }
        return false;
    }
    /**
     * Shows the given text under a fixed title and then closes the request dialog and, if it is
     * still visible, the loading dialog.
     */
    private void showServerErrorDialog(String str) {
        DialogHelper.showMessageDialog("No se puede acceder al servidor!", str, this);
        this.progressDialog.dismiss();
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }
    private void showServerErrorOnUiThread(final String str) {
        runOnUiThread(() -> showServerErrorDialog(str));
    }
    private void dismissProgress() {
        this.progressDialog.dismiss();
    }
    private void dismissProgressOnUiThread() {
        runOnUiThread(this::dismissProgress);
    }
    private void showFailureDialog() {
        DialogHelper.showStatusDialog(getString(StringIds.failureTitle),getString(StringIds.failureMessage), this, Boolean.FALSE, Boolean.TRUE);
        this.progressDialog.dismiss();
    }
    private void showFailureDialogOnUiThread() {
        runOnUiThread(this::showFailureDialog);
    }
    private void showSuccessDialog() {
        DialogHelper.showStatusDialog(getString(StringIds.successTitle),getString(StringIds.successMessage), this, Boolean.FALSE, Boolean.TRUE);
        this.progressDialog.dismiss();
    }
    protected void unregisterStatusReceiver() {
        try {
            // An IllegalArgumentException, as Android throws for a receiver that is not
            // registered, is logged and ignored so onDestroy and the touch handlers can call this
            // every time.
            unregisterReceiver(this.broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void showMessage(String str, int i) {
        // The message reaches the UI thread through a new thread and then runOnUiThread; the int
        // argument is not used.
        new Thread(() -> showServerErrorOnUiThread(str)).start();
    }
    @Override
    public void finish() {
        super.finish();
        // Every finish, including the relaunch and the DeviceGuard exit, uses these transition
        // animations.
        overridePendingTransition(AttrIds.finishEnter, AttrIds.finishExit);
    }
    @Override
    public void onSuccess() {
        // The progress dialog is closed first, then the status code in WebClientImpl.validator
        // picks the next step: "121" only dismisses, "122" shows the failure dialog, "813" the
        // success dialog, and any other code does nothing more.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        WebClientImpl.ValidationResult validationResult = WebClientImpl.validator;
        if ("121".equals(validationResult.getStatusCode())) {
            new Thread(this::dismissProgressOnUiThread).start();
        } else if ("122".equals(validationResult.getStatusCode())) {
            new Thread(this::showFailureDialogOnUiThread).start();
        } else if ("813".equals(validationResult.getStatusCode())) {
            new Thread(this::showSuccessDialogOnUiThread).start();
        }
    }
    public View.OnTouchListener createScaleTouchListener() {
        // Loads a new animation on each call, so the two start controls never share one.
        Animation scaleAnimation = AnimationUtils.loadAnimation(this, AttrIds.buttonPress);
        return (view, event) -> onStartButtonTouch(scaleAnimation, view, event);
    }
    @Override
    public void onDecision(Boolean bool) {
    }
    /**
     * The hash is saved to preferences before the requirements screen starts. Any failure is logged,
     * and is shown in a tester dialog only when "show_error" is enabled. This activity stays open.
     */
    @Override
    public void onComplete() {
        try {
            SharedPreferences.Editor edit = getSharedPreferences(getString(StringIds.sessionPrefsName), 0).edit();
            // The hash stored in preferences is read from webStorage, which must already hold a
            // "Hash" entry.
            edit.putString(getString(StringIds.hashKey), this.webStorage.get("Hash"));
            edit.apply();
            Log.d(TAG, "recibiendo datos del servidor EXITO");
            ActivationResult activate = sdkEngine.getActivationResult(getApplicationContext());
            new LicenseRequestTask().onResult(activate, this);
            unregisterStatusReceiver();
            // For example, after the start controls captureMode is true and
            // RequirementsCodActActivity opens; after startButton or retry it is false and
            // RequirementsActivity opens.
            Intent intent = new Intent(this, this.captureMode ? RequirementsCodActActivity.class : RequirementsActivity.class);
            intent.putExtra("licenseDramevik", android.util.Base64.encodeToString(activate.getLicense(), android.util.Base64.NO_WRAP));
            intent.putExtra("hash", this.webStorage.get("Hash"));
            startActivity(intent);
        } catch (Exception e) {
            if (GlobalVariables.getMetaDataBoolean(this, "show_error")) {
                DialogHelper.showTesterErrorDialog("Localización del error: " + TAG + " \n Error: " + e.getMessage() + " \n Traza: " + Arrays.toString(e.getStackTrace()), this);
            }
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * If a stored activation result is available it only goes to LicenseRequestTask.onResult. On
     * "No License available" it blocks touches, shows a progress dialog and runs
     * LicenseRequestTask with this activity to fetch it; other license errors are ignored.
     */
    public void requestLicenseDownload() {
        try {
            SdkEngine config = FaceEngine.getInstance(getApplicationContext());
            sdkEngine = config;
            ActivationResult activate = config.getActivationResult(getApplicationContext());
            new LicenseRequestTask().onResult(activate, this);
        } catch (LicenceStoreException licenceStoreException) {
            if (licenceStoreException.getMessage().equals("No License available")) {
                ToastHelper.showToast(this, "Validando licencia...", 1);
                try {
                    // Block touches while the configuration is downloaded
                    getWindow().setFlags(16, 16);
                    this.progressDialog = ProgressActivity.showProgressDialog(this, "Descargando configuración...");
                    new LicenseRequestTask().execute(new Activity[]{this});
                } catch (Exception e) {
                    if (GlobalVariables.getMetaDataBoolean(this, "show_error")) {
                        DialogHelper.showTesterErrorDialog("Localización del error: " + TAG + " \n Error: " + e.getMessage() + " \n Traza: " + Arrays.toString(e.getStackTrace()), this);
                    }
                    Log.d(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Unlike requestLicenseDownload it always downloads; a progress dialog still showing is closed
     * first and its touch flag cleared, so two dialogs are never stacked.
     */
    protected void downloadConfiguration() {
        ToastHelper.showToast(this, "Validando licencia...", 1);
        try {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                hideProgressAndClearFlags();
            }
            // Block touches while the configuration is downloaded
            getWindow().setFlags(16, 16);
            this.progressDialog = ProgressActivity.showProgressDialog(this, "Descargando configuración...");
            new LicenseRequestTask().execute(new Activity[]{this});
        } catch (Exception e) {
            if (GlobalVariables.getMetaDataBoolean(this, "show_error")) {
                DialogHelper.showTesterErrorDialog("Localización del error: " + TAG + " \n Error: " + e.getMessage() + " \n Traza: " + Arrays.toString(e.getStackTrace()), this);
            }
            Log.d(TAG, e.getMessage());
        }
    }
    @Override
    public void onFinished() {
        // Called when the session ends; closes only the loading dialog from initialize.
        if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }
    public void resetConfigFlagAsync() {
        // The work hops through a new thread back to the UI thread, where it re-enables touches,
        // closes the download dialog and saves the clear-cache key as false in the config
        // preferences.
        new Thread(new Runnable() {
            public void run() {
                EmisionActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        EmisionActivity.this.getWindow().clearFlags(16);
                        EmisionActivity.getProgressDialog(EmisionActivity.this).dismiss();
                        EmisionActivity emisionActivity = EmisionActivity.this;
                        emisionActivity.getSharedPreferences(emisionActivity.getString(StringIds.configPrefsName), 0).edit().putBoolean(EmisionActivity.this.getString(StringIds.clearCacheKey), false).apply();
                    }
                });
            }
        }).start();
    }

    public void hideProgressAndClearFlags() {
        // Undoes the touch blocking set before a download and closes the progress dialog.
        getWindow().clearFlags(16);
        this.progressDialog.dismiss();
    }

    public void handleOnlineState(boolean z) {
        // Online: configuration is downloaded only on a fresh start. Offline: the stored license
        // is checked once; without a license a warning dialog appears, so a second offline call
        // does nothing.
        if (z) {
            if (hButtonS == null) {
                downloadConfiguration();
            }
        } else if (!this.offlineWarned) {
            this.offlineWarned = true;
            try {
                SdkEngine config = FaceEngine.getInstance(getApplicationContext());
                sdkEngine = config;
                new LicenseRequestTask().onResult(config.getActivationResult(getApplicationContext()), this);
            } catch (LicenceStoreException licenceStoreException) {
                if (licenceStoreException.getMessage().equals("No License available")) {
                    DialogHelper.showSimpleDialog("Advertencia!", "Se requiere que este dispositivo este conectado a internet para su correcto funcionamiento.", this);
                }
            }
        }
    }
    // Sends the app to the home screen instead of going back
    @Override
    public void onBackPressed() {
        // The HOME intent puts the launcher in front while this activity stays in its task.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(268435456);
        startActivity(intent);
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Saved before the device check, so the static bundle always reflects the latest creation.
        hButtonS = bundle;
        setContentView(LayoutIds.activityEmision);
        // A compromised device closes the screen before any display setup, dialogs or network work
        // start.
        if (new DeviceGuard(this).isCompromised()) {
            finish();
            return;
        }
        configureDisplayMode();
        initialize();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterStatusReceiver();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == this.permissionRequestCode) {
            // The warning is hidden first and shown again if any result is not 0 (granted); for
            // example results {0, -1, 0} leave it visible.
            this.permissionWarn.setVisibility(View.INVISIBLE);
            for (int i2 : iArr) {
                if (i2 != 0) {
                    this.permissionWarn.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getSharedPreferences(getString(StringIds.cachePrefsName), 0);
        // The key defaults to true, so the first resume with no stored value clears the cache once
        // and sets it to false; later resumes skip this until the key is true again.
        if (sharedPreferences.getBoolean(getString(StringIds.clearCacheKey), true)) {
            sharedPreferences.edit().putBoolean(getString(StringIds.clearCacheKey), false).apply();
            GlobalVariables.clearCache(this);
            Log.d(TAG, "Borrando chache...");
        }
    }
}
