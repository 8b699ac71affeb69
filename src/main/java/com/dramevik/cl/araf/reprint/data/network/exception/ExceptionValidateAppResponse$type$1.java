package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import v7.ValidateAppResponse;

/**
 * Subclassing keeps ValidateAppResponse as a concrete type argument readable at runtime.
 */
public final class ExceptionValidateAppResponse$type$1 extends TypeToken<ValidateAppResponse> {
}
