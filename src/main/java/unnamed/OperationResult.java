/*
 * Two-valued outcome of an operation: SUCCESS or FAILURE.
 */
package unnamed;

public enum OperationResult {
    SUCCESS,
    FAILURE;

    private OperationResult() {
    }
}
