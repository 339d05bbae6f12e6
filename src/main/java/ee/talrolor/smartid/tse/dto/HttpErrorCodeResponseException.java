/*
 * An IOException that carries the HTTP status code a server returned when it was not 200. The code
 * goes both into the message text and into a field that callers can read back.
 */
package ee.talrolor.smartid.tse.dto;

import java.io.IOException;

public class HttpErrorCodeResponseException extends IOException {

  private static final long serialVersionUID = 2255930931059504878L;
  private int serverResponseCode;

  /**
   * @param serverResponseCode HTTP error code, not 200
   */
  public HttpErrorCodeResponseException (int serverResponseCode) {
    super("Server returned a non-HTTP 200 OK response code - HTTP " + serverResponseCode + ".");
    this.serverResponseCode = serverResponseCode;
  }

  @Override
  public String toString() {
    return "HttpErrorCodeResponseException{" +
        "serverResponseCode=" + serverResponseCode +
        "} " + super.toString();
  }

  public int getServerResponseCode() {
    return serverResponseCode;
  }
}
