/*
 * A BaseError with code -2 and a fixed message for unknown parameters.
 */
package unnamed;

import errors2.BaseError;

public final class ParametersUnknownException extends BaseError {
  public ParametersUnknownException() {
    super(-2, "Parameters unknown");
  }
}
