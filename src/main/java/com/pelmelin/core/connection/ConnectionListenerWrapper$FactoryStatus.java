/*
 * Maps the three session-factory status callbacks (ready, unavailable, error) one-to-one onto the
 * matching ConnectionListener methods, so the listener need not implement FactoryStatusListener
 * itself.
 */
package com.pelmelin.core.connection;

import callbacks.FactoryStatusListener;

final class ConnectionListenerWrapper$FactoryStatus implements FactoryStatusListener {
    private ConnectionListener listener;

    ConnectionListenerWrapper$FactoryStatus(ConnectionListener connectionListener) {
        this.listener = connectionListener;
    }

    @Override
    public final void onFactoryReady() {
        this.listener.factoryReady();
    }

    @Override
    public final void onFactoryUnavailable() {
        this.listener.factoryUnavailable();
    }

    @Override
    public final void onFactoryError(Throwable th) {
        this.listener.factoryError(th);
    }
}
