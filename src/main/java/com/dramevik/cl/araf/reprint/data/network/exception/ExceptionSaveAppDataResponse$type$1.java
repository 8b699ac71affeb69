package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import com.dramevik.cl.araf.reprint.data.network.model.dto.SaveAppDataResponseDTO;

/**
 * Subclassing keeps SaveAppDataResponseDTO as a concrete type argument readable at runtime.
 */
public final class ExceptionSaveAppDataResponse$type$1 extends TypeToken<SaveAppDataResponseDTO> {
}
