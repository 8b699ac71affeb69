package com.jalravik.rt.MorphoLite;

/** Thrown when a MorphoLite operation fails. */
public class MorphoLiteException extends Exception {
	public MorphoLiteException(String message) {
		super(message);
	}

	public MorphoLiteException(String message, Throwable cause) {
		super(message, cause);
	}
}
