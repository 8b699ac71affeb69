package unnamed;

import errors2.BaseError;

/**
 * A BaseError with the fixed code -15 and a fixed message.
 */
public final class SensorFailureError extends BaseError {
    public SensorFailureError() {
        super(-15, "Sensor failure");
    }
}
