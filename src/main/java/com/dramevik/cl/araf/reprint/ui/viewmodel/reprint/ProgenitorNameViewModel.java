package com.dramevik.cl.araf.reprint.ui.viewmodel.reprint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import common.CommonUseCase;

import names.NameUseCase;

/**
 * The progenitor use case and repository are fixed at construction. Both LiveData fields start
 * without a value.
 */
public final class ProgenitorNameViewModel extends ViewModel {
    public final CommonUseCase progenitorUseCase;
    public final NameUseCase progenitorRepository;
    public final MutableLiveData progenitorState = new MutableLiveData();
    public final MutableLiveData progenitorErrorState = new MutableLiveData();

    public ProgenitorNameViewModel(CommonUseCase progenitorUseCase, NameUseCase progenitorRepository) {
        super();
        this.progenitorUseCase = progenitorUseCase;
        this.progenitorRepository = progenitorRepository;
    }
}
