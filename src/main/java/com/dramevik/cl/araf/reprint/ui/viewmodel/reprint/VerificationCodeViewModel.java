package com.dramevik.cl.araf.reprint.ui.viewmodel.reprint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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

    /** Sends the typed code; once the service takes it, navigationState gets the action to go on with. */
    public final void verifyCode(int action, String code) {
        // VerifyCodeJob takes the code before the action, the reverse of this method's
        // parameters. Keep that order when editing.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new VerifyCodeJob(this, code, action, null));
    }
}
