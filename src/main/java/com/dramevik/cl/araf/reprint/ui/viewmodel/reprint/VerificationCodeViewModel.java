package com.dramevik.cl.araf.reprint.ui.viewmodel.reprint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlincore.CoreFunctions;

import kotlinhelpers.CoroutineLaunchers;

import verification.VerificationUseCase;

import viewmodeljobs.VerifyCodeJob;

/**
 * Verify and resend each have a state and error pair. navigationState is separate from both.
 */
public final class VerificationCodeViewModel extends ViewModel {
    public final VerificationUseCase verificationUseCase;
    public final MutableLiveData verifyState = new MutableLiveData();
    public final MutableLiveData verifyErrorState = new MutableLiveData();
    public final MutableLiveData resendState = new MutableLiveData();
    public final MutableLiveData resendErrorState = new MutableLiveData();
    public final MutableLiveData navigationState = new MutableLiveData();

    public VerificationCodeViewModel(VerificationUseCase verificationUseCase) {
        super();
        this.verificationUseCase = verificationUseCase;
    }

    public final void verifyCode(int inputCode, String expectedCode) {
        // VerifyCodeJob takes expectedCode before inputCode, the reverse of this method's
        // parameters. Keep that order when editing.
        CoroutineLaunchers.launch(CoreFunctions.viewModelScope(this), null, new VerifyCodeJob(this, expectedCode, inputCode, null), 3);
    }
}
