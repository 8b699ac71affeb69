package com.dramevik.cl.araf.reprint.ui.viewmodel.reprint;

import android.content.Context;
import android.util.Patterns;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import appservices.AppService;

import com.araf.srcei.reimpresion.R;

import common.CommonUseCase;

import kotlincore.ValuePair;

import sensitivedata.SaveSensitiveDataUseCase;

import validation.ValidationResult;

/**
 * Email validation results go to validationState, separate from the delivery and save state and
 * error pairs.
 */
public final class DeliveryViewModel extends ViewModel {
    public final AppService deliveryUseCase;
    public final CommonUseCase deliveryRepository;
    public final MutableLiveData deliveryState = new MutableLiveData();
    public final MutableLiveData deliveryErrorState = new MutableLiveData();
    public final MutableLiveData saveState = new MutableLiveData();
    public final MutableLiveData saveErrorState = new MutableLiveData();
    public final SaveSensitiveDataUseCase saveSensitiveDataUseCase;
    public final MutableLiveData validationState = new MutableLiveData();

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
        // Starts valid with an empty title and message, which are replaced only when the address
        // does not match.
        ValidationResult result = new ValidationResult("", "", true);
        if (!Patterns.EMAIL_ADDRESS.matcher(data).matches()) {
            String string = context.getString(R.string.str_dialog_message_title_warning);
            String conf = context.getString(R.string.str_fe_email_incorrect);
            result.valid = false;
            result.title = string;
            result.message = conf;
        }
        // showDialog is sent along with the result, so the observer decides whether to show the
        // warning.
        ValuePair value = new ValuePair(showDialog, result);
        validationState.f(value);
    }

}
