/*
 * Runs the face-authentication calls in coroutines and reports their outcome through two LiveData.
 * Both public methods pass their work to run. run launches the work on the IO dispatcher in
 * viewModelScope, so clearing the view model cancels it, and any exception becomes an errorState
 * value. As a result, errorState can carry an AttemptResponseDTO, an AuthenticationResponseDTO or
 * an Exception, and observers must check the type.
 */
package com.dramevik.cl.araf.reprint.ui.viewmodel.reprint;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import appservices.AppService;

import authdata.AuthRepository;

import authresult.AuthenticationResultUseCase;

import com.dramevik.cl.araf.reprint.data.network.model.dto.AttemptResponseDTO;
import com.dramevik.cl.araf.reprint.data.network.model.dto.AuthenticationResponseDTO;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AuthenticationResultViewModel extends ViewModel {
    public final AuthenticationResultUseCase resultUseCase;
    public final AuthRepository authRepository;
    public final AppService logger;
    /**
     * These LiveData are untyped because each one receives more than one kind of value.
     */
    public final MutableLiveData resultState = new MutableLiveData();
    public final MutableLiveData errorState = new MutableLiveData();

    public AuthenticationResultViewModel(AuthenticationResultUseCase resultUseCase, AuthRepository authRepository, AppService logger) {
        super();
        this.resultUseCase = resultUseCase;
        this.authRepository = authRepository;
        this.logger = logger;
    }

    /**
     * A live face: the attempt is counted at the service, then the signed image is sent; its
     * decision (HIT or NO_HIT) goes to resultState, a refused attempt or an error to errorState.
     */
    public final void loadResult(Context context) {
        run(() -> {
            // The attempt is registered before authenticating. A refused attempt returns early, so
            // authenticate is never called for it.
            AttemptResponseDTO attempt = authRepository.registerAttempt();
            if (!resultUseCase.isAccepted(attempt)) {
                errorState.postValue(attempt);
                return;
            }
            AuthenticationResponseDTO answer = authRepository.authenticate();
            (resultUseCase.isDecided(answer) ? resultState : errorState).postValue(answer);
        });
    }

    /** No live face: the attempt is counted at the service and its answer goes to errorState. */
    public final void loadError(Context context) {
        run(() -> errorState.postValue(authRepository.registerAttempt()));
    }

    /**
     * Lets the work throw checked exceptions, which run catches.
     */
    private interface Work {
        void run() throws Exception;
    }

    /**
     * The lambda is passed to launch as the coroutine body. Its blocking repository calls run on
     * an IO thread, so results are sent with postValue and not setValue.
     */
    private void run(Work work) {
        Function2<CoroutineScope, Continuation<? super Unit>, Object> load = (scope, continuation) -> {
            try {
                work.run();
            } catch (Exception e) {
                errorState.postValue(e);
            }
            return Unit.INSTANCE;
        };
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, load);
    }
}
