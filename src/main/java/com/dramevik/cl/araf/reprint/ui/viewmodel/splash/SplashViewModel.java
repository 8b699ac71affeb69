package com.dramevik.cl.araf.reprint.ui.viewmodel.splash;

import preferences.PreferencesStore;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import session.SessionStore;

import usecase.SensitiveDataUseCase;

import kotlin.jvm.internal.Intrinsics;

import repository.SplashRepository;

/**
 * Holds the splash screen's injected stores and one live-data holder for each kind of output: message,
 * state, retry, navigation, error and progress.
 */
public final class SplashViewModel extends ViewModel {

    public final SplashRepository repository;
    public final SensitiveDataUseCase sensitiveDataUseCase;
    public final PreferencesStore preferences;
    public final SessionStore session;

    public final MutableLiveData message = new MutableLiveData();


    public final MutableLiveData splashState = new MutableLiveData();
    public final MutableLiveData retryEvent = new MutableLiveData();
    public SplashViewModel(
            SplashRepository repository,
            SensitiveDataUseCase sensitiveDataUseCase,
            PreferencesStore preferences, SessionStore session
    ) {
        // Only sensitiveDataUseCase is checked for null; the repository, preferences and session
        // are stored without that call.
        Intrinsics.checkNotNullParameter(sensitiveDataUseCase, "sensitiveDataUseCase");
        this.repository = repository;
        this.sensitiveDataUseCase = sensitiveDataUseCase;
        this.preferences = preferences;
        this.session = session;

    }

    public final MutableLiveData navigationEvent = new MutableLiveData();


    public final MutableLiveData errorEvent = new MutableLiveData();



    public final MutableLiveData progress = new MutableLiveData();
 
}
