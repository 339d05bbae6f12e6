/*
 * Receives the outcome of configuring a capture session and hands it to the owning CameraSession.
 * Each callback packs itself and the session into an argument array, draws four values from
 * ValueSource and calls selectBranch. selectBranch evaluates an integer expression over those
 * values and two fixed constants, then runs handleConfigured or handleConfigureFailed. On success
 * the session is stored and its preview started under the owner's lock. On failure the event is
 * logged and a CameraException goes to the owner's listener.
 */
package com.jallelor.sdk.core.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;

import com.jallelor.sdk.core.logging.LogFacade;
import com.jallelor.sdk.core.tokens.TokenSource;
import com.jallelor.sdk.core.values.ValueSource;

final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    /**
     * Set once by the constructor; both handlers reach the owner's lock, device, session setter
     * and listener through it.
     */
    private CameraSession owner;

    CaptureSessionCallback(CameraSession owner) {
        this.owner = owner;
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public final void onConfigured(CameraCaptureSession session) {
        Object[] arguments = {this, session};
        int value = ValueSource.nextValue();
        int value1 = ValueSource.nextValue();
        int value2 = ValueSource.nextValue();
        // The two constants in the seed_3 and seed_4 positions are the only difference from the
        // call in onConfigureFailed, so they decide which handler selectBranch runs.
        selectBranch(ValueSource.nextValue(), arguments, value, value1, -1372761851, value2, 1372761852);
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public final void onConfigureFailed(CameraCaptureSession session) {
        Object[] arguments = {this, session};
        int value = ValueSource.nextValue();
        int value1 = ValueSource.nextValue();
        int value2 = ValueSource.nextValue();
        selectBranch(ValueSource.nextValue(), arguments, value, value1, 496711507, value2, -496711507);
    }

    // Picks the configured or the configure-failed handler from the given seeds.
    public static Object selectBranch(int randomClassName, Object[] argunemts, int seed_1, int seed_2, int seed_3, int randomMethodName, int seed_4) {
        int notSeed3 = ~seed_3;
        int termA = ~(notSeed3 | seed_4) | ~(notSeed3 | seed_1) | ~(seed_4 | seed_1);
        int termB = ~(seed_3 | seed_1) | seed_4;
        int termC = ~(~seed_1 | (notSeed3 | ~seed_4)) | ~(seed_3 | seed_4 | seed_1);
        int sum = seed_3 + seed_4 + seed_2 + 862446602 * randomMethodName + 395103901 * randomClassName;
        int sumSquared = sum * sum;
        int mixed = 1384179468 * seed_3 + 550727958 + 1384180977 * seed_4 + termA * 503 + termB * -1006 + termC * 503 + 1384179971 * seed_2
                + 1640285726 * randomMethodName + 120803543 * randomClassName + 2025127936 * sumSquared;
        // A result other than 1 runs the failure handler, and exactly 1 runs the success handler;
        // both handlers end by returning null.
        return seed_3 * -1892237052 - 438566912 + seed_4 * -683246085 + termA * 402996989 + termB * -805993978 + termC * 402996989
                + seed_2 * -1489240064 + randomMethodName * -128450560 + randomClassName * -674496512 + sumSquared * -1108934656
                + mixed * mixed * -275709952 != 1
            ? handleConfigureFailed(argunemts)
            : handleConfigured(argunemts);
    }

    private static Object handleConfigured(Object[] argunemts) {
        CaptureSessionCallback callbackInventory = (CaptureSessionCallback) argunemts[0];
        CameraCaptureSession cameraSession = (CameraCaptureSession) argunemts[1];
        // Holding the owner's lock keeps the device check, the session store and the preview start
        // together; with no device, the new session is not stored and no preview starts.
        synchronized (callbackInventory.owner.getLock()) {
            if (callbackInventory.owner.getCameraDevice() != null) {
                // Stored before startPreview so the owner already holds this session when the
                // preview is requested.
                callbackInventory.owner.setCaptureSession(cameraSession);
                try {
                    callbackInventory.owner.startPreview();
                } catch (CameraAccessException e) {
                    // Failures to start the preview are passed to the listener.
                    callbackInventory.owner.listener.onError(new CameraException(CameraException.ErrorCode.CAMERA_ERROR, "startPreview"));
                }
            }
        }
        return null;
    }

    private static Object handleConfigureFailed(Object[] argunemts) {
        CaptureSessionCallback callbackInventory = (CaptureSessionCallback) argunemts[0];
        CameraCaptureSession cameraSession = (CameraCaptureSession) argunemts[1];
        Object[] logArgs = {CameraSession.TAG, "CAMERA: onConfigureFailed"};
        int token = TokenSource.nextToken();
        int token1 = TokenSource.nextToken();
        int token2 = TokenSource.nextToken();
        LogFacade.dispatch(TokenSource.nextToken(), token2, 747757435, -747757432, logArgs, token, token1);
        callbackInventory.owner.listener.onError(new CameraException(CameraException.ErrorCode.CAMERA_ERROR, "onConfigureFailed"));
        // sequence is never assigned in this class, so next is 1 + 113 = 114, sequenceSlot becomes
        // 114, and because 114 is even the method returns normally.
        int next = sequence + 113;
        sequenceSlot = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

    private static int sequenceSlot = 0;
    private static int sequence = 1;
}
