/*
 * Turns a service result Bundle into a ReviewInfo and completes the pending task with it, after
 * the parent class has handled the same bundle.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;

final class RequestInstallCallback extends LaunchReviewFlowCallback {
    RequestInstallCallback(PlayContext context, RequestCallback callback) {
        super(context, new DebugLogger("OnRequestInstallCallback"), callback);
    }

    @Override
    public final void onResult(Bundle bundle) throws RemoteException {
        super.onResult(bundle);
        // A missing confirmation_intent yields null, which makes the ReviewInfo constructor throw
        // NullPointerException before the task gets any result.
        PendingIntent pendingIntent = (PendingIntent) bundle.get("confirmation_intent");
        // getBoolean returns false when the key is absent.
        boolean isReviewNoOp = bundle.getBoolean("is_review_no_op");
        AutoValue_ReviewInfo reviewInfo = new AutoValue_ReviewInfo(pendingIntent, isReviewNoOp);
        this.pendingListener.taskSource.setResult(reviewInfo);
    }
}
