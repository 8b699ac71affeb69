/*
 * Names the two results an operation can report: success or failure.
 */
package app.outcome;

public enum Outcome {
    SUCCESS,
    FAILURE
}
