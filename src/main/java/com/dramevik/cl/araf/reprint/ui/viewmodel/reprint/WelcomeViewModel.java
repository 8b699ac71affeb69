package com.dramevik.cl.araf.reprint.ui.viewmodel.reprint;

import android.content.Context;

import androidx.appcompat.widget.m_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import appservices.AppService;

import cards.CardRepository;

import common.CommonUseCase;

import config.ConfigRepository;

import coroutinesupport.DispatcherHolder;
import coroutinesupport.TaskHandle;

import kotlincore.CoreFunctions;

import kotlinhelpers.CoroutineLaunchers;

import kotlinx.coroutines.internal.ContextScope;

import license.LicenseRepository;

import sensitivedata.SaveSensitiveDataUseCase;

import viewmodeljobs.FetchLicenseJob;

/**
 * Holds license, card and config collaborators, with separate LiveData for each stage of the
 * welcome flow.
 */
public final class WelcomeViewModel extends ViewModel {
    public final CommonUseCase licenseUseCase;
    public final LicenseRepository licenseRepository;
    public final CardRepository cardRepository;
    public final ConfigRepository configRepository;
    public final m_2 preferences;
    public final AppService logger;
    public final SaveSensitiveDataUseCase saveSensitiveDataUseCase;
    public final MutableLiveData licenseState = new MutableLiveData();
    public final MutableLiveData licenseErrorState = new MutableLiveData();
    public final MutableLiveData welcomeState = new MutableLiveData();
    public final MutableLiveData welcomeErrorState = new MutableLiveData();
    public final MutableLiveData progressState = new MutableLiveData();
    public final MutableLiveData navigationState = new MutableLiveData();
    public final MutableLiveData messageState = new MutableLiveData();
    public final ContextScope scope;
    public final MutableLiveData retryState;
    /**
     * Starts null and is assigned only outside this class.
     */
    public TaskHandle job;

    public WelcomeViewModel(
            CommonUseCase licenseUseCase,
            LicenseRepository licenseRepository,
            CardRepository cardRepository,
            ConfigRepository configRepository,
            m_2 preferences,
            AppService logger,
            SaveSensitiveDataUseCase saveSensitiveDataUseCase
    ) {
        super();
        // This scope runs on the background dispatcher and is separate from viewModelScope, which
        // fetchLicense uses.
        this.scope = CoroutineLaunchers.createScope(DispatcherHolder.BACKGROUND);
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
        // The job runs in viewModelScope, so it stops when the view model is cleared. It captures
        // context and id for its whole run.
        CoroutineLaunchers.launch(CoreFunctions.viewModelScope(this), null, new FetchLicenseJob(this, context, id, null), 3);
    }
}
