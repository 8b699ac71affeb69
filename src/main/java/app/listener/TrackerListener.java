package app.listener;

import unnamed.ResultHolder;

/** Receives the engine's processing result of a finger capture. */
public interface TrackerListener {
    void onProcessResult(ResultHolder result);
}
