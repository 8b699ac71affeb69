package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import com.dramevik.cl.araf.reprint.data.network.model.dto.ValidateQuestionResponseDTO;

/**
 * Subclassing keeps ValidateQuestionResponseDTO as a concrete type argument readable at runtime.
 */
public final class ExceptionValidateQuestionResponse$type$1 extends TypeToken<ValidateQuestionResponseDTO> {
}
