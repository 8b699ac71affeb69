package unnamed;

import errors2.BaseError;

/**
 * A BaseError with the fixed code -5 and a fixed message.
 */
public final class ImageQualityError extends BaseError {
    public ImageQualityError() {
        super(-5, "Image quality too low");
    }
}
