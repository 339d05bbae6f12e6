/*
 * Turns the outcome of one JSON-RPC call into a BaseError, or into null when nothing is wrong. The
 * private method runs its checks in a fixed order: the status held by the tag, then any throwable,
 * then the response id and body, and last a caller-supplied ValidateResponseCallback. The first
 * check that fails decides the error. Each error is built by TSEError.from, using the application
 * context from the ServiceAccess field and the WallClock field.
 */
package ee.talrolor.smartid.manager.impl;

import android.os.PowerManager;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.tse.dto.AuthorizationRequiredException;
import ee.talrolor.smartid.tse.dto.BaseError;
import ee.talrolor.smartid.tse.dto.ClientTooOldException;
import ee.talrolor.smartid.tse.dto.HttpErrorCodeResponseException;
import ee.talrolor.smartid.tse.dto.InvalidResponseIdException;
import ee.talrolor.smartid.tse.dto.InvalidResponseResultException;
import ee.talrolor.smartid.tse.dto.SystemUnderMaintenanceException;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.tse.network.RPCCallback;

import o.addSubmitClientSecondPartListenerTag;

public class InteractiveUpgradeHelper {

    static int MediaSessionCompat$ResultReceiverWrapper;
    static int ParcelableVolumeInfo = 1;

    /**
     * Supplies the application context for every error this class builds.
     */
    final ServiceAccess read;
    /**
     * Passed unchanged to every TSEError.from call.
     */
    private final WallClock MediaBrowserCompat$CustomActionResultReceiver;
    PowerManager.WakeLock RemoteActionCompatParcelizer;

    /**
     * Caller-supplied final check on a response; returning false makes the call end in
     * InvalidResponseResultException.
     */
    interface ValidateResponseCallback {
        boolean isValidResponse(RPCResponse body);
    }

    private BaseError MediaBrowserCompat$CustomActionResultReceiver(
            RPCRequest request, addSubmitClientSecondPartListenerTag tag,
            Throwable e,
            ValidateResponseCallback isResponseValidCallback) {
        try {

            // The status checks run before the throwable check, so a 401, 480 or 580 status wins
            // even when e is also set; for example, 480 with an IOException gives
            // ClientTooOldException.
            if (tag != null && tag.read.RemoteActionCompatParcelizer == 401) {
                return TSEError.from(read.getApplicationContext(), MediaBrowserCompat$CustomActionResultReceiver,
                        new AuthorizationRequiredException());

            } else if (tag != null && tag.read.RemoteActionCompatParcelizer == 480) {
                return TSEError.from(read.getApplicationContext(), MediaBrowserCompat$CustomActionResultReceiver,
                        new ClientTooOldException());

            } else if (tag != null && tag.read.RemoteActionCompatParcelizer == 580) {
                return TSEError.from(read.getApplicationContext(), MediaBrowserCompat$CustomActionResultReceiver,
                        new SystemUnderMaintenanceException());

            } else if (e != null) {
                // The throwable is wrapped as it is once the status is none of those three.
                return TSEError.from(read.getApplicationContext(), MediaBrowserCompat$CustomActionResultReceiver, e);

            } else if (tag == null) {
                // No tag and no throwable means nothing came back, which is treated as an invalid
                // result.
                return TSEError.from(read.getApplicationContext(), MediaBrowserCompat$CustomActionResultReceiver,
                        new InvalidResponseResultException());

            }

            // From here on, tag is known to be non-null.
            RPCResponse body = RPCCallback.getBody(tag);
            // A response whose id does not match the request, as judged by RPCCallback.isForId
            // from the status and body, is rejected before the body's content is read.
            if (!RPCCallback.isForId(request.getId(), tag.read.RemoteActionCompatParcelizer, body)) {
                return TSEError.from(read.getApplicationContext(), MediaBrowserCompat$CustomActionResultReceiver,
                        new InvalidResponseIdException());
            }

            if (body == null) {

                // A missing body passes this check only with status 200; any other status, such as
                // 404, becomes HttpErrorCodeResponseException(404).
                if (tag.read.RemoteActionCompatParcelizer != 200) {
                    HttpErrorCodeResponseException cause =
                            new HttpErrorCodeResponseException(tag.read.RemoteActionCompatParcelizer);
                    return TSEError.from(read.getApplicationContext(), MediaBrowserCompat$CustomActionResultReceiver,
                            cause);
                }

            } else if (body != null && body.isError()) {
                // An error object inside the body is handed to TSEError.from directly, with null
                // as the last argument.
                return TSEError.from(read.getApplicationContext(), MediaBrowserCompat$CustomActionResultReceiver,
                        body.getError(), null);

            }

            // A missing body fails here like an invalid result, so the callback only sees a body.
            if (tag.RemoteActionCompatParcelizer == null
                    || !isResponseValidCallback.isValidResponse((RPCResponse) tag.RemoteActionCompatParcelizer)) {
                return TSEError.from(read.getApplicationContext(), MediaBrowserCompat$CustomActionResultReceiver,
                        new InvalidResponseResultException());
            }

            // Null tells the caller that every check passed.
            return null;
        } catch (Throwable undeclared$) {
            // rethrows the original throwable unchanged
            throw rethrow$(undeclared$);
        }
    }
}
