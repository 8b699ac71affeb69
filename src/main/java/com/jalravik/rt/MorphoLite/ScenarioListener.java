package com.jalravik.rt.MorphoLite;

/** Handed to the native side at creation; it may provide a previously verified index. */
public interface ScenarioListener {
}
