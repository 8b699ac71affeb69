package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import v7.AttemptResponse;

/**
 * Subclassing keeps AttemptResponse as a concrete type argument readable at runtime.
 */
public final class ExceptionAttemptsResponse$type$1 extends TypeToken<AttemptResponse> {
}
