package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import v7.CreateRequestResponse;

/**
 * Subclassing keeps CreateRequestResponse as a concrete type argument readable at runtime.
 */
public final class ExceptionCreateRequestResponse$type$1 extends TypeToken<CreateRequestResponse> {
}
