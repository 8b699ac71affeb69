package errors;

/**
 * Why licence data or a secured message was rejected.
 */
public enum ErrorCode {
    INVALID_DATA_LENGTH,
    INVALID_DATA_FORMAT,
    INVALID_HASH,
    INVALID_SESSION_STATE
}
