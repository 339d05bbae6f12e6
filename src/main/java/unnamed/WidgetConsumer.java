/*
 * Receives a PendingRequest, attaches it to the session, and records it as the session state's
 * single pending callback.
 */
package unnamed;

public final class WidgetConsumer implements ValueConsumer {
    public final RequestSession target;

    public WidgetConsumer(RequestSession target) {
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        RequestSession session = this.target;
        PendingRequest request = (PendingRequest) obj;
        // attach runs before the check below, so it has already happened even when the exception
        // is thrown.
        session.attach(request);
        RequestState state = session.state;
        boolean z = true;
        // Only one pending callback may be held at a time. A second request arriving while one is
        // still set causes the IllegalStateException below.
        if (state.pendingCallback != null) {
            z = false;
        }
        if (z) {
            state.pendingCallback = request;
            return;
        }
        throw new IllegalStateException("Pending request should be null");
    }
}
