/*
 * Task that releases one use of a shared service connection. Under the connector lock it
 * decrements the use counter. If calls remain, it logs and leaves the connection open. Otherwise
 * it unbinds when a service is held, clears the bound state, and calls notifyBinderDied.
 */
package unnamed;

import android.util.Log;

import java.util.Objects;

/**
 * A task that decrements the connection counter and unbinds from the service once no calls remain.
 */
final class ServiceUnbinder extends ServiceTask {
    private ServiceConnector connectionHolder;

    ServiceUnbinder(ServiceConnector connectionHolder) {
        super();

        this.connectionHolder = Objects.requireNonNull(connectionHolder);
    }

    @Override
    public void doWork() {
        // decrement service connection holder counter and check zero
        boolean canCloseConnection = true;

        ServiceConnector connector = connectionHolder;

        synchronized (connector.lock) {
            // The short-circuit stops the counter from going below zero: at 0 nothing is
            // decremented and the connection closes, at 2 it drops to 1 and stays open, and at 1
            // it drops to 0 and closes.
            if (connector.counter.get() > 0 && connector.counter.decrementAndGet() > 0) {
                canCloseConnection = false;
            }

            if (!canCloseConnection) {
                ServiceLogger logger = connector.callbacks;
                // Logging is gated on the INFO level of a fixed tag, while the message itself is
                // written under the logger's own tag.
                if (Log.isLoggable("PlayCore", Log.INFO)) {
                    ServiceLogger.log(logger.tag, "Leaving the connection open for other ongoing calls.", new Object[0]);
                }
                return;
            }

            if (connector.service != null) {
                ServiceLogger logger = connector.callbacks;
                if (Log.isLoggable("PlayCore", Log.INFO)) {
                    ServiceLogger.log(logger.tag, "Unbind from service.", new Object[0]);
                }

                connector.context.unbindService(connector.connection);

                // Clearing these after unbindService leaves the connector with no references to
                // the released connection or service.
                connector.isBound = false;
                connector.service = null;
                connector.connection = null;
            }

            // Runs whenever the count is at or reaches zero, even when no service was bound.
            connector.notifyBinderDied();
        }
    }
}
