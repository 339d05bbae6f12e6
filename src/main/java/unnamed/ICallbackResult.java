/*
 * IOException whose message is a fixed out-of-space text. The public constructor appends ": " and
 * the explanation, so explanation x gives that text followed by ": x". The other two keep the text
 * bare, with or without a cause.
 */
package unnamed;

import java.io.IOException;

public final class ICallbackResult extends IOException {

  ICallbackResult() {
    super(
        "CodedOutputStream was writing to a flat byte array and ran out of space.");
  }

  public ICallbackResult(final String explanationMessage, final Throwable cause) {
    super(
        "CodedOutputStream was writing to a flat byte array and ran out of space.: "
            + explanationMessage,
        cause);
  }

  ICallbackResult(final Throwable cause) {
    super(
        "CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
  }
}
