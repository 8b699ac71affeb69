package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import v7.RegisterTxResponse;

/**
 * Subclassing keeps RegisterTxResponse as a concrete type argument readable at runtime.
 */
public final class ExceptionRegisterTxResponse$type$1 extends TypeToken<RegisterTxResponse> {
}
