package unnamed;

/**
 * ErrorListener makes a callback for error.
 */
public interface ErrorListener {

    /**
     * Receives the exception being reported.
     */
    void onError(Exception exception);
}
