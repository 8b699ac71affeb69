package unnamed;

import errors2.BaseError;

/**
 * A BaseError with the fixed code -9 and a fixed message.
 */
public final class CameraError extends BaseError {
    public CameraError() {
        super(-9, "Camera error");
    }
}
