/*
 * Holds the user-info and payment dependencies and three LiveData for the payment user-info
 * screen. The class defines no operations of its own, so no code in it posts to these LiveData.
 */
package com.dramevik.cl.araf.reprint.ui.viewmodel.reprint;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import payment.PaymentRepository;

import userinfo.UserInfoUseCase;

import userinfodata.UserInfoRepository;

public final class PaymentUserInfoViewModel extends ViewModel {
    public final UserInfoUseCase userInfoUseCase;
    public final UserInfoRepository userInfoRepository;
    public final PaymentRepository paymentRepository;
    public final MutableLiveData userInfoState = new MutableLiveData();
    public final MutableLiveData userInfoErrorState = new MutableLiveData();
    public final MutableLiveData saveState = new MutableLiveData();

    public PaymentUserInfoViewModel(
            UserInfoUseCase userInfoUseCase,
            UserInfoRepository userInfoRepository,
            PaymentRepository paymentRepository
    ) {
        super();
        this.userInfoUseCase = userInfoUseCase;
        this.userInfoRepository = userInfoRepository;
        this.paymentRepository = paymentRepository;
    }
}
