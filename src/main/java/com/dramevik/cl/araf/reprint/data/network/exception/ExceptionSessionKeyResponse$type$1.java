package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import v7.SessionKeyResponse;

/**
 * Subclassing keeps SessionKeyResponse as a concrete type argument readable at runtime.
 */
public final class ExceptionSessionKeyResponse$type$1 extends TypeToken<SessionKeyResponse> {
}
