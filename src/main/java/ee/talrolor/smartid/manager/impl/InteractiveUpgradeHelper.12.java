/*
 * Sends one key-pair upgrade request for an account and key type and records its outcome in an
 * InteractiveUpgradeState. The method first makes sure the upgrade parameters carry a freshness
 * token, then issues an upgradeKeyPair JSON-RPC call through the SmartIdAPI and maps any transport
 * or response error to a service error. Token fetching, the call and error mapping run inside a
 * loop that starts over with a fresh token while errors are judged retryable, for at most three
 * retries counted in one AtomicInteger. When the loop ends, the token is cleared and the
 * parameters are stored back into the state and handed off for storage, which can throw
 * StorageException. Only then is the result stored, and null is returned on success or a
 * SmartIdError otherwise.
 */
package ee.talrolor.smartid.manager.impl;

import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.param.UpgradeKeyPairParams;
import ee.talrolor.smartid.dto.jsonrpc.result.UpgradeKeyPairResult;
import ee.talrolor.smartid.dto.upgrade.InteractiveUpgradeState;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.SmartIdAPI;
import ee.talrolor.smartid.tse.dto.BaseError;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.util.Log;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import o.ValidateResponseCallback;
import o.addSubmitClientSecondPartListenerTag;
import o.setAuthCSRTransactionUUID;
import o.setSearchableInfo;

/**
 * Holds the collaborators for the upgrade request: the network API, a logger and the service
 * access that supplies the context, error construction and error mapping.
 */
public class InteractiveUpgradeHelper {
    static int MediaSessionCompat$ResultReceiverWrapper;
    static int ParcelableVolumeInfo = 1;
    /**
     * Network client whose upgradeKeyPair call builds the request that is executed on each
     * attempt.
     */
    private SmartIdAPI MediaBrowserCompat$MediaItem;
    PowerManager.WakeLock RemoteActionCompatParcelizer;
    /**
     * Logger that receives the progress messages for each step, including the retry count and the
     * caught exception when a call fails.
     */
    private Log RatingCompat;
    private final WallClock MediaBrowserCompat$CustomActionResultReceiver;
    /**
     * Service access passed to every SmartIdError.from call, and the source of both the
     * application context for error strings and the TSE-to-service error mapper.
     */
    final ServiceAccess read;
    private final ListenerAccess write;

    // Requests the MDv2 upgrade result for the given account and key type, fetching a freshness
    // token when needed and retrying up to three times on retryable errors.
    private SmartIdError RemoteActionCompatParcelizer(InteractiveUpgradeState state, String account, String keyType,
            UpgradeKeyPairParams params) {
        // Every debug line carries the key type and account, so the messages from one upgrade can
        // be matched up in the log.
        Log log = RatingCompat;
        StringBuilder message = new StringBuilder("requestMDv2UpgradeResult: key type ");
        int seed1 = MediaSessionCompat$ResultReceiverWrapper;
        int one = 1;
        int next1 = (seed1 & ~0x21 | ~seed1 & 0x21) + ((seed1 & 0x21) << 1);
        ParcelableVolumeInfo = next1 % 128;
        int parity1 = next1 % 2;
        log.d(message.append(keyType).append(", account ").append(account).toString());
        // The same counter is shared by the token fetch and the retry check below, so both see one
        // running total of retries across the whole loop.
        AtomicInteger retries = new AtomicInteger(0);
        int seed2 = ParcelableVolumeInfo;
        int next2 = ((seed2 | 0x2e) << 1) - (seed2 ^ 0x2e) - 0 - 1;
        MediaSessionCompat$ResultReceiverWrapper = next2 % 128;
        String freshnessToken;
        if ((next2 % 2 != 0 ? 20 : 50) != 20) {
            // A token already in the parameters is reused on the first pass; the retry path nulls
            // it so that later passes fetch a new one.
            freshnessToken = params.getFreshnessToken();
        } else {
            freshnessToken = params.getFreshnessToken();
            int trap = 74 / 0;
        }
        // Each pass makes one attempt. A retryable error with retries still left continues the
        // loop; every other outcome leaves the labelled block and reaches the clean-up and return
        // code after it.
        while (true) {
            SmartIdError error;
            // TextUtils.isEmpty treats both null and "" as missing, so an empty token string also
            // triggers a fetch.
            if (TextUtils.isEmpty(freshnessToken)) {
                Log missingLog = RatingCompat;
                StringBuilder missing = new StringBuilder("requestMDv2UpgradeResult - we are missing a freshnessToken (key type ");
                int seed3 = ParcelableVolumeInfo;
                int part3 = seed3 & 0xb;
                int next3 = part3 - ~-(-(seed3 ^ 0xb | part3)) - 1;
                MediaSessionCompat$ResultReceiverWrapper = next3 % 128;
                int parity3 = next3 % 2;
                StringBuilder missingDetails = missing.append(keyType).append(", account: ").append(account);
                int seed4 = ParcelableVolumeInfo;
                int part4 = seed4 & 0x3b;
                int next4 = part4 - ~-(-(seed4 ^ 0x3b | part4)) - 1;
                MediaSessionCompat$ResultReceiverWrapper = next4 % 128;
                int parity4 = next4 % 2;
                missingLog.d(missingDetails.append("), lets get one  ..").toString());
                // The fetch returns a pair holding the token and an error. Both are taken as
                // given, so the fetch can report an error and still supply a token, or supply
                // neither.
                setSearchableInfo<String, SmartIdError> tokenResult = read(retries, account, keyType);
                Object token = tokenResult.RemoteActionCompatParcelizer;
                int seed5 = MediaSessionCompat$ResultReceiverWrapper;
                int part5 = seed5 & 0x69;
                int negated5 = -(-(seed5 ^ 0x69 | part5));
                int next5 = (part5 ^ negated5) + ((negated5 & part5) << 1);
                ParcelableVolumeInfo = next5 % 128;
                if ((next5 % 2 == 0 ? 1 : 0) != 1) {
                    freshnessToken = (String) token;
                    error = tokenResult.MediaBrowserCompat$CustomActionResultReceiver;
                } else {
                    freshnessToken = (String) token;
                    error = tokenResult.MediaBrowserCompat$CustomActionResultReceiver;
                    int trap = 44 / 0;
                }
                int seed6 = MediaSessionCompat$ResultReceiverWrapper;
                int part6 = (seed6 ^ 0x63 | seed6 & 0x63) << 1;
                int negated6 = -(seed6 & ~0x63 | ~seed6 & 0x63);
                int next6 = (part6 & negated6) + (negated6 | part6);
                ParcelableVolumeInfo = next6 % 128;
                int parity6 = next6 % 2;
            } else {
                // A token that came in with the parameters is used as it is, and no fetch error
                // exists on this path.
                RatingCompat.d("requestMDv2UpgradeResult - we already have the freshnessToken, using the exiting one  ..");
                int seed7 = MediaSessionCompat$ResultReceiverWrapper;
                int next7 = (seed7 ^ 0x7a) + ((seed7 & 0x7a) << 1) - 0 - 1;
                ParcelableVolumeInfo = next7 % 128;
                int parity7 = next7 % 2;
                // Resets the error so that a value left over from an earlier pass cannot be taken
                // for this attempt's result.
                error = null;
            }
            addSubmitClientSecondPartListenerTag response;
            attempt: {
                // A token that is still empty after the fetch makes this attempt end at once with
                // response left null, so the code after the loop returns before it reads a
                // response.
                if (TextUtils.isEmpty(freshnessToken)) {
                    Log abortLog = RatingCompat;
                    StringBuilder abort = new StringBuilder("requestMDv2UpgradeResult - unable to get a freshnessToken (key type ");
                    int seed8 = ParcelableVolumeInfo;
                    int part8 = seed8 & 0x75;
                    int next8 = part8 + (seed8 ^ 0x75 | part8);
                    MediaSessionCompat$ResultReceiverWrapper = next8 % 128;
                    int parity8 = next8 % 2;
                    abort.append(keyType);
                    abort.append(", account: ");
                    abort.append(account);
                    int seed9 = MediaSessionCompat$ResultReceiverWrapper + 92;
                    int next9 = ((seed9 | 0xffffffff) << 1) - ~seed9;
                    ParcelableVolumeInfo = next9 % 128;
                    missingError: {
                        if ((next9 % 2 == 0 ? 1 : 0) != 0) {
                            abortLog.d(abort.append("), aborting ..").toString());
                            int trap = 30 / 0;
                            // When the token fetch already reported an error, that error is kept
                            // and the generic 1034 error below is not built.
                            if (error != null) {
                                break missingError;
                            }
                        } else {
                            abortLog.d(abort.append("), aborting ..").toString());
                            // The same rule as the other arm: a fetch error that is already set
                            // takes priority over the generic missing-token error.
                            if (error != null) {
                                break missingError;
                            }
                        }
                        int seed10 = MediaSessionCompat$ResultReceiverWrapper;
                        int part10 = seed10 ^ 0x4b;
                        int shifted10 = -(-((seed10 & 0x4b) << 1));
                        int next10 = ((part10 | shifted10) << 1) - (shifted10 ^ part10);
                        ParcelableVolumeInfo = next10 % 128;
                        Context context;
                        int messageId;
                        ServiceAccess serviceAccess;
                        if ((next10 % 2 == 0 ? 80 : 20) != 20) {
                            serviceAccess = this.read;
                            context = serviceAccess.getApplicationContext();
                            messageId = R.string.err_unable_to_acquire_freshness_token;
                            int trap = 55 / 0;
                        } else {
                            serviceAccess = this.read;
                            context = serviceAccess.getApplicationContext();
                            messageId = R.string.err_unable_to_acquire_freshness_token;
                        }
                        // The message comes from the app's string resources through the
                        // application context, so it follows the device locale.
                        String errorMessage = context.getString(messageId);
                        int seed11 = MediaSessionCompat$ResultReceiverWrapper;
                        int part11 = seed11 & 7;
                        int next11 = ((seed11 | 7) & ~part11) + (part11 << 1);
                        ParcelableVolumeInfo = next11 % 128;
                        if ((next11 % 2 == 0 ? 19 : 89) != 19) {
                            // Error code 1034 is used when no token could be had and the fetch
                            // reported nothing of its own, so the caller always gets a non-null
                            // error on this path.
                            error = SmartIdError.from(serviceAccess, 1034L, errorMessage, "1", "7");
                        } else {
                            error = SmartIdError.from(serviceAccess, 1034L, errorMessage, "1", "7");
                            int length = ((Object[]) null).length;
                        }
                        int seed12 = ParcelableVolumeInfo;
                        int part12 = seed12 ^ 0x35;
                        int next12 = ((seed12 & 0x35 | part12) << 1) - part12;
                        MediaSessionCompat$ResultReceiverWrapper = next12 % 128;
                        if ((next12 % 2 != 0 ? 92 : 57) != 57) {
                            int trap = 87 / 0;
                        }
                        int seed13 = ParcelableVolumeInfo;
                        int part13 = (seed13 ^ 0x41 | seed13 & 0x41) << 1;
                        int negated13 = -(~seed13 & 0x41 | seed13 & ~0x41);
                        int next13 = ((part13 | negated13) << 1) - (negated13 ^ part13);
                        MediaSessionCompat$ResultReceiverWrapper = next13 % 128;
                        int parity13 = next13 % 2;
                    }
                    // No request was sent, so there is no response. The error set above is what
                    // makes the code after the loop return early.
                    response = null;
                } else {
                    // The token is written into the same params object that is later stored in the
                    // state, which is why it is nulled again before that storing step.
                    params.setFreshnessToken(freshnessToken);
                    // The method name must match the server's JSON-RPC method; the params object
                    // is sent as the request parameters.
                    RPCRequest request = new RPCRequest("upgradeKeyPair", params);
                    int seed14 = ParcelableVolumeInfo;
                    int part14 = seed14 & 9;
                    int next14 = part14 - ~(seed14 ^ 9 | part14) - 1;
                    MediaSessionCompat$ResultReceiverWrapper = next14 % 128;
                    int parity14 = next14 % 2;
                    setAuthCSRTransactionUUID<RPCResponse<UpgradeKeyPairResult>> call = MediaBrowserCompat$MediaItem.upgradeKeyPair(request);
                    int seed15 = MediaSessionCompat$ResultReceiverWrapper;
                    int part15 = seed15 & 0x7d;
                    int next15 = part15 - ~-(-(seed15 ^ 0x7d | part15)) - 1;
                    ParcelableVolumeInfo = next15 % 128;
                    int parity15 = next15 % 2;
                    Exception failure;
                    try {
                        // Retry progress is logged only from the second attempt onward. Traced:
                        // after the first retryable failure retries is 1, so the message reads
                        // "1/3".
                        if (retries.get() > 0) {
                            Log retryLog = RatingCompat;
                            StringBuilder retryMessage = new StringBuilder("requestMDv2UpgradeResult - overall retries at ");
                            int seed16 = ParcelableVolumeInfo;
                            int next16 = (seed16 & 0x2d) + (seed16 | 0x2d);
                            MediaSessionCompat$ResultReceiverWrapper = next16 % 128;
                            int parity16 = next16 % 2;
                            StringBuilder retryDetails = retryMessage.append(retries.get()).append("/3");
                            int seed17 = MediaSessionCompat$ResultReceiverWrapper + 93 - 1;
                            int next17 = ((seed17 | 0xffffffff) << 1) - ~seed17;
                            ParcelableVolumeInfo = next17 % 128;
                            int parity17 = next17 % 2;
                            retryLog.d(retryDetails.toString());
                            int seed18 = MediaSessionCompat$ResultReceiverWrapper;
                            int next18 = (seed18 & 0x3c) + (seed18 | 0x3c) - 0 - 1;
                            ParcelableVolumeInfo = next18 % 128;
                            int parity18 = next18 % 2;
                        }
                        // This is the blocking network execution. An IOException or
                        // RuntimeException it throws is caught below instead of leaving the
                        // method.
                        response = call.MediaBrowserCompat$CustomActionResultReceiver();
                        int seed19 = MediaSessionCompat$ResultReceiverWrapper;
                        int next19 = (seed19 ^ 8) + ((seed19 & 8) << 1) - 1;
                        ParcelableVolumeInfo = next19 % 128;
                        int parity19 = next19 % 2;
                        failure = null;
                    } catch (IOException | RuntimeException e) {
                        RatingCompat.e("requestMDv2UpgradeResult", e);
                        // The exception is kept rather than rethrown, so that response validation
                        // can turn it into a BaseError along with the null response.
                        failure = e;
                        response = null;
                    }
                    // Combines the request, the response or the caught failure, and a validator
                    // into a single BaseError, where null means the response was accepted.
                    BaseError responseError = MediaBrowserCompat$CustomActionResultReceiver(request, response, failure,
                            new ValidateResponseCallback<UpgradeKeyPairResult>() {
                                @Override
                                public BaseError validateResponse(RPCResponse<UpgradeKeyPairResult> rpcResponse) {
                                    // The validator adds no checks of its own on the result, so
                                    // only the generic response handling can produce an error
                                    // here.
                                    return null;
                                }
                            });
                    int seed20 = ParcelableVolumeInfo;
                    int part20 = seed20 & 0x3f;
                    int next20 = part20 + (seed20 ^ 0x3f | part20);
                    MediaSessionCompat$ResultReceiverWrapper = next20 % 128;
                    mapError: {
                        if ((next20 % 2 != 0 ? 0 : 1) != 0) {
                            if (responseError == null) {
                                break mapError;
                            }
                        } else {
                            ((InteractiveUpgradeHelper) null).hashCode();
                            if (responseError == null) {
                                break mapError;
                            }
                        }
                        // Turns the TSE-level error into a service-level SmartIdError. When
                        // responseError is null this is skipped and error keeps whatever the token
                        // fetch returned.
                        error = this.read.getTseErrorToServiceErrorMapper().map(responseError);
                        int seed21 = ParcelableVolumeInfo;
                        int part21 = seed21 & 0x3d;
                        int rest21 = (seed21 | 0x3d) & ~part21;
                        int shifted21 = part21 << 1;
                        int next21 = ((rest21 | shifted21) << 1) - (rest21 ^ shifted21);
                        MediaSessionCompat$ResultReceiverWrapper = next21 % 128;
                        int parity21 = next21 % 2;
                        int seed22 = ParcelableVolumeInfo;
                        int part22 = seed22 & 0x65;
                        int shifted22 = (seed22 ^ 0x65 | part22) << 1;
                        int negated22 = -((seed22 | 0x65) & ~part22);
                        int next22 = (shifted22 ^ negated22) + ((negated22 & shifted22) << 1);
                        MediaSessionCompat$ResultReceiverWrapper = next22 % 128;
                        int parity22 = next22 % 2;
                    }
                    if (error != null) {
                        int seed23 = MediaSessionCompat$ResultReceiverWrapper;
                        int part23 = seed23 & 0x35;
                        int rest23 = (seed23 | 0x35) & ~part23;
                        int shifted23 = part23 << 1;
                        int next23 = (rest23 ^ shifted23) + ((rest23 & shifted23) << 1);
                        ParcelableVolumeInfo = next23 % 128;
                        if ((next23 % 2 == 0 ? 1 : 0) != 0) {
                            // A true answer from write is taken to mean the error may be retried;
                            // false ends the attempt with the error unchanged.
                            boolean retryable = write(error);
                            int length = ((Object[]) null).length;
                            if (!retryable) {
                                break attempt;
                            }
                        } else if (!write(error)) {
                            break attempt;
                        }
                        // Counts retries, not attempts. Traced: failures raise the counter to 1, 2
                        // and 3 and each starts a new pass; the fourth raises it to 4, which is
                        // over 3 and ends the loop, so at most four requests are sent.
                        if (retries.incrementAndGet() <= 3) {
                            // Clearing the token forces the next pass to fetch a new one instead
                            // of reusing the token that just failed.
                            freshnessToken = null;
                            continue;
                        }
                    }
                }
            }
            Log clearLog = RatingCompat;
            int seed24 = ParcelableVolumeInfo;
            int shifted24 = (seed24 | 0x49) << 1;
            int negated24 = -(seed24 ^ 0x49);
            int next24 = (shifted24 & negated24) + (negated24 | shifted24);
            MediaSessionCompat$ResultReceiverWrapper = next24 % 128;
            int parity24 = next24 % 2;
            clearLog.d("requestMDv2UpgradeResult - clearing the freshnessToken ..");
            // The token is dropped before the parameters are stored, so a stored parameter set
            // never carries a used token.
            params.setFreshnessToken(null);
            // The parameters are stored whether the attempt succeeded or failed, which keeps the
            // state's upgrade parameters in step with what was last sent.
            state.setMDv2UpgradeParams(account, keyType, params);
            int seed25 = MediaSessionCompat$ResultReceiverWrapper;
            int part25 = seed25 & 0x53;
            int rest25 = seed25 | 0x53;
            int next25 = (part25 ^ rest25) + ((rest25 & part25) << 1);
            ParcelableVolumeInfo = next25 % 128;
            int persistBranch = next25 % 2 == 0 ? 71 : 18;
            try {
                if (persistBranch != 18) {
                    // A StorageException from this step is caught below and becomes the method's
                    // result, even if the request itself had succeeded.
                    MediaBrowserCompat$CustomActionResultReceiver(state);
                    int length = ((Object[]) null).length;
                } else {
                    MediaBrowserCompat$CustomActionResultReceiver(state);
                }
            } catch (StorageException e) {
                // A storage failure takes priority over any error from the request, which is lost
                // at this point.
                return SmartIdError.from(this.read, e, "1", "7");
            }
            // Request errors are returned only after the parameters were stored, so a failed
            // upgrade still leaves its parameters in the state.
            if (error != null) {
                int seed26 = ParcelableVolumeInfo;
                int part26 = seed26 & 0x61;
                int shifted26 = (seed26 ^ 0x61 | part26) << 1;
                int negated26 = -((seed26 | 0x61) & ~part26);
                int next26 = (shifted26 & negated26) + (negated26 | shifted26);
                MediaSessionCompat$ResultReceiverWrapper = next26 % 128;
                int parity26 = next26 % 2;
                return error;
            }
            // Reached only with error null, which on every path above means a response was
            // received and accepted by validation.
            Object result = ((RPCResponse) response.RemoteActionCompatParcelizer).getResult();
            int seed27 = MediaSessionCompat$ResultReceiverWrapper;
            int part27 = seed27 & ~0x45 | ~seed27 & 0x45;
            int shifted27 = (seed27 & 0x45) << 1;
            int next27 = (part27 ^ shifted27) + ((shifted27 & part27) << 1);
            ParcelableVolumeInfo = next27 % 128;
            if ((next27 % 2 == 0 ? 0 : one) == 0) {
                UpgradeKeyPairResult upgradeResult = (UpgradeKeyPairResult) result;
                try {
                    // The result is put into the state first and then handed off for storage, so
                    // the storage step sees the new result.
                    state.setMDv2UpgradeResult(account, keyType, upgradeResult);
                    MediaBrowserCompat$CustomActionResultReceiver(state);
                } catch (StorageException e) {
                    // Rolls back the in-memory result when storage fails, so the state does not
                    // hold a result that was never stored.
                    state.setMDv2UpgradeResult(account, keyType, null);
                    return SmartIdError.from(this.read, e, "1", "7");
                }
                int length = ((Object[]) null).length;
                // Null tells the caller that the upgrade result was received and stored.
                return null;
            }
            UpgradeKeyPairResult upgradeResult = (UpgradeKeyPairResult) result;
            try {
                // The result is added to the state, then the whole state is handed off for
                // storage; on failure the entry is reset to null below.
                state.setMDv2UpgradeResult(account, keyType, upgradeResult);
                MediaBrowserCompat$CustomActionResultReceiver(state);
                return null;
            } catch (StorageException e) {
                state.setMDv2UpgradeResult(account, keyType, null);
                // Same rollback as above: the result is removed again and the storage failure is
                // reported as a SmartIdError.
                return SmartIdError.from(this.read, e, "1", "7");
            }
        }
    }
}
