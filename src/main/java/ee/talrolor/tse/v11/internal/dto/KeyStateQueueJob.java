package ee.talrolor.tse.v11.internal.dto;

import android.os.Bundle;

import ee.talrolor.tse.v11.inter.listener.TseListener;

/** One key-state request waiting in its key's queue, with the caller's tag, extras and listener. */
public final class KeyStateQueueJob {
    private final KeyStateRequest request;
    private final String tag;
    private final Bundle optionalData;
    private final TseListener listener;

    public KeyStateQueueJob(KeyStateRequest request, String tag, Bundle optionalData, TseListener listener) {
        this.request = request;
        this.tag = tag;
        this.optionalData = optionalData;
        this.listener = listener;
    }

    public KeyStateRequest getRequest() {
        return request;
    }

    public String getTag() {
        return tag;
    }

    public Bundle getOptionalData() {
        return optionalData;
    }

    public TseListener getListener() {
        return listener;
    }

    @Override
    public String toString() {
        return "KeyStateQueueJob{tag='" + tag + "', request=" + request + '}';
    }
}
