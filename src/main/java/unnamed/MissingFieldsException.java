/*
 * Unchecked exception with a fixed message saying the missing required fields could not be
 * identified; toFailure wraps that message in a Failure2.
 */
package unnamed;

public final class MissingFieldsException extends RuntimeException {
  public MissingFieldsException(ErrorSource errorSource) {
    super("Message was missing required fields.  (Lite runtime could not determine which fields"
        + " were missing).");
  }

  public final Failure2 toFailure() {
    Failure2 failure2 = new Failure2(getMessage());
    return failure2;
  }
}
