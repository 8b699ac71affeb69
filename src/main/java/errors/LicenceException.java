package errors;

/**
 * The stored licence can't be used by the engine.
 */
public class LicenceException extends Exception {
}
