/*
 * Runnable that passes the stored data to the stored getErrorTitle's handle method; a null handler
 * is rejected at construction.
 */
package unnamed;

import java.util.Objects;

final class ConnectionErrorMessages implements Runnable {
    ConnectionErrorMessages(getErrorTitle result, floatthis task) {
        this.data = task;
        Objects.requireNonNull(result);
        this.title = result;
    }
    @Override
    public final void run() {
        this.title.handle(this.data);
    }
    final getErrorTitle title;
    final floatthis data;
}
