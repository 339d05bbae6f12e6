/*
 * Turns one ConnectionListener into the three callback objects a session API expects: factory
 * status, completion and error. The constructor builds all three once, each holding the same
 * listener. The getters return those same instances on every call rather than creating new ones.
 */
package com.pelmelin.core.connection;

import androidx.annotation.Keep;

import callbacks.CompletionHandler;
import callbacks.ErrorHandler;
import callbacks.FactoryStatusListener;

@Keep
public class ConnectionListenerWrapper {

    private final FactoryStatusListener sessionFactoryStatusListener;
    private final CompletionHandler completionHandler;
    private final ErrorHandler errorHandler;

    public ConnectionListenerWrapper(ConnectionListener connectionListener) {
        sessionFactoryStatusListener = new ConnectionListenerWrapper$FactoryStatus(connectionListener);
        completionHandler = new ConnectionListenerWrapper$Completion(connectionListener);
        errorHandler = new ConnectionListenerWrapper$Error(connectionListener);
    }

    public CompletionHandler getCompletionHandler() {
        return completionHandler;
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public FactoryStatusListener getSessionFactoryStatusListener() {
        return sessionFactoryStatusListener;
    }

}
