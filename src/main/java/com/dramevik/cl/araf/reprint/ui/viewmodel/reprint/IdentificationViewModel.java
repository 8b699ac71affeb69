package com.dramevik.cl.araf.reprint.ui.viewmodel.reprint;

import androidx.activity.result.i_2;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import gatewaysupport.Gateway;

import identification.IdentificationUseCase;

import identitydata.IdentityRepository;

import providers.DataProvider;

import sensitivedata.SaveSensitiveDataUseCase;

/**
 * Holds the collaborators for identification. Identity, document and face each have their own
 * state and error fields, plus clearState.
 */
public final class IdentificationViewModel extends ViewModel {
    public final i_2 registry;
    public final IdentityRepository repository;
    public final IdentificationUseCase useCase;
    public final Gateway gateway;
    public final DataProvider provider;
    public final SaveSensitiveDataUseCase saveSensitiveDataUseCase;
    public final MutableLiveData identityState = new MutableLiveData();
    public final MutableLiveData identityErrorState = new MutableLiveData();
    public final MutableLiveData documentState = new MutableLiveData();
    public final MutableLiveData documentErrorState = new MutableLiveData();
    public final MutableLiveData faceState = new MutableLiveData();
    public final MutableLiveData faceErrorState = new MutableLiveData();
    public final MutableLiveData clearState = new MutableLiveData();

    public IdentificationViewModel(
            i_2 registry,
            IdentityRepository repository,
            IdentificationUseCase useCase,
            Gateway gateway,
            DataProvider provider,
            SaveSensitiveDataUseCase saveSensitiveDataUseCase
    ) {
        super();
        this.registry = registry;
        this.repository = repository;
        this.useCase = useCase;
        this.gateway = gateway;
        this.provider = provider;
        this.saveSensitiveDataUseCase = saveSensitiveDataUseCase;
    }
    /**
     * Pushes null into all seven fields, clearState last, after the identity, document and face
     * fields.
     */
    public final void clearResults() {
        identityState.f(null);
        identityErrorState.f(null);
        documentState.f(null);
        documentErrorState.f(null);
        faceState.f(null);
        faceErrorState.f(null);
        clearState.f(null);
    }

}
