/*
 * A handle that exposes its capture result and says whether a throwable is a cancellation.
 */
package unnamed;

@InternalApi

public interface ResultHandle extends BaseHandle {
    boolean isCancellation(Throwable throwable);

    CaptureResult getResult();
}
