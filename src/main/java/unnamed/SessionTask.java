package unnamed;

import callbacks.SessionCallbacks;
import errors.ActivationError;
import errors2.BaseError;

/** Creates a capture session in the background and hands it, or its error, to the callbacks. */
public abstract class SessionTask extends ActivationTask {
    protected SessionTask(SessionCallbacks callbacks) {
        super(callbacks);
    }

    protected abstract Object produceResult() throws BaseError;

    @Override
    public Object call() throws ActivationError {
        try {
            return produceResult();
        } catch (BaseError error) {
            throw new ActivationError(error.getMessage(), error);
        }
    }
}
