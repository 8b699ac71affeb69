package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import v7.ValidateInfoResponse;

/**
 * Subclassing keeps ValidateInfoResponse as a concrete type argument readable at runtime.
 */
public final class ExceptionValidateInfoResponse$type$1 extends TypeToken<ValidateInfoResponse> {
}
