/*
 * Requests a fresh token for one account key through a "getFreshnessToken" RPC call and returns a
 * pair holding either the token or a mapped service error. Failed attempts are retried in a loop,
 * with a delay that depends on a retry counter supplied by the caller. The caller's counter is
 * shared state that the loop both reads and increments. A static helper sorts errors by code and
 * by key lock status.
 */
package ee.talrolor.smartid.manager.impl;
import android.os.PowerManager;
import android.os.SystemClock;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.SmartIdAPI;
import ee.talrolor.smartid.tse.dto.BaseError;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.tse.dto.jsonrpc.param.NewFreshnessTokenParams;
import ee.talrolor.smartid.tse.dto.jsonrpc.result.NewFreshnessTokenResult;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.tse.util.Util;
import ee.talrolor.smartid.util.Log;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import o.addSubmitClientSecondPartListenerTag;
import o.setSearchableInfo;

public class InteractiveUpgradeHelper {
    static int MediaSessionCompat$ResultReceiverWrapper;
    static int ParcelableVolumeInfo = 1;
    private SmartIdAPI MediaBrowserCompat$MediaItem;
    PowerManager.WakeLock RemoteActionCompatParcelizer;
    private Log RatingCompat;
    private final WallClock MediaBrowserCompat$CustomActionResultReceiver;
    final ServiceAccess read;
    private final ListenerAccess write;

    /**
     * The request object is built once and reused on every attempt. The result pair has the token
     * and a null error on success, or a null token and the mapped error on failure.
     */
    private setSearchableInfo<String, SmartIdError> read(final AtomicInteger startRetryCount, final String accountUUID, final String keyType) {
        RatingCompat.d("updateFreshnessToken: key type " + keyType + ", account: " + accountUUID + ", startRetryCount: " + startRetryCount);
        final NewFreshnessTokenParams params = new NewFreshnessTokenParams();
        params.setAccountUUID(accountUUID);
        params.setKeyType(keyType);
        final RPCRequest request = new RPCRequest("getFreshnessToken", params);
        while (true) {
            addSubmitClientSecondPartListenerTag rpcResponseAddSubmitClientSecondPartListenerTag = null;
            Throwable failure = null;
            // Both checked IO failures and runtime exceptions are caught and passed on as a
            // failure value, so a failed call leads to error handling instead of escaping the
            // loop.
            try {
                // The delay is looked up from the current count, so a caller that passes a nonzero
                // counter also waits before the first attempt.
                if (startRetryCount.get() > 0) {
                    RatingCompat.d("updateFreshnessToken - overall retries at " + startRetryCount.get() + "/3");
                    SystemClock.sleep(read.getAutomaticRequestRetryDelay(startRetryCount.get()));
                }
                rpcResponseAddSubmitClientSecondPartListenerTag = MediaBrowserCompat$MediaItem.getNewFreshnessToken("internal-setup", request)
                        .MediaBrowserCompat$CustomActionResultReceiver();
            } catch (IOException e) {
                RatingCompat.e("updateFreshnessToken", e);
                failure = e;
            } catch (RuntimeException e2) {
                RatingCompat.e("updateFreshnessToken", e2);
                failure = e2;
            }
            final BaseError error = MediaBrowserCompat$CustomActionResultReceiver(request, rpcResponseAddSubmitClientSecondPartListenerTag, failure,
                    new InteractiveUpgradeHelper$8());
            // retry up to 3 times overall while the error is retryable
            if (error != null && write(error) && startRetryCount.incrementAndGet() <= 3) {
                // Starting from zero, failures raise the counter to 1, 2 and 3, and each of these
                // retries. The next failure makes it 4 and falls through, so there are at most
                // four attempts.
                continue;
            }
            if (error == null) {
                RatingCompat.d("updateFreshnessToken success");
                // The response is read only when no error was built, and its payload is cast to
                // the token result type.
                return new setSearchableInfo<>(((NewFreshnessTokenResult) ((RPCResponse) rpcResponseAddSubmitClientSecondPartListenerTag.RemoteActionCompatParcelizer)
                        .getResult()).getFreshnessToken(), null);
            }
            RatingCompat.e("updateFreshnessToken failed - " + error);
            // The token slot stays null and the TSE error is converted through the service's
            // mapper.
            return new setSearchableInfo<>(null, read.getTseErrorToServiceErrorMapper().map(error));
        }
    }

    // true for parse, request and protocol level error codes or a permanently locked key
    private static boolean MediaBrowserCompat$CustomActionResultReceiver(BaseError error) {
        // This code is checked first, so it returns false even when the key status is locked.
        if (error == null || error.getCode() == -31019L) {
            return false;
        }
        long code = error.getCode();
        if (code == -32700L || code == -32600L || code == -32602L || code == -31005L
                || code == -31023L || code == -31024L || code == -31004L || code == -31002L) {
            return true;
        }
        // Any other code returns true only for a non-null key status judged permanently locked.
        return error.getKeyStatus() != null && Util.isKeyLockedPermanently(error.getKeyStatus());
    }
}
