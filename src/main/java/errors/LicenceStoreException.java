package errors;

/**
 * The licence store holds no licence to use.
 */
public class LicenceStoreException extends Exception {

    public LicenceStoreException(String message) {
        super(message);
    }
}
