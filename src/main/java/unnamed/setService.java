/*
 * Abstract base that holds a callback typed by listener L. Subclasses implement invokeRemote,
 * which calls a client of type A with a Boolean request callback and may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public abstract class setService<A extends hasNextPage.write, L> {
    private final AutoLifecycleFragmenta.IconCompatParcelizer callback;

    protected setService(AutoLifecycleFragmenta.IconCompatParcelizer<L> callback) {
        this.callback = callback;
    }

    public AutoLifecycleFragmenta.IconCompatParcelizer<L> getCallback() {
        return callback;
    }

    protected abstract void invokeRemote(A client, RequestCallback<Boolean> listener)
            throws RemoteException;
}
