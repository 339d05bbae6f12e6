/*
 * Holds a BasePendingResult and, on finalization, passes result.c() to BasePendingResult.a before
 * running the superclass finalize.
 */
package unnamed;

import java.util.Objects;

public final class RequestManager {
    final com.google.android.gms.common.api.internal.BasePendingResult result;

    public RequestManager(com.google.android.gms.common.api.internal.BasePendingResult baseResult, byte[] bytes) {
        // A null result fails here with NullPointerException instead of later inside finalize.
        Objects.requireNonNull(baseResult);
        this.result = baseResult;
    }

    @Override
    protected final void finalize() throws Throwable {
        com.google.android.gms.common.api.internal.BasePendingResult.a(result.c());
        super.finalize();
    }
}
