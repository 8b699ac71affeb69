/*
 * Abstract checked exception base that carries only a message string.
 */
package app.error;

public abstract class SdkError extends Exception {
  public SdkError(String message) {
    super(message);
  }
}
