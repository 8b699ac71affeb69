/*
 * Checks the mother's name the user typed against the service, on a new plain thread. Every
 * service answer posts its code and message to progenitorErrorState. An answer with code "100" is
 * also posted to progenitorState. An exception posts only its message.
 */
package com.dramevik.cl.araf.reprint.ui.viewmodel.reprint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import common.CommonUseCase;

import com.dramevik.cl.araf.reprint.data.network.model.dto.ValidateQuestionResponseDTO;

import kotlin.Pair;

import names.NameUseCase;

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

    /**
     * Continue: the name goes to the service as the mother's name. The service's status (code and
     * message) goes to progenitorErrorState; its acceptance, to progenitorState.
     */
    public final void verifyProgenitorName(String name) {
        new Thread(() -> {
            try {
                // The name is trimmed and uppercased before sending, so " ana " is sent as "ANA".
                ValidateQuestionResponseDTO answer = progenitorRepository.validateQuestion("NOMBRE_MADRE", name.trim().toUpperCase());
                // The status is posted even for an accepted answer, so observers of the error
                // state must ignore code "100" themselves.
                progenitorErrorState.postValue(new Pair<>(answer.getCode(), answer.getMessage()));
                if ("100".equals(answer.getCode())) progenitorState.postValue(answer);
            } catch (Exception e) {
                // Here the error state receives a String instead of a Pair, so its observers must
                // check the type.
                progenitorErrorState.postValue(String.valueOf(e.getMessage()));
            }
        }).start();
    }
}
