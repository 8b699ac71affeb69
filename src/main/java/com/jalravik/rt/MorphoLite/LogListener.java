package com.jalravik.rt.MorphoLite;

/** Receives the messages the library notifies, with their severity. */
public interface LogListener {
	void logMessage(String message, LogLevel level);
}
