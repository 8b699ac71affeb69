package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import com.dramevik.cl.araf.reprint.data.network.model.dto.ValidateAppResponseDTO;

/**
 * Subclassing keeps ValidateAppResponseDTO as a concrete type argument readable at runtime.
 */
public final class ExceptionValidateAppResponse$type$1 extends TypeToken<ValidateAppResponseDTO> {
}
