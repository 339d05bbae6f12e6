package ee.talrolor.tse.v11.internal.manager.impl.keystate;

import android.os.Bundle;

import ee.talrolor.tse.v11.internal.dto.KeyStateRequest;

/** Builds the runnable that carries out one queued key-state request. */
public interface KeyStateRunnableFactory {
    KeyStateRunnable create(KeyStateRequest request, String tag, Bundle optionalData, KeyStateRunnableListener listener);
}
