package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import v7.OfficesResponse;

/**
 * Subclassing keeps OfficesResponse as a concrete type argument readable at runtime.
 */
public final class ExceptionOfficeResponse$type$1 extends TypeToken<OfficesResponse> {
}
