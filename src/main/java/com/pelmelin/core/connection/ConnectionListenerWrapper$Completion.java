/*
 * Adapts a ConnectionListener to the CompletionHandler callback, passing each successful
 * ReadIDSession unchanged to the listener's requestSucceeded.
 */
package com.pelmelin.core.connection;

import nl.galtatia.mrtd.model.ReadIDSession;

import callbacks.CompletionHandler;

final class ConnectionListenerWrapper$Completion implements CompletionHandler {
    private ConnectionListener listener;

    ConnectionListenerWrapper$Completion(ConnectionListener connectionListener) {
        this.listener = connectionListener;
    }

    @Override
    public final void onSessionSucceeded(ReadIDSession readIDSession) {
        this.listener.requestSucceeded(readIDSession);
    }
}
