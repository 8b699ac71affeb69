package com.dramevik.cl.araf.reprint.ui.viewmodel.reprint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import appservices.AppService;

import payment.PaymentRepository;

import sensitivedata.SaveSensitiveDataUseCase;

import webpay.WebPayUseCase;

/**
 * Payment outcome, payment error and redirect each have their own LiveData, and clearResults
 * resets all three together.
 */
public final class PaymentWebPayViewModel extends ViewModel {
    public final WebPayUseCase webPayUseCase;
    public final AppService logger;
    public final SaveSensitiveDataUseCase saveSensitiveDataUseCase;
    public final PaymentRepository paymentRepository;
    public final MutableLiveData paymentState = new MutableLiveData();
    public final MutableLiveData paymentErrorState = new MutableLiveData();
    public final MutableLiveData redirectState = new MutableLiveData();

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
        paymentState.f(null);
        paymentErrorState.f(null);
        redirectState.f(null);
    }
}
