package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import com.dramevik.cl.araf.reprint.data.network.model.dto.OfficesResponseDTO;

/**
 * Subclassing keeps OfficesResponseDTO as a concrete type argument readable at runtime.
 */
public final class ExceptionOfficeResponse$type$1 extends TypeToken<OfficesResponseDTO> {
}
