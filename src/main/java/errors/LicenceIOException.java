package errors;

/**
 * The stored licence can't be read.
 */
public class LicenceIOException extends Exception {
}
