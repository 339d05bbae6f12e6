/*
 * Handles the launch-review-flow result that arrives over binder. When the manager has a
 * connection, it removes pendingListener from that connection's death listeners under the
 * connection lock and posts a CallbackTask to the connection's handler. In every case it then logs
 * the callback name.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

class LaunchReviewFlowCallback extends ReviewCallbackStub {
    private DebugLogger taskSource;
    private ReviewManager reviewManager;
    final RequestCallback pendingListener;

    LaunchReviewFlowCallback(ReviewManager reviewManager, DebugLogger taskSource, RequestCallback pendingListener) {
        this.reviewManager = reviewManager;
        this.taskSource = taskSource;
        this.pendingListener = pendingListener;
    }

    @Override
    public void onGetLaunchReviewFlowInfo(Bundle bundle) throws RemoteException {
        // Unregister the pending listener from the connection, then post a follow-up task
        ServiceBinder manager = reviewManager.connection;

        // With no connection, the listener removal and the posted task are skipped, but the log
        // call still runs.
        if (manager != null) {
            RequestCallback listener = pendingListener;

            // Holding manager.lock serializes this removal with any other block that synchronizes
            // on the same lock.
            synchronized (manager.lock) {
                manager.deathListeners.remove(listener);
            }

            CallbackTask task = new CallbackTask(manager);

            manager.getHandler().post(task);
        }

        taskSource.log("onGetLaunchReviewFlowInfo", new Object[0]);
    }
}
