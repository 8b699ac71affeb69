package com.dramevik.cl.araf.reprint.ui.viewmodel.reprint;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import appservices.AppService;

import com.dramevik.cl.araf.reprint.security.local.model.DataStorePaymentModel;

import payment.PaymentRepository;

import sensitivedata.SaveSensitiveDataUseCase;

import webpay.WebPayUseCase;

/**
 * Payment outcome (statusResponse), payment error and redirect each have their own LiveData, and
 * clearResults resets all three together; the stored payment and its saving have theirs.
 */
public final class PaymentWebPayViewModel extends ViewModel {
    public final WebPayUseCase webPayUseCase;
    public final AppService logger;
    public final SaveSensitiveDataUseCase saveSensitiveDataUseCase;
    public final PaymentRepository paymentRepository;
    public final MutableLiveData<String> statusResponse = new MutableLiveData<>();
    public final MutableLiveData paymentErrorState = new MutableLiveData();
    public final MutableLiveData redirectState = new MutableLiveData();
    public final MutableLiveData<DataStorePaymentModel> dataStorePaymentModel = new MutableLiveData<>();
    public final MutableLiveData<Boolean> dataAddDataStorePaymentModel = new MutableLiveData<>();

    public PaymentWebPayViewModel(
            WebPayUseCase webPayUseCase,
            AppService logger,
            SaveSensitiveDataUseCase saveSensitiveDataUseCase,
            PaymentRepository paymentRepository
    ) {
        super();
        this.webPayUseCase = webPayUseCase;
        this.logger = logger;
        this.saveSensitiveDataUseCase = saveSensitiveDataUseCase;
        this.paymentRepository = paymentRepository;
    }

    /**
     * Pushes null into all three fields, so an observer can tell "no result yet" from an earlier
     * outcome.
     */
    public final void clearResults() {
        statusResponse.setValue(null);
        paymentErrorState.setValue(null);
        redirectState.setValue(null);
    }

    /** Posts the payment stored so far (none before the page answers). */
    public final void getDataStorePaymentModel(Context context) {
        dataStorePaymentModel.setValue(paymentRepository.payment);
    }

    /** Stores the payment the page approved. */
    public final void addDataStorePaymentModel(Context context, DataStorePaymentModel model) {
        paymentRepository.payment = model;
        dataAddDataStorePaymentModel.setValue(true);
    }

    /** Posts the outcome: "0" when paid with a stored payment, else "-100". */
    public final void getConfigurationUpdated(Context context, boolean paid) {
        statusResponse.setValue(paid && paymentRepository.payment != null ? "0" : "-100");
    }
}
