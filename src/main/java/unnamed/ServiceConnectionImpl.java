/*
 * Receives the platform's connect and disconnect callbacks for a ServiceBinder and logs them. The
 * real work is deferred to the binder's handler thread as ConnectedTask and UnlinkDeathTask, so it
 * runs off the callback thread and in the order posted.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ServiceConnectionImpl implements ServiceConnection {
    final ServiceBinder owner;

    ServiceConnectionImpl(ServiceBinder serviceBinder) {
        owner = serviceBinder;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        owner.client.debug("ServiceConnectionImpl.onServiceConnected(%s)", new Object[]{componentName});
        owner.getHandler().post(new ConnectedTask(this, iBinder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        owner.client.debug("ServiceConnectionImpl.onServiceDisconnected(%s)", new Object[]{componentName});
        owner.getHandler().post(new UnlinkDeathTask(this));
    }
}
