package com.dramevik.cl.araf.reprint.ui.viewmodel.reprint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import appservices.AppService;

import authdata.AuthRepository;

import authresult.AuthenticationResultUseCase;

/**
 * Dependencies are fixed at construction. resultState and errorState start with no value until
 * something pushes one.
 */
public final class AuthenticationResultViewModel extends ViewModel {
    public final AuthenticationResultUseCase resultUseCase;
    public final AuthRepository authRepository;
    public final AppService logger;
    public final MutableLiveData resultState = new MutableLiveData();
    public final MutableLiveData errorState = new MutableLiveData();

    public AuthenticationResultViewModel(AuthenticationResultUseCase resultUseCase, AuthRepository authRepository, AppService logger) {
        super();
        this.resultUseCase = resultUseCase;
        this.authRepository = authRepository;
        this.logger = logger;
    }
}
