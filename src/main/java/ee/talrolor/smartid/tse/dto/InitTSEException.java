/*
 * An IOException that carries a numeric error code beside its message; toString puts the code in
 * front of the standard exception text.
 */
package ee.talrolor.smartid.tse.dto;

import java.io.IOException;

public class InitTSEException extends IOException {

  private static final long serialVersionUID = -2332289697285937696L;

  private long errorCode;

  public InitTSEException (long errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }

  @Override
  public String toString() {
    return "InitTSEException{" +
        "errorCode=" + errorCode +
        "} " + super.toString();
  }

  public long getErrorCode() {
    return errorCode;
  }
}
