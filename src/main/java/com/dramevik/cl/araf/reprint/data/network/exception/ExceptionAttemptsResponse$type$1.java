package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import com.dramevik.cl.araf.reprint.data.network.model.dto.AttemptResponseDTO;

/**
 * Subclassing keeps AttemptResponseDTO as a concrete type argument readable at runtime.
 */
public final class ExceptionAttemptsResponse$type$1 extends TypeToken<AttemptResponseDTO> {
}
