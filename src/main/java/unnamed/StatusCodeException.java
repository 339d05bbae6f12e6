/*
 * Checked exception that keeps the integer status code given at construction.
 */
package unnamed;

public final class StatusCodeException extends Exception {
    private int code;

    public StatusCodeException(int code) {
        this.code = code;
    }

}
