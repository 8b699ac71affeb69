/*
 * Sends the commune the user typed to the service as the answer to the "DOM_COMUNA" question, on a
 * new plain thread. An answer with code "100" goes to communeState, any other answer to
 * communeErrorState, and an exception posts its message to communeErrorState as a String.
 */
package com.dramevik.cl.araf.reprint.ui.viewmodel.reprint;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import common.CommonUseCase;

import com.dramevik.cl.araf.reprint.data.network.model.dto.ValidateQuestionResponseDTO;

import names.NameUseCase;

import session.SessionData;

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

    /** Continue: the commune typed (the session's second input) goes to the service as the home commune. */
    public final void validateAddresses(Context context) {
        // The input is read on the calling thread before the thread starts, so changing
        // SessionData.secondInput later does not alter this request.
        String commune = SessionData.secondInput;
        new Thread(() -> {
            try {
                ValidateQuestionResponseDTO answer = communeRepository.validateQuestion("DOM_COMUNA", commune);
                (("100".equals(answer.getCode())) ? communeState : communeErrorState).postValue(answer);
            } catch (Exception e) {
                // String.valueOf turns a null message into the text "null", so observers always
                // receive a String.
                communeErrorState.postValue(String.valueOf(e.getMessage()));
            }
        }).start();
    }
}
