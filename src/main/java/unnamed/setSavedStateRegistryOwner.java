/*
 * Immutable value pairing a request id with a non-null exception, with equality, hashing and text
 * built from both fields.
 */
package unnamed;

final class setSavedStateRegistryOwner extends getSharedValues.RemoteActionCompatParcelizer {

    private final int requestId;
    private final HoverableElement exception;

    setSavedStateRegistryOwner(int requestId, HoverableElement exception) {
        this.requestId = requestId;
        // Rejecting null here lets equals and hashCode call the exception without guards.
        if (exception == null) {
            throw new NullPointerException("Null imageCaptureException");
        }
        this.exception = exception;
    }

    @Override
    final int getRequestId() {
        return requestId;
    }

    @Override
    final HoverableElement getException() {
        return exception;
    }

    @Override
    public final String toString() {
        return "CaptureError{"
                + "requestId=" + requestId
                + ", imageCaptureException=" + exception
                + "}";
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any implementation of the parent type through its getters, not only this class.
        if (o instanceof getSharedValues.RemoteActionCompatParcelizer) {
            getSharedValues.RemoteActionCompatParcelizer that = (getSharedValues.RemoteActionCompatParcelizer) o;
            return (this.requestId == that.getRequestId())
                    && (this.exception.equals(that.getException()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts at 1, then for each field multiplies by the prime 1000003 and XORs in that
        // field's hash, so field order changes the result.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= requestId;
        h$ *= 1000003;
        h$ ^= exception.hashCode();
        return h$;
    }
}
