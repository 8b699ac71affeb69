/*
 * Holds the repositories, stores and LiveData for the welcome screen. Its one operation,
 * fetchLicense, launches a FetchLicenseJob in viewModelScope. The job is given this view model
 * along with the context and id, and the work of fetching the license is defined in
 * FetchLicenseJob.
 */
package com.dramevik.cl.araf.reprint.ui.viewmodel.reprint;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import appservices.AppService;

import cards.CardRepository;

import common.CommonUseCase;

import config.ConfigRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import license.LicenseRepository;

import preferences.PreferencesStore;

import sensitivedata.SaveSensitiveDataUseCase;

import viewmodeljobs.FetchLicenseJob;

public final class WelcomeViewModel extends ViewModel {
    public final CommonUseCase licenseUseCase;
    public final LicenseRepository licenseRepository;
    public final CardRepository cardRepository;
    public final ConfigRepository configRepository;
    public final PreferencesStore preferences;
    public final AppService logger;
    public final SaveSensitiveDataUseCase saveSensitiveDataUseCase;
    public final MutableLiveData licenseState = new MutableLiveData();
    public final MutableLiveData licenseErrorState = new MutableLiveData();
    public final MutableLiveData welcomeState = new MutableLiveData();
    public final MutableLiveData welcomeErrorState = new MutableLiveData();
    public final MutableLiveData progressState = new MutableLiveData();
    public final MutableLiveData navigationState = new MutableLiveData();
    public final MutableLiveData messageState = new MutableLiveData();
    /**
     * Created in the constructor on Dispatchers.Default with its own Job. It is separate from
     * viewModelScope, so clearing the view model does not cancel it.
     */
    public final CoroutineScope scope;
    public final MutableLiveData retryState;
    public Job runningJob;

    public WelcomeViewModel(
            CommonUseCase licenseUseCase,
            LicenseRepository licenseRepository,
            CardRepository cardRepository,
            ConfigRepository configRepository,
            PreferencesStore preferences,
            AppService logger,
            SaveSensitiveDataUseCase saveSensitiveDataUseCase
    ) {
        super();
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault());
        this.retryState = new MutableLiveData();

        this.licenseUseCase = licenseUseCase;
        this.licenseRepository = licenseRepository;
        this.cardRepository = cardRepository;
        this.configRepository = configRepository;
        this.preferences = preferences;
        this.logger = logger;
        this.saveSensitiveDataUseCase = saveSensitiveDataUseCase;
    }

    public final void fetchLicense(Context context, String id) {
        // EmptyCoroutineContext adds nothing, so the job runs on viewModelScope's main dispatcher
        // and is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new FetchLicenseJob(this, context, id, null));
    }
}
