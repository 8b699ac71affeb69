package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import com.dramevik.cl.araf.reprint.data.network.model.dto.ValidateInfoResponseDTO;

/**
 * Subclassing keeps ValidateInfoResponseDTO as a concrete type argument readable at runtime.
 */
public final class ExceptionValidateInfoResponse$type$1 extends TypeToken<ValidateInfoResponseDTO> {
}
