/*
 * Handles a bind result for a RequestSession by passing the resulting element into the session
 * channel's sink, paired with the session's request. Whenever the element cannot be handed on, it
 * is closed instead.
 */
package unnamed;

public final class ResultHandler implements BindResult.Listener {
    public final RequestSession holder;

    public ResultHandler(RequestSession holder) {
        this.holder = holder;
    }

    @Override
    public final void onResult(BindResult result) {
        RequestSession session = this.holder;
        try {
            // An IllegalStateException thrown from here on, including by element() itself, is
            // caught by the outer catch and ignored.
            PaddingElement element = result.element();
            if (element == null) {
                return;
            }
            // With no request to pair it with, the element has no receiver and is closed.
            if (session.request == null) {
                element.close();
                return;
            } else {
                try {
                    // requireNonNull throws a NullPointerException if the session has no channel;
                    // that exception is not caught here.
                    java.util.Objects.requireNonNull(session.channel).sink().accept(new RequestResult(session.request, element));
                } catch (IllegalStateException closedSink) {
                    // The sink is already closed, so the element is closed here.
                    element.close();
                }
                return;
            }
        } catch (IllegalStateException ignored) {
        }
    }
}
