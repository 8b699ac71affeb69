package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import v7.SaveAppDataResponse;

/**
 * Subclassing keeps SaveAppDataResponse as a concrete type argument readable at runtime.
 */
public final class ExceptionSaveAppDataResponse$type$1 extends TypeToken<SaveAppDataResponse> {
}
