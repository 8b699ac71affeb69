/*
 * Error for preview texture mode used without a context set, with code -1002 and a fixed message.
 */
package unnamed;

import errors2.BaseError;

public final class NoPreviewContextException extends BaseError {
    public NoPreviewContextException() {
        super(-1002, "No context set for preview texture mode");
    }
}
