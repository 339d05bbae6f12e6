/*
 * Turns a Status into an exception: DataHolderBuilder when the status's field i is set,
 * hasPrevPage otherwise.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class SingleRefDBInnerIter implements getConnectionStatus {
    @Override
    public final Exception toException(Status status) {
        if (status.i != null) {
            return new DataHolderBuilder(status);
        }
        return new hasPrevPage(status);
    }
}
