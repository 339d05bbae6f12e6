/*
 * Runnable that fails its TaskResultSource with an IOException reading "TIMEOUT". It logs "No
 * response" only when that call was the one that completed the task.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;

public final class ResolvableApiException implements Runnable {
    public final TaskResultSource source;

    public ResolvableApiException(TaskResultSource source) {
        this.source = source;
    }

    @Override
    public final void run() {
        IOException iOException = new IOException("TIMEOUT");
        if (source.trySetException(iOException)) {
            Log.w("Rpc", "No response");
        }
    }
}
