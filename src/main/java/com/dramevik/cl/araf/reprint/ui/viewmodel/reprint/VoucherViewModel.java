/*
 * Holds a use case, the payment repository and two LiveData for the voucher screen. No method in
 * this class posts to them.
 */
package com.dramevik.cl.araf.reprint.ui.viewmodel.reprint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import common.CommonUseCase;

import payment.PaymentRepository;

public final class VoucherViewModel extends ViewModel {
    public final CommonUseCase voucherUseCase;
    public final PaymentRepository voucherRepository;
    public final MutableLiveData voucherState = new MutableLiveData();
    public final MutableLiveData voucherErrorState = new MutableLiveData();

    public VoucherViewModel(CommonUseCase voucherUseCase, PaymentRepository voucherRepository) {
        super();
        this.voucherUseCase = voucherUseCase;
        this.voucherRepository = voucherRepository;
    }
}
