package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import com.dramevik.cl.araf.reprint.data.network.model.dto.AuthenticationResponseDTO;

/**
 * Subclassing keeps AuthenticationResponseDTO as a concrete type argument readable at runtime.
 */
public final class ExceptionAuthenticationResponse$type$1 extends TypeToken<AuthenticationResponseDTO> {
}
