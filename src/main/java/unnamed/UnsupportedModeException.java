package unnamed;

import errors2.BaseError;

/** The track mode has no capture session. */
public class UnsupportedModeException extends BaseError {
    public UnsupportedModeException() {
        super(-17, "Unsupported capture mode");
    }
}
