package com.dramevik.cl.araf.reprint.ui.viewmodel.reprint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import common.CommonUseCase;

import names.NameUseCase;

/**
 * The commune use case and repository are fixed at construction. Both LiveData fields start empty.
 */
public final class CommuneNameViewModel extends ViewModel {
    public final CommonUseCase communeUseCase;
    public final NameUseCase communeRepository;
    public final MutableLiveData communeState = new MutableLiveData();
    public final MutableLiveData communeErrorState = new MutableLiveData();

    public CommuneNameViewModel(CommonUseCase communeUseCase, NameUseCase communeRepository) {
        super();
        this.communeUseCase = communeUseCase;
        this.communeRepository = communeRepository;
    }
}
