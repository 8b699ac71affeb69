package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import v7.ValidateQuestionResponse;

/**
 * Subclassing keeps ValidateQuestionResponse as a concrete type argument readable at runtime.
 */
public final class ExceptionValidateQuestionResponse$type$1 extends TypeToken<ValidateQuestionResponse> {
}
