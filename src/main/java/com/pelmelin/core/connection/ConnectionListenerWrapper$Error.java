/*
 * Forwards failures reported through ErrorHandler to the wrapped ConnectionListener's onError,
 * passing the Throwable unchanged.
 */
package com.pelmelin.core.connection;

import callbacks.ErrorHandler;

final class ConnectionListenerWrapper$Error implements ErrorHandler {
    private ConnectionListener listener;

    ConnectionListenerWrapper$Error(ConnectionListener connectionListener) {
        this.listener = connectionListener;
    }

    @Override
    public final void onFailure(Throwable th) {
        this.listener.onError(th);
    }
}
