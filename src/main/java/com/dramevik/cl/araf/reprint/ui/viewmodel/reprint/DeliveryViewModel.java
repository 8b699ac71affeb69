/*
 * Checks e-mail addresses on the calling thread and loads picker data in coroutines. The regions,
 * communes and offices lists all come from the static LocationCatalog, which is filled from a
 * single getOffices call the first time any of them is requested. Reasons never touch the catalog.
 */
package com.dramevik.cl.araf.reprint.ui.viewmodel.reprint;

import android.content.Context;
import android.util.Patterns;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import appservices.AppService;

import catalog.LocationCatalog;

import com.araf.srcei.reimpresion.R;

import common.CommonUseCase;

import enums.DeliveryInformation;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import sensitivedata.SaveSensitiveDataUseCase;

import validation.ValidationResult;

/**
 * Each list (reasons, regions, communes, offices) has its LiveData, which opens its picker; the
 * e-mail check's result goes to deliveryResponse.
 */
public final class DeliveryViewModel extends ViewModel {
    public final AppService deliveryUseCase;
    public final CommonUseCase deliveryRepository;
    public final MutableLiveData regions = new MutableLiveData();
    public final MutableLiveData communes = new MutableLiveData();
    public final MutableLiveData offices = new MutableLiveData();
    public final MutableLiveData reasons = new MutableLiveData();
    public final SaveSensitiveDataUseCase saveSensitiveDataUseCase;
    public final MutableLiveData deliveryResponse = new MutableLiveData();

    public DeliveryViewModel(
            AppService deliveryUseCase,
            CommonUseCase deliveryRepository,
            SaveSensitiveDataUseCase saveSensitiveDataUseCase
    ) {
        super();
        this.deliveryUseCase = deliveryUseCase;
        this.deliveryRepository = deliveryRepository;
        this.saveSensitiveDataUseCase = saveSensitiveDataUseCase;
    }

    public final void validateEmail(Context context, String data, boolean showDialog) {
        // The result starts out valid with an empty title and message; only a failed match fills
        // them in.
        ValidationResult result = new ValidationResult("", "", true);
        if (!Patterns.EMAIL_ADDRESS.matcher(data).matches()) {
            String string = context.getString(R.string.str_dialog_message_title_warning);
            String conf = context.getString(R.string.str_fe_email_incorrect);
            result.valid = false;
            result.title = string;
            result.message = conf;
        }
        // The Pair carries the showDialog flag first and the result second. setValue means this
        // method must be called on the main thread.
        Pair value = new Pair(showDialog, result);
        deliveryResponse.setValue(value);
    }

    /**
     * Posts the option to its list's LiveData once the list is there (the service's offices are
     * fetched once, for regions, communes and offices alike), or the error's message.
     */
    public final void loadOptions(DeliveryInformation option) {
        // REASON, REGION and COMMUNE map to their own LiveData; every other value falls through to
        // offices.
        MutableLiveData target = option == DeliveryInformation.REASON ? reasons
                : option == DeliveryInformation.REGION ? regions : option == DeliveryInformation.COMMUNE ? communes : offices;
        Function2<CoroutineScope, Continuation<? super Unit>, Object> load = (scope, continuation) -> {
            try {
                if (option != DeliveryInformation.REASON && LocationCatalog.isEmpty()) {
                    LocationCatalog.load(deliveryRepository.getOffices());
                }
                // The option value itself is posted, not a list; the data for the picker is in
                // LocationCatalog.
                target.postValue(option);
            } catch (Exception e) {
                // A failure is posted to the same LiveData as a String, so observers tell success
                // from error by the value's type.
                target.postValue(String.valueOf(e.getMessage()));
            }
            return Unit.INSTANCE;
        };
        // The load runs on the IO dispatcher because getOffices is a blocking call; viewModelScope
        // cancels it when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, load);
    }
}
