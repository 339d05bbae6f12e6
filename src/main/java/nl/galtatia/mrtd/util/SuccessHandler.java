package nl.galtatia.mrtd.util;

/**
 * Receives the result of an asynchronous call that succeeded.
 */
public interface SuccessHandler<T> {
    void onSuccess(T result);
}
