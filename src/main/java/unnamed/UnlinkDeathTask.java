/*
 * Handler task run after a disconnect: stops death notifications from the current service binder,
 * drops the service reference and marks the ServiceBinder unbound.
 */
package unnamed;

final class UnlinkDeathTask extends TaskBase {
    private ServiceConnectionImpl connection;

    UnlinkDeathTask(ServiceConnectionImpl serviceConnectionImpl) {
        connection = serviceConnectionImpl;
    }

    @Override
    public final void execute() {
        ServiceBinder binder = connection.owner;
        binder.client.debug("unlinkToDeath", new Object[0]);
        binder.service.asBinder().unlinkToDeath(binder.deathRecipient, 0);
        binder.service = null;
        connection.owner.bound = false;
    }
}
