/*
 * Handles the RUN entry step. saveRunNumber checks and formats a RUN locally. searchRunNumber
 * checks it and then, on a new thread, asks the service about it. On success it stores the session
 * models in SessionStore, loads the commune list into AppState and posts the navigation action for
 * the next question. faceState works as a busy flag around that request. Errors are split: an
 * invalid RUN goes to documentErrorState, a service refusal to identityErrorState as a (code,
 * message) Pair, and exceptions to faceErrorState.
 */
package com.dramevik.cl.araf.reprint.ui.viewmodel.reprint;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.araf.srcei.reimpresion.R;
import com.dramevik.cl.araf.reprint.data.network.model.dto.CommuneDetailResponseDTO;
import com.dramevik.cl.araf.reprint.data.network.model.dto.ValidateInfoResponseDTO;
import com.dramevik.cl.araf.reprint.security.local.model.DataStoreBaseModel;
import com.dramevik.cl.araf.reprint.security.local.model.DataStoreUserModel;

import gatewaysupport.Gateway;

import identification.IdentificationUseCase;

import identitydata.IdentityRepository;

import providers.DataProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import sensitivedata.SaveSensitiveDataUseCase;

import session.SessionStore;

import state.AddressItem;
import state.AppState;

public final class IdentificationViewModel extends ViewModel {
    public final SessionStore registry;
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
            SessionStore registry,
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
     * setValue must run on the main thread. Every observer receives null here, so each one has to
     * tolerate a null value.
     */
    public final void clearResults() {
        identityState.setValue(null);
        identityErrorState.setValue(null);
        documentState.setValue(null);
        documentErrorState.setValue(null);
        faceState.setValue(null);
        faceErrorState.setValue(null);
        clearState.setValue(null);
    }

    /** The keypad's accept: a RUN with a right check digit is written back in its form, any other is refused. */
    public final void saveRunNumber(Context context, String run) {
        // This path takes the RUN as given, without the dot stripping that searchRunNumber does
        // first.
        if (useCase.isValid(run)) {
            documentState.postValue(useCase.format(run));
        } else {
            documentErrorState.postValue(context.getString(R.string.str_fi_run_invalid));
        }
    }

    /**
     * Continue: a valid RUN goes to the service within the registered transaction; its answer picks
     * the next question (the mother's name when the service asks for it, else the commune), whose
     * communes it loads.
     */
    public final void searchRunNumber(Context context, String text) {
        // For example, "12.345.678-k" becomes "12345678-K"; the dots are removed, the hyphen is
        // kept and the check digit is uppercased.
        String run = text.replace(".", "").toUpperCase();
        if (!useCase.isValid(run)) {
            documentErrorState.postValue(context.getString(R.string.str_fi_run_invalid));
            return;
        }
        // The busy flag is set synchronously on the main thread before the thread starts; the
        // thread posts false when it ends.
        faceState.setValue(true);
        new Thread(() -> {
            try {
                // The hash stored in the current base model identifies the transaction in both
                // service calls below.
                DataStoreBaseModel base = registry.baseModel;
                ValidateInfoResponseDTO answer = repository.validate(base.getHash(), run);
                if ("100".equals(answer.getCode())) {
                    // The base model is replaced, keeping its token, init vector and hash and
                    // adding the searched RUN. The user model's last field is the full name, the
                    // three name parts joined by spaces, for example "ANA PEREZ SOTO".
                    registry.baseModel = new DataStoreBaseModel(base.getToken(), base.getInitVector(), base.getHash(), run);
                    registry.userModel = new DataStoreUserModel(answer.getName(), answer.getLastNameFirst(), answer.getLastNameSecond(),
                            answer.getDateExpire(), answer.getNationality(), answer.getMotherValidate(), answer.getEmail(),
                            answer.getName() + " " + answer.getLastNameFirst() + " " + answer.getLastNameSecond());
                    List<AddressItem> communes = new ArrayList<>();
                    // If this second call throws, the models saved above stay in the registry,
                    // faceErrorState gets the message, and no navigation is posted.
                    for (CommuneDetailResponseDTO commune : repository.communes(base.getHash(), run).getCommunes()) {
                        communes.add(new AddressItem(commune.getCommuneDesc()));
                    }
                    AppState.setListAddress(communes);
                    // Only the text "1" leads to the mother's-name question; any other value,
                    // including null, leads to the commune question.
                    identityState.postValue("1".equals(answer.getMotherValidate())
                            ? R.id.action_identificationFragment_to_progenitorNameFragment
                            : R.id.action_identificationFragment_to_communeNameFragment);
                } else {
                    identityErrorState.postValue(new Pair<>(answer.getCode(), answer.getMessage()));
                }
            } catch (Exception e) {
                faceErrorState.postValue(String.valueOf(e.getMessage()));
            }
            // This is reached after both success and a caught exception, so the busy flag is
            // always cleared.
            faceState.postValue(false);
        }).start();
    }
}
