/*
 * Receives the end of an operation: onSuccess carries no value, onError carries the cause.
 */
package analytics2;

public interface ResultListener {
    void onSuccess();

    void onError(Throwable throwable);
}
