package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * Stand-in for the Play services task type that Remote Config answers with: a finished task that
 * hands its outcome to the listener on the caller's thread.
 */
public class Task<T> {
    private final boolean successful;
    private final T result;

    public Task(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
