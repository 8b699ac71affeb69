package com.dramevik.cl.araf.reprint.ui.viewmodel.splash;

import preferences.PreferencesStore;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;

import session.SessionStore;

import usecase.SensitiveDataUseCase;

import vc.j_2;

import repository.SplashRepository;

/**
 * Holds the splash screen's injected stores and one b0_2 holder for each kind of output: message,
 * state, retry, navigation, error and progress.
 */
public final class SplashViewModel extends ViewModel {

    public final SplashRepository repository;
    public final SensitiveDataUseCase sensitiveDataUseCase;
    public final PreferencesStore preferences;
    public final SessionStore session;

    public final b0_2 _message = new b0_2();


    public final b0_2 splashState = new b0_2();
    public final b0_2 retryEvent = new b0_2();
    public SplashViewModel(
            SplashRepository repository,
            SensitiveDataUseCase sensitiveDataUseCase,
            PreferencesStore preferences, SessionStore session
    ) {
        // Only sensitiveDataUseCase goes through j_2.n; the repository, preferences and session
        // are stored without that call.
        j_2.n(sensitiveDataUseCase, "sensitiveDataUseCase");
        this.repository = repository;
        this.sensitiveDataUseCase = sensitiveDataUseCase;
        this.preferences = preferences;
        this.session = session;

    }

    public final b0_2 navigationEvent = new b0_2();


    public final b0_2 errorEvent = new b0_2();



    public final b0_2 _progress = new b0_2();
 
}
