/*
 * Consumer that takes a transport, closes its resource if the request was already cancelled, and
 * otherwise runs it on the handler's executor as a setTransition task.
 */
package unnamed;

public final class setScene implements getAppContext {

    public final setOnHide channelHandler;

    public setScene(setOnHide channelHandler) {
        this.channelHandler = channelHandler;
    }

    @Override
    public final void accept(Object p1) {
        // Any other argument type makes this cast throw ClassCastException.
        setOnHide.INotificationSideChannel transport = (setOnHide.INotificationSideChannel) p1;

        // Already cancelled: release the resource instead of running the task.
        if (transport.getRequest().cancellation.isCancelled()) {
            transport.getResource().close();
            return;
        }

        channelHandler.executor.execute(new setTransition(channelHandler, transport));
    }
}
