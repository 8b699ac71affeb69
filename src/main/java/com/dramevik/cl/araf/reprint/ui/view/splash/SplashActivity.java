/*
 * Splash screen that checks the app's own signing certificate when it is created and hands the
 * result to its view model. onCreate first inflates the layout and attaches observers to six of
 * the view model's LiveData. It then computes two values from the installed package: the hashCode
 * of the first signer, and the Base64 SHA fingerprint of the last certificate in the list it
 * walks. message then receives true only when both equal fixed values. startCountDown is a
 * separate entry point that replaces any running SplashTimer with a new one.
 */
package com.dramevik.cl.araf.reprint.ui.view.splash;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import base.BaseActivity;

import kotlin.collections.CollectionsKt;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.ui.viewmodel.splash.SplashViewModel;

import constants.AppTags;

import activitysupport.ActivityHelper;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Reflection;

import splashsupport.SplashObserver;
import splashsupport.SplashProducer;
import splashsupport.SplashTimer;

import kotlin.text.Charsets;

import viewmodelsupport.ExtrasProducer;

public final class SplashActivity extends BaseActivity {
    /**
     * The timer lasts one second, with ticks one second apart.
     */
    public final long countDownInterval = 1000;
    public final long millisInFuture = 1000;
    public final ViewModelLazy viewModelDelegate;
    /**
     * Null until startCountDown runs; it keeps the current timer so that a later call can cancel
     * it before creating a new one.
     */
    public SplashTimer countDownTimer;
    public static final int INITIAL_VALUE = 0;

    public SplashActivity() {
        super(1);

        SplashProducer ownerProducer = new SplashProducer(this, INITIAL_VALUE);
        // ViewModelLazy takes the store producer second and the factory producer third. So
        // SplashProducer with selector 1 supplies the store, and ownerProducer (selector 0)
        // supplies the factory. The view model is created on the first getValue.
        viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SplashViewModel.class), new SplashProducer(this, 1), ownerProducer, new ExtrasProducer(null, 9, this));
    }

    /**
     * ViewModelLazy caches the instance after the first call, so every call here returns the same
     * view model.
     */
    public final SplashViewModel getViewModel() {
        return (SplashViewModel) viewModelDelegate.getValue();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The view is inflated with no parent, and the cast below requires the layout's root to be
        // a ConstraintLayout; any other root throws ClassCastException.
        View view = inflater.inflate(R.layout.activity_splash, null, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        setContentView((ConstraintLayout) view);

        String tag = AppTags.TAG;
        ActivityHelper.prepare(this);
        // All observers are attached before message.setValue gets the check result at the end of
        // onCreate.
        getViewModel().message.observe(this, new SplashObserver(this, 2));
        getViewModel().retryEvent.observe(this, new SplashObserver(this, 0));
        getViewModel().splashState.observe(this, new SplashObserver(this, 3));
        getViewModel().navigationEvent.observe(this, new SplashObserver(this, 1));
        getViewModel().progress.observe(this, new SplashObserver(this, 5));
        getViewModel().errorEvent.observe(this, new SplashObserver(this, 4));

        // The model is captured here but written only at the end, after both signature values are
        // computed on the main thread.
        SplashViewModel model = getViewModel();
        Context applicationContext = getApplicationContext();

        // Hash code of the first signing certificate
        int signatureHash;
        try {
            String packageName = applicationContext.getPackageName();
            Signature signature;
            // API 33 and later read the signer from signingInfo. Older versions use flag 64, which
            // is PackageManager.GET_SIGNATURES, and read the deprecated signatures array.
            if (Build.VERSION.SDK_INT >= 33) {
                Signature[] apkContentsSigners = applicationContext.getPackageManager()
                        .getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.getApkContentsSigners();
                signature = apkContentsSigners[0];
            } else {
                Signature[] signatures = applicationContext.getPackageManager().getPackageInfo(packageName, 64).signatures;
                signature = signatures[0];
            }
            // Only NameNotFoundException is caught in this block, so a failure of any other kind
            // ends onCreate with that exception.
            signatureHash = signature.hashCode();
        } catch (PackageManager.NameNotFoundException e) {
            Log.i("Signature Code", e.toString());
            // With 0 the hash comparison at the end cannot hold, so the result is false.
            signatureHash = 0;
        }

        // Base64 SHA fingerprints of the signing certificates
        PackageManager packageManager = applicationContext.getPackageManager();
        Iterable iterable;
        try {
            ArrayList<String> fingerprints;
            if (Build.VERSION.SDK_INT >= 33) {
                SigningInfo signingInfo = packageManager.getPackageInfo(applicationContext.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
                // With several signers every APK signer is hashed. Otherwise the signing
                // certificate history is used, which can hold more than one certificate when the
                // key was rotated.
                if (signingInfo.hasMultipleSigners()) {
                    Signature[] apkContentsSigners = signingInfo.getApkContentsSigners();
                    fingerprints = new ArrayList<>(apkContentsSigners.length);
                    iterable = fingerprints;
                    for (Signature signature : apkContentsSigners) {
                        // "SHA" resolves to SHA-1. The digest of the certificate bytes is
                        // Base64-encoded with flag 0 (Base64.DEFAULT) and turned into text as
                        // UTF-8.
                        MessageDigest digest = MessageDigest.getInstance("SHA");
                        digest.update(signature.toByteArray());
                        byte[] encoded = Base64.encode(digest.digest(), 0);
                        fingerprints.add(new String(encoded, Charsets.UTF_8));
                    }
                } else {
                    Signature[] signingCertificateHistory = signingInfo.getSigningCertificateHistory();
                    fingerprints = new ArrayList<>(signingCertificateHistory.length);
                    iterable = fingerprints;
                    for (Signature signature : signingCertificateHistory) {
                        MessageDigest digest = MessageDigest.getInstance("SHA");
                        digest.update(signature.toByteArray());
                        byte[] encoded = Base64.encode(digest.digest(), 0);
                        fingerprints.add(new String(encoded, Charsets.UTF_8));
                    }
                }
            } else {
                Signature[] signatures = packageManager.getPackageInfo(applicationContext.getPackageName(), 64).signatures;
                fingerprints = new ArrayList<>(signatures.length);
                iterable = fingerprints;
                for (Signature signature : signatures) {
                    MessageDigest digest = MessageDigest.getInstance("SHA");
                    digest.update(signature.toByteArray());
                    byte[] encoded = Base64.encode(digest.digest(), 0);
                    fingerprints.add(new String(encoded, Charsets.UTF_8));
                }
            }
        } catch (Exception e) {
            Log.i("Signature Base", e.toString());
            iterable = EmptyList.INSTANCE;
        }

        // The loop keeps only the last fingerprint. For example, with two signers, the second
        // signer's fingerprint is the one compared.
        ArrayList mapped = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        String fingerprint = "";
        while (iterator.hasNext()) {
            fingerprint = (String) iterator.next();
            mapped.add(Unit.INSTANCE);
        }
        Log.i("Signature", "Code: " + signatureHash);
        Log.i("Signature", "Base: " + fingerprint);
        // The app is genuine only when both the fingerprint and the hash match
        Boolean valid = "ceXm35Y+U7OkCPYPz0hKsaXfiuM=".equals(fingerprint) && signatureHash == 383979885;
        // setValue runs on the main thread and reaches the observers attached above right away
        // while the activity is active.
        model.message.setValue(valid);
    }

    /**
     * Cancelling the old timer first means that calling this twice restarts the one-second
     * countdown instead of running two timers.
     */
    public final void startCountDown() {
        CountDownTimer cd = countDownTimer;
        if (cd != null) {
            cd.cancel();
            countDownTimer = null;
        }

        // The timer gets this activity; what happens on each tick and at the finish is defined in
        // SplashTimer.
        countDownTimer = new SplashTimer(this, millisInFuture, countDownInterval);
        cd = countDownTimer;
        cd.start();
    }
}
