/*
 * Runs a subclass's call() on an AsyncTask background thread and reports the outcome to an
 * ActivationCallback. onPreExecute signals onStart first. doInBackground wraps call() in a Result
 * that holds either the returned value or the thrown ActivationError. onPostExecute, which
 * AsyncTask runs on the main thread, then calls onError if an error was stored and onSuccess
 * otherwise.
 */
package unnamed;

import android.os.AsyncTask;
import callbacks.ActivationCallback;
import errors.ActivationError;

public abstract class ActivationTask extends AsyncTask {

    // <editor-fold defaultstate="collapsed" desc="Result">
    public final static class Result {
        public ActivationError error;
        public Object value;
    }
    // </editor-fold>

    private final ActivationCallback callback;

    protected ActivationTask(final ActivationCallback callback) {
        this.callback = callback;
    }

    /**
     * Only ActivationError is caught here. Any other exception thrown by call() leaves
     * doInBackground, and neither onError nor onSuccess is invoked.
     */
    private Result buildResult() {
        final Result result = new Result();
        try {
            result.value = call();
        } catch (ActivationError error) {
            result.error = error;
        }
        return result;
    }

    public abstract Object call() throws ActivationError;

    @Override
    protected Object doInBackground(final Object[] params) {
        return buildResult();
    }

    /**
     * Left empty, so a cancelled task sends no notice to the callback.
     */
    @Override
    protected void onCancelled() {
    }

    @Override
    protected void onPostExecute(final Object result) {
        final Result taskResult = (Result) result;
        if (taskResult != null) {
            if (taskResult.error != null) {
                callback.onError(taskResult.error);
            } else {
                callback.onSuccess(taskResult.value);
            }
        } else {
            throw new IllegalArgumentException("Result may not be null");
        }
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }
}
