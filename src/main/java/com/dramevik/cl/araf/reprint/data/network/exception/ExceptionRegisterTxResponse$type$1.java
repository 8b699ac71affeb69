package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import com.dramevik.cl.araf.reprint.data.network.model.dto.RegisterTxResponseDTO;

/**
 * Subclassing keeps RegisterTxResponseDTO as a concrete type argument readable at runtime.
 */
public final class ExceptionRegisterTxResponse$type$1 extends TypeToken<RegisterTxResponseDTO> {
}
