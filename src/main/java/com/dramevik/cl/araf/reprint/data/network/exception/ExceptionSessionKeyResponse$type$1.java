package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import com.dramevik.cl.araf.reprint.data.network.model.dto.SessionKeyResponseDTO;

/**
 * Subclassing keeps SessionKeyResponseDTO as a concrete type argument readable at runtime.
 */
public final class ExceptionSessionKeyResponse$type$1 extends TypeToken<SessionKeyResponseDTO> {
}
