package unnamed;

import errors2.BaseError;

/**
 * A BaseError with the fixed code -11 and a fixed message.
 */
public final class ModelLoadError extends BaseError {
    public ModelLoadError() {
        super(-11, "Model could not be loaded");
    }
}
