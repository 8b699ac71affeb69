package com.dramevik.cl.araf.reprint.data.network.exception;

import com.google.gson.reflect.TypeToken;

import v7.CommuneResponse;

/**
 * Subclassing keeps CommuneResponse as a concrete type argument readable at runtime.
 */
public final class ExceptionCommuneResponse$type$1 extends TypeToken<CommuneResponse> {
}
