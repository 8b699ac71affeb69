package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import com.dramevik.cl.araf.reprint.data.network.model.dto.CreateRequestResponseDTO;

/**
 * Subclassing keeps CreateRequestResponseDTO as a concrete type argument readable at runtime.
 */
public final class ExceptionCreateRequestResponse$type$1 extends TypeToken<CreateRequestResponseDTO> {
}
