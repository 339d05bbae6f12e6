/*
 * Pending result whose d ignores the Status it is given and returns the fallback passed at
 * construction, cast to R.
 */
package unnamed;

final class ResponseErrorCode<R extends finalize> extends com.google.android.gms.common.api.internal.BasePendingResult<R> {
    private final finalize fallback;

    public ResponseErrorCode(putValue client, finalize fallback) {
        super(client);
        this.fallback = fallback;
    }

    @Override
    public final R d(com.google.android.gms.common.api.Status status) {
        return (R) fallback;
    }
}
