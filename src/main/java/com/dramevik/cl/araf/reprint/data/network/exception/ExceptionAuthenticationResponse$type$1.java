package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import v7.AuthenticationResponse;

/**
 * Subclassing keeps AuthenticationResponse as a concrete type argument readable at runtime.
 */
public final class ExceptionAuthenticationResponse$type$1 extends TypeToken<AuthenticationResponse> {
}
