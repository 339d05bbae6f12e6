/*
 * Carries an HTTP status code as an IOException whose message joins that code with the requested
 * resource.
 */
package nl.galtatia.iddoc.connector.http;

import java.io.IOException;

public class HttpException extends IOException {
  public final int statusCode;

  public HttpException(int statusCode, String resource) {
    super("HTTP " + statusCode + " : " + resource);
    this.statusCode = statusCode;
  }
}
