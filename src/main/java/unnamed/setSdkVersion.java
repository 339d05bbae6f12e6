/*
 * Runnable that acts only while the client's started flag is set. It reads a session's connection
 * result and either starts a resolution flow for the user or reports the failure back to the
 * client with the session's client id. The client supplies the activity, fragment and availability
 * helper used throughout.
 */
package unnamed;

import android.app.Dialog;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiActivity;

import java.util.Objects;

final class setSdkVersion implements Runnable {
    final setSrvName client;
    private final setSessionId sessionId;

    setSdkVersion(setSrvName client, setSessionId sessionId) {
        // client must be non-null. sessionId is not checked, yet run dereferences it whenever the
        // client is started.
        Objects.requireNonNull(client);
        this.client = client;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {
        // If the client is no longer started when this runs, the result is dropped with no
        // callback.
        if (this.client.started) {
            DataBufferRef result = this.sessionId.getResult();
            // The order matters. Errors that are not user-resolvable and carry no pending resolution
            // fail first, then a pending resolution, then an error dialog, then code 18, and anything left fails.
            if (!result.hasResolution() && !this.client.availability.isUserResolvableError(result.getErrorCode())) {
                Log.w("BaseLifecycleHelper", "Not showing dialog since ConnectionResult is not user-facing: " + result);
                this.client.onResolutionFailed(result, this.sessionId.getClientId());
            } else if (result.hasResolution()) {
                // Uses request code 1, while the error dialog branch below passes 2.
                this.client.fragment.startActivityForResult(GoogleApiActivity.e(this.client.getActivity(), createBigDecimal.checkNotNull(result.getResolution()), this.sessionId.getClientId(), false), 1);
            } else if (this.client.availability.getErrorResolutionIntent(this.client.getActivity(), result.getErrorCode(), null) != null) {
                this.client.availability.showErrorDialogFragment(this.client.getActivity(), this.client.fragment, result.getErrorCode(), 2, this.client);
                // Both dialog branches record the error as shown, on the application context,
                // after starting the UI.
                this.client.availability.markErrorShown(this.client.getActivity().getApplicationContext(), result, true);
            } else if (result.getErrorCode() == 18) {
                Dialog dialog = this.client.availability.createDialog(this.client.getActivity(), this.client);
                this.client.availability.registerCallback(this.client.getActivity().getApplicationContext(), new getTransactionId(this, dialog));
                this.client.availability.markErrorShown(this.client.getActivity().getApplicationContext(), result, true);
            } else {
                this.client.onResolutionFailed(result, this.sessionId.getClientId());
            }
        }
    }
}
