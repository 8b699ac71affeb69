package exceptions;

import errors.ErrorCode;

/**
 * A secured message that fails its checks; the message is the code's name unless one is given.
 */
public class CryptoException extends LicenseException {

    public CryptoException(ErrorCode code) {
        this(code, code.name());
    }

    public CryptoException(ErrorCode code, String message) {
        super(code, message);
    }
}
