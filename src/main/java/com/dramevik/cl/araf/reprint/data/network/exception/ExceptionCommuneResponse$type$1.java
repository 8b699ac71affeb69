package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import com.dramevik.cl.araf.reprint.data.network.model.dto.CommuneResponseDTO;

/**
 * Subclassing keeps CommuneResponseDTO as a concrete type argument readable at runtime.
 */
public final class ExceptionCommuneResponse$type$1 extends TypeToken<CommuneResponseDTO> {
}
