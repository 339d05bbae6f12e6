/*
 * Provides SafetyNet attestation for the app: it builds nonces, runs an attestation on a worker
 * thread and checks the returned JWS on the device. getSafetyNetAttestation stores the listener
 * under a tag, takes a wake lock and starts SafetyNetManagerImpl$1. That worker calls
 * attestAndValidateLocally, then handleListenerCallback, which posts SafetyNetManagerImpl$2
 * through the callback manager to look up the listener by the same tag. The worker releases the
 * wake lock after posting, so each request pairs one acquire with one release. Failures come back
 * as SafetyNetAttestation objects with numeric error codes rather than as exceptions.
 */
package ee.talrolor.smartid.manager.impl;

import android.content.Context;
import android.text.TextUtils;

import ee.talrolor.smartid.dto.SafetyNetAttestation;
import ee.talrolor.smartid.dto.SafetyNetPayload;
import ee.talrolor.smartid.inter.GetSafetyNetAttestationListener;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.CallbackManager;
import ee.talrolor.smartid.manager.inter.SafetyNetManager;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.Util;

import java.io.ByteArrayOutputStream;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import o.SignInHubActivity;
import o.assertNotInLayoutOrScroll;
import o.computeVerticalScrollRange;
import o.fling;
import o.resetFocusInfo;
import o.scrollBy;
import o.zzdk;
import o.zzdn;
import o.zzex;
import o.zzez;
import o.zzmx;

/**
 * Default implementation for {@link ee.talrolor.smartid.manager.inter.SafetyNetManager} for
 * Android platform.
 * <p/>
 * The attestation is requested through Google Play Services on the device and the returned
 * JWS payload is validated locally against the nonce and the package name, certificate digest
 * and APK digest of the app.
 */
public class SafetyNetManagerImpl implements SafetyNetManager {

    /**
     * Package-visible so both Runnables can log through this manager's logger.
     */
    Log log;
    /**
     * Shared with both Runnables, which reach the listener registry, validator, context,
     * properties, clock and wake lock through it.
     */
    final ServiceAccess serviceAccess;

    /**
     * {@link SafetyNetManagerImpl} constructor
     *
     * @param serviceAccess {@link ServiceAccess} instance
     */
    public SafetyNetManagerImpl(final ServiceAccess serviceAccess) {
        this.log = Log.getInstance(this);
        this.serviceAccess = serviceAccess;
    }

    @Override
    public byte[] generateLocalSafetyNetAttestationNonceValue() {
        // The nonce is the UTF-8 device fingerprint followed by 24 random bytes; for example, a
        // 10-byte fingerprint gives a 34-byte nonce.
        final ByteArrayOutputStream nonceBuffer = new ByteArrayOutputStream();
        try {
            // append the device fingerprint
            final String deviceFingerPrint = serviceAccess.getDeviceFingerPrint();
            nonceBuffer.write(deviceFingerPrint.getBytes("utf-8"));

            // append random bytes
            final byte[] randomBytes = new byte[24];
            // Random bytes come from the crypto library's generator instead of a Random created
            // here.
            final Random random = serviceAccess.getCryptoLibRandomGenerationOp().getRandom();
            random.nextBytes(randomBytes);
            nonceBuffer.write(randomBytes);
        } catch (Throwable e) {
            // Errors are only logged, and the method still returns whatever was written so far; if
            // getBytes throws before anything is written, the result is an empty array.
            log.e("generateLocalSafetyNetAttestationNonceValue", e);
        }
        final byte[] nonceValue = nonceBuffer.toByteArray();
        return nonceValue;
    }

    @Override
    public void getSafetyNetAttestation(final String tag, final byte[] nonceValue,
            final GetSafetyNetAttestationListener listener) {

        // add listener
        final ListenerAccess listenerAccess = serviceAccess.getListenerAccess();
        // The listener has to be stored before the thread starts, because SafetyNetManagerImpl$2
        // fetches it back by this tag.
        listenerAccess.setListener(tag, listener);

        // Released in the worker's finally block, after the callback has been posted.
        serviceAccess.acquireWakeLockForService();

        // Each request gets a new thread, so this call returns at once and the result arrives only
        // through the listener.
        final Thread attestThread = new Thread(new SafetyNetManagerImpl$1(this, tag, nonceValue));
        attestThread.start();
    }

    /**
     * Never throws to the caller. It returns code 50012 for an empty or unparsable JWS and 50007
     * when a check itself throws; otherwise it returns the payload with a validity flag and code 0
     * or 50011.
     */
    private SafetyNetAttestation validateAttestationResponse(final String jwsResult,
            final byte[] nonceValue) {

        // check result validity
        if (TextUtils.isEmpty(jwsResult)) {
            log.e("validateAttestationResponse: SafetyNet result is invalid");
            return SafetyNetAttestation.create(jwsResult, null, false, 50012L);
        }

        // parse response params
        final SafetyNetPayload payload;
        try {
            // Extracts the JWS body and maps it onto SafetyNetPayload; a null mapping is turned
            // into an exception so that it shares the 50012 return below.
            final String jwsBody = serviceAccess.getCryptoLibEncodingOp()
                    .parseAndExtractPayloadFromJWS(jwsResult);

            payload = (SafetyNetPayload) new zzmx().IconCompatParcelizer()
                    .write(jwsBody, SafetyNetPayload.class);
            if (payload == null) {
                throw new IllegalArgumentException("The parsed SafetyNetPayload object can't be null!");
            }
        } catch (final Exception e) {
            log.e("validateAttestationResponse", e);
            return SafetyNetAttestation.create(jwsResult, null, false, 50012L);
        }

        // validate response
        try {
            // The nonce is compared in Base64 form; a null nonce gives null, and TextUtils.equals
            // treats that as equal only to a null payload nonce.
            final String nonceBase64 =
                    (nonceValue != null) ? serviceAccess.getCryptoLibEncodingOp()
                            .encodeBytesToBase64(nonceValue) : null;
            // Each check still runs after an earlier one fails, so every mismatch is logged; valid
            // stays true only if all four match.
            boolean valid = true;

            if (!TextUtils.equals(nonceBase64, payload.getNonce())) {
                log.w("validateAttestationResponse - nonce doesn't match!");
                valid = false;
            }

            final String expectedPackageName =
                    serviceAccess.getApplicationContext().getPackageName();
            if (TextUtils.equals(expectedPackageName, payload.getApkPackageName()) == false) {
                log.w("validateAttestationResponse - apkPackageName doesn't match!");
                valid = false;
            }

            // The app's own certificate digests, computed through the crypto library, are compared
            // with the payload's digest list.
            final boolean certificesEqual = Util.arrayEqualsIgnoreOrder(
                    Util.getApkCertificateDigestSha256Base64(
                            serviceAccess.getApplicationContext(),
                            serviceAccess.getCryptoLib()),
                    payload.getApkCertificateDigestSha256());
            if (certificesEqual == false) {
                log.w("validateAttestationResponse - apkCertificateDigestSha256 doesn't match!");
                valid = false;
            }

            // The APK digest is computed on the device and compared as a string with the payload's
            // value.
            final String actualApkHash = Util.getApkDigestSha256(
                    serviceAccess.getApplicationContext(),
                    serviceAccess.getCryptoLib());
            final String expectedApkHash = payload.getApkDigestSha256();

            if (TextUtils.equals(actualApkHash, expectedApkHash) == false) {
                log.w("validateAttestationResponse - apkDigestSha256 doesn't match!");
                valid = false;
            }

            // A non-empty payload error only sets the code and leaves valid unchanged, so a result
            // can be valid and still carry 50011.
            long errorCode = 0;
            if (!TextUtils.isEmpty(payload.getError())) {
                errorCode = 50011L;
            }

            return SafetyNetAttestation.create(jwsResult, payload, valid, errorCode);
        } catch (final Throwable e) {
            log.e("validateAttestationResponse", e);
            // When a check throws, the already parsed payload is kept in the failed result.
            return SafetyNetAttestation.create(jwsResult, payload, false, 50007L);
        }
    }

    /**
     * Return the platform flag passed to SmartIdError.
     *
     * @return the string that will be used for the SmartIdError platform argument
     */
    static String getPlatformFlag() {
        return "1";
    }

    /**
     * Return the error code type passed to SmartIdError when the attestation fails.
     */
    static String getSafetyNetErrorTag() {
        return "6";
    }

    /**
     * Return the error code type passed to SmartIdError when the nonce value is invalid.
     */
    static String getSafetyNetErrorTagAlt() {
        return "6";
    }

    /**
     * Any Throwable from getting the callback manager or posting is only logged, in which case the
     * listener receives nothing for this tag.
     */
    final void handleListenerCallback(final String responseTag,
            final SafetyNetAttestation attestation) {
        try {
            final CallbackManager callbackManager = serviceAccess.getCallbackManager();
            Runnable callback = new SafetyNetManagerImpl$2(this, responseTag, attestation);
            callbackManager.notifyUI(callback);
        } catch (Throwable e) {
            log.e("handleSafetyNetAttestationListenerCallback", e);
        }
    }

    /**
     * Starts the attestation by calling the Google Play Services API locally on device and
     * validates the result locally.
     *
     * @param apiKey      API key
     * @param nonceValue  nonce value of the attestation request
     * @param clockAccess clock used to measure the duration of the attestation
     * @return return the created {@link SafetyNetAttestation} instance
     */
    final SafetyNetAttestation attestAndValidateLocally(final String apiKey,
            final byte[] nonceValue,
            final WallClock clockAccess) {
        // Locking on the class object makes attestations from all instances run one at a time; a
        // second worker waits here until the first one returns.
        synchronized (SafetyNetManagerImpl.class) {

            // Holds the start time first and is turned into elapsed time in the finally block,
            // which runs on every return path, including the early ones.
            long durationMillis = clockAccess.currentTimeMillis();
            try {
                // a result of 0 means that Play Services are available
                final boolean safetyNetApiVersionAvailable =
                        scrollBy.read.read(serviceAccess.getApplicationContext()) == 0;

                if (!safetyNetApiVersionAvailable) {
                    log.d("attestAndValidateLocally: Play Services API not available, aborting ..");
                    // Code 50008 is returned when the availability check gives any value other
                    // than 0.
                    return SafetyNetAttestation.create(null, null, false, 50008L);
                }

                zzez resultFuture;
                try {
                    final Context applicationContext = serviceAccess.getApplicationContext();
                    // The nonce and API key go into the request unchanged; any Throwable while
                    // building or submitting it gives code 50009.
                    final fling attestCall = SignInHubActivity.RemoteActionCompatParcelizer(
                            new zzdk(applicationContext).MediaBrowserCompat$SearchResultReceiver(),
                            nonceValue, apiKey);

                    final zzdn.IconCompatParcelizer response = new zzdn.IconCompatParcelizer();
                    resultFuture = assertNotInLayoutOrScroll.read(attestCall,
                            new resetFocusInfo(response));
                } catch (final Throwable e) {
                    log.e("attestAndValidateLocally: attest failed, aborting ..", e);
                    return SafetyNetAttestation.create(null, null, false, 50009L);
                }

                zzdn.IconCompatParcelizer result;
                try {
                    result = (zzdn.IconCompatParcelizer) zzex.read(resultFuture);

                } catch (final Throwable e) {
                    log.e("attestAndValidateLocally: attest failed, aborting ..", e);
                    // Marks a rate limit when a computeVerticalScrollRange whose field equals 7 is
                    // the cause of a thrown ExecutionException, the cause of an ExecutionException
                    // that is e's cause, or e's direct cause. For example, an ExecutionException
                    // wrapping such an object with 7 gives 50010, and every other failure gives
                    // 50011.
                    boolean isRateLimitExceededException = false;
                    if (e instanceof ExecutionException) {
                        if (e.getCause() instanceof computeVerticalScrollRange
                                && ((computeVerticalScrollRange) e.getCause()).read.MediaBrowserCompat$SearchResultReceiver
                                == 7) {
                            isRateLimitExceededException = true;
                        }
                    } else if (e.getCause() instanceof ExecutionException) {
                        ExecutionException exception = (ExecutionException) e.getCause();
                        if (exception.getCause() instanceof computeVerticalScrollRange) {
                            if (((computeVerticalScrollRange) (exception.getCause())).read.MediaBrowserCompat$SearchResultReceiver
                                    == 7) {
                                isRateLimitExceededException = true;
                            }
                        }
                    } else if (e.getCause() instanceof computeVerticalScrollRange) {
                        if (((computeVerticalScrollRange) e.getCause()).read.MediaBrowserCompat$SearchResultReceiver
                                == 7) {
                            isRateLimitExceededException = true;
                        }
                    }
                    long errorCode = isRateLimitExceededException ? 50010L : 50011L;
                    return SafetyNetAttestation.create(null, null, false, errorCode);
                }

                // The JWS string is taken from the result and validated, and that validation
                // result is what the worker hands on to the listener.
                final String jwsResult = result.RemoteActionCompatParcelizer();
                return validateAttestationResponse(jwsResult, nonceValue);
            } catch (Exception e) {
                // Only Exception is caught here, and it falls through to the 50007 result below;
                // an Error propagates to the worker, whose preset result is also 50007.
                log.e("attestAndValidateLocally", e);
            } finally {
                durationMillis = clockAccess.currentTimeMillis() - durationMillis;
                log.d("attestAndValidateLocally took " + durationMillis + " ms");
            }
            return SafetyNetAttestation.create(null, null, false, 50007L);
        }
    }
}
