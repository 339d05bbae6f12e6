/*
 * Keeps the per-session observable values for camera, capture, face, fingerprint and NFC work.
 * Values with a current value are created by ReadIDSessionExtensionsKt.stateFlow with an initial
 * value, and event streams are created by getNFCChipSupportlambda2.sharedFlow. Every public method
 * puts this session into a one-element array and reads KeyStoreManager.readElapsedTime four times.
 * It passes these with a constant pair to dispatchState, whose computed switch value picks a
 * private loader or an inline block that returns one field. Loaders and inline blocks also rewrite
 * the two static counters, which all instances and calls share, and many loaders throw depending
 * on the counters' parity.
 */
package com.jallelor.sdk.core.defaults;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.util.Size;

import com.jallelor.sdk.core.camera.CameraApi;
import com.jallelor.sdk.core.camera.CameraInfo;
import com.jallelor.sdk.core.camera.CameraParams;
import com.jallelor.sdk.core.camera.FrameMetadata;
import com.jallelor.sdk.core.camera.Orientation;
import com.jallelor.sdk.core.codec2.CodecSelector;
import com.jallelor.sdk.core.face.Face;
import com.jallelor.sdk.core.frame.CaseWrapper;
import com.jallelor.sdk.core.frame.CropRect;
import com.jallelor.sdk.core.frame.FrameSnapshot;
import com.jallelor.sdk.core.frame.Outcome;
import com.jallelor.sdk.core.frame.Outcome2;
import com.jallelor.sdk.core.frame.Outcome3;
import com.jallelor.sdk.core.frame.Outcome4;
import com.jallelor.sdk.core.frame.RectPair;
import com.jallelor.sdk.core.frame.Route;
import com.jallelor.sdk.core.frame.Session;
import com.jallelor.sdk.core.frame.TimeTicker;
import com.jallelor.sdk.core.frame.ValueWrapper;
import com.jallelor.sdk.core.frame.Variant;
import com.jallelor.sdk.core.frame.Wrapper;
import com.jallelor.sdk.core.frame.WrapperBase;
import com.jallelor.sdk.core.frame.capture.CaptureFrame;
import com.jallelor.sdk.core.frame.capture.FrameResult;
import com.jallelor.sdk.core.frame.capture.ScanProgress;
import com.jallelor.sdk.core.frame.countdown.EventPayload;
import com.jallelor.sdk.core.frame.countdown.Finished;
import com.jallelor.sdk.core.frame.countdown.NfcEvent;
import com.jallelor.sdk.core.frame.countdown.Started;
import com.jallelor.sdk.core.frame.Sample;
import com.jallelor.sdk.core.keystore.KeyStoreManager;
import com.jallelor.sdk.core.state2.SessionConfig;

import kotlin.collections.SetsKt;

import unnamed.ReadIDSessionExtensionsKt;
import unnamed.getDocumentNFCLocationlambda0;
import unnamed.getDocumentNFCLocationlambda1;
import unnamed.getNFCChipSupportlambda2;
import unnamed.setAnimationViewDataui_nfc_release;

public final class SessionState implements Session {
    /**
     * Shared by every SessionState instance, not held per session. Every update traced below
     * reduces to adding a positive constant to one counter and taking % 128. Both counters
     * therefore stay within 0 to 127, and the remainder keeps the parity of the sum, which the
     * parity checks in the loaders depend on.
     */
    private static int primaryCounter = 1;
    /**
     * Starts even while primaryCounter starts odd. For example, loadDocCaptureFlow reads this 0
     * and stores 55 into primaryCounter, then computes 112, which is even, so it returns normally.
     */
    private static int secondaryCounter = 0;
    /**
     * Holds a value from its first read: most of these fields start at null, and the few with
     * other starting values are noted where declared. Each field is only read by one loader or
     * inline case, which returns it unchanged.
     */
    private final getDocumentNFCLocationlambda0<SessionConfig> docCaptureFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<CameraParams> cameraParamsFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<Size> previewSizeFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<Float> progressFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<CameraInfo> cameraInfoFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    /**
     * Created by the same stateFlow factory as its neighbours but cast to the
     * getDocumentNFCLocationlambda1 type, so getIntegerFlow exposes it through that type rather
     * than getDocumentNFCLocationlambda0.
     */
    private final getDocumentNFCLocationlambda1<Integer> integerFlow = (getDocumentNFCLocationlambda1) ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<CodecSelector> codecSelectorFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<String> stringFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<CameraApi> cameraApiFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<Orientation> orientationFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<Integer> integerStateFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<Orientation> orientationStateFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<EventPayload> eventPayloadFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<CaptureFrame> captureFrameFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<Size> sizeStateFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<CropRect> cropRectFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<String> stringStateFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<Bitmap> bitmapFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<Integer> integerValueFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    /**
     * Starts as the empty string rather than null, so readers of getStringValueFlow get a non-null
     * String before anything is written.
     */
    private final getDocumentNFCLocationlambda0<String> stringValueFlow = ReadIDSessionExtensionsKt.stateFlow("");
    /**
     * Starts at 10000L, so getTimeoutFlow yields that value until something replaces it.
     */
    private final getDocumentNFCLocationlambda0<Long> timeoutFlow = ReadIDSessionExtensionsKt.stateFlow(10000L);
    /**
     * Starts as a SensorTypes wrapping the immutable empty set from SetsKt.emptySet, so collectors
     * see a non-null SensorTypes with no entries.
     */
    private final getDocumentNFCLocationlambda0<SensorTypes> sensorTypesFlow = ReadIDSessionExtensionsKt.stateFlow(new SensorTypes(SetsKt.emptySet()));
    private final getDocumentNFCLocationlambda0<Bitmap> bitmapStateFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    /**
     * Starts at null, while the two Boolean fields after it start at false, so only this one can
     * report no value yet.
     */
    private final getDocumentNFCLocationlambda0<Boolean> disabledFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<Boolean> enabledFlow = ReadIDSessionExtensionsKt.stateFlow(false);
    private final getDocumentNFCLocationlambda0<Boolean> booleanFlow = ReadIDSessionExtensionsKt.stateFlow(false);
    private final getDocumentNFCLocationlambda0<RectPair> rectPairFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<FrameMetadata> frameMetadataFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    private final getDocumentNFCLocationlambda0<Rect> rectFlow = ReadIDSessionExtensionsKt.stateFlow(null);
    /**
     * Each event stream passes four arguments: 0, a per-field count, the DROP_OLDEST constant and
     * 1. Only the count differs among these fields, here 10, and elsewhere 1, 3, 12, 36 or 42.
     */
    private final getDocumentNFCLocationlambda1<FrameSnapshot> frameSnapshotFlow = getNFCChipSupportlambda2.sharedFlow(0, 10, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    private final getDocumentNFCLocationlambda1<SurfaceTexture> surfaceFlow = getNFCChipSupportlambda2.sharedFlow(0, 1, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    private final getDocumentNFCLocationlambda1<String> stringSharedFlow = getNFCChipSupportlambda2.sharedFlow(0, 1, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    private final getDocumentNFCLocationlambda1<Face> faceFlow = getNFCChipSupportlambda2.sharedFlow(0, 1, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    private final getDocumentNFCLocationlambda1<Fingerprint> fingerprintFlow = getNFCChipSupportlambda2.sharedFlow(0, 10, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    /**
     * Uses 36 as its count, the only field with that value.
     */
    private final getDocumentNFCLocationlambda1<TimeTicker> timeTickerFlow = getNFCChipSupportlambda2.sharedFlow(0, 36, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    private final getDocumentNFCLocationlambda1<Outcome4> outcome4Flow = getNFCChipSupportlambda2.sharedFlow(0, 3, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    /**
     * Uses 42 as its count, as does wrapperFlow just after it.
     */
    private final getDocumentNFCLocationlambda1<CaseWrapper> caseWrapperFlow = getNFCChipSupportlambda2.sharedFlow(0, 42, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    private final getDocumentNFCLocationlambda1<Wrapper> wrapperFlow = getNFCChipSupportlambda2.sharedFlow(0, 42, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    private final getDocumentNFCLocationlambda1<Variant> variantFlow = getNFCChipSupportlambda2.sharedFlow(0, 3, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    private final getDocumentNFCLocationlambda1<Outcome2> outcome2Flow = getNFCChipSupportlambda2.sharedFlow(0, 3, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    private final getDocumentNFCLocationlambda1<WrapperBase> wrapperBaseFlow = getNFCChipSupportlambda2.sharedFlow(0, 3, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    private final getDocumentNFCLocationlambda1<FrameMetadata> frameMetadataSharedFlow = getNFCChipSupportlambda2.sharedFlow(0, 3, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    private final getDocumentNFCLocationlambda1<ValueWrapper> valueWrapperFlow = getNFCChipSupportlambda2.sharedFlow(0, 3, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    private final getDocumentNFCLocationlambda1<Outcome> outcomeFlow = getNFCChipSupportlambda2.sharedFlow(0, 3, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    private final getDocumentNFCLocationlambda1<Started> startedFlow = getNFCChipSupportlambda2.sharedFlow(0, 3, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    private final getDocumentNFCLocationlambda1<NfcEvent> nfcEventFlow = getNFCChipSupportlambda2.sharedFlow(0, 3, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    private final getDocumentNFCLocationlambda1<Finished> finishedFlow = getNFCChipSupportlambda2.sharedFlow(0, 10, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    private final getDocumentNFCLocationlambda1<FrameResult> frameResultFlow = getNFCChipSupportlambda2.sharedFlow(0, 12, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    private final getDocumentNFCLocationlambda1<ScanProgress> scanProgressFlow = getNFCChipSupportlambda2.sharedFlow(0, 3, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    private final getDocumentNFCLocationlambda1<LayoutItem> layoutItemFlow = getNFCChipSupportlambda2.sharedFlow(0, 12, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    /**
     * Uses the three-argument sharedFlow overload with 6 and 6 rather than 0 and a count plus a
     * trailing 1. It is the only event stream built this way.
     */
    private final getDocumentNFCLocationlambda1<Route> routeFlow = getNFCChipSupportlambda2.sharedFlow(6, 6, setAnimationViewDataui_nfc_release.DROP_OLDEST);
    private final getDocumentNFCLocationlambda1<Outcome3> outcome3Flow = getNFCChipSupportlambda2.sharedFlow(0, 3, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    private final getDocumentNFCLocationlambda1<Sample> sampleFlow = getNFCChipSupportlambda2.sharedFlow(0, 3, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);
    /**
     * Uses a count of 1, like surfaceFlow, stringSharedFlow and faceFlow. Its field is returned by
     * dispatchState case 24 rather than by a separate loader method.
     */
    private final getDocumentNFCLocationlambda1<Throwable> throwableFlow = getNFCChipSupportlambda2.sharedFlow(0, 1, setAnimationViewDataui_nfc_release.DROP_OLDEST, 1);

    /**
     * Returns docCaptureFlow and advances both counters. The bitwise lines reduce to additions:
     * primaryCounter becomes (secondaryCounter + 55) % 128, and then i5 is that plus 57. For
     * example, secondaryCounter 0 gives primaryCounter 55 and i5 112, so secondaryCounter becomes
     * 112 and the method returns.
     */
    private static Object loadDocCaptureFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        // Is secondaryCounter XOR 0x37 written with AND/NOT. Adding twice the AND on the next line
        // makes the sum on the following line equal to secondaryCounter + 55.
        int i1 = i & ~0x37 | ~i & 0x37;
        int i2 = (i & 0x37) << 1;
        int i3 = ((i1 ^ i2) + ((i2 & i1) << 1)) % 128;
        primaryCounter = i3;
        getDocumentNFCLocationlambda0<SessionConfig> flow = session.docCaptureFlow;
        int i4 = i3 & 0x39;
        int i5 = ((i3 ^ 0x39 | i4) << 1) - (~i4 & (i3 | 0x39));
        secondaryCounter = i5 % 128;
        // Since 55 + 57 is even, i5 has the parity of the incoming secondaryCounter. An odd
        // counter leads to an ArithmeticException instead of a return.
        if (i5 % 2 != 0) {
            throw new ArithmeticException();
        }
        return flow;
    }

    /**
     * Returns previewSizeFlow. Doubling (s | 0x7b) and adding -(s ^ 0x7b) equals s + 123, so
     * primaryCounter becomes (secondaryCounter + 123) % 128. A result that is even, which happens
     * when secondaryCounter is odd, makes throw null raise a NullPointerException. For example, 0
     * gives 123, which is odd, so it returns.
     */
    private static Object loadPreviewSizeFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = i ^ 0x7b;
        int i2 = (i & 0x7b | i1) << 1;
        int i3 = -i1;
        int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
        primaryCounter = i4 % 128;
        getDocumentNFCLocationlambda0<Size> flow = session.previewSizeFlow;
        if (i4 % 2 == 0) {
            throw null;
        }
        return flow;
    }

    /**
     * Returns progressFlow. i1 is primaryCounter + 59, stored mod 128 into secondaryCounter, and
     * an odd i1, which comes from an even primaryCounter, raises a NullPointerException. Otherwise
     * primaryCounter becomes (secondaryCounter + 123) % 128. For example, primaryCounter 1 gives
     * 60, then (60 + 123) % 128 = 55.
     */
    private static Object loadProgressFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = primaryCounter;
        int i1 = ((i | 0x3b) << 1) - (i ^ 0x3b);
        int i2 = i1 % 128;
        secondaryCounter = i2;
        getDocumentNFCLocationlambda0<Float> flow = session.progressFlow;
        if (i1 % 2 != 0) {
            throw null;
        }
        int i3 = i2 & 0x7b;
        primaryCounter = (((i2 ^ 0x7b | i3) << 1) - ((i2 | 0x7b) & ~i3)) % 128;
        return flow;
    }

    /**
     * Returns cameraInfoFlow. (s & 0x6b) + (s | 0x6b) is s + 107, stored mod 128 into
     * primaryCounter. An even sum, from an odd secondaryCounter, raises a NullPointerException,
     * while 0 gives 107 and returns.
     */
    private static Object loadCameraInfoFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = i & 0x6b;
        int i2 = i1 + (i ^ 0x6b | i1);
        primaryCounter = i2 % 128;
        getDocumentNFCLocationlambda0<CameraInfo> flow = session.cameraInfoFlow;
        if (i2 % 2 == 0) {
            throw null;
        }
        return flow;
    }

    /**
     * Returns integerFlow. i3 is primaryCounter + 103, stored mod 128 into secondaryCounter, and
     * an odd i3 raises a NullPointerException. On success primaryCounter becomes (secondaryCounter
     * + 35) % 128. For example, 1 gives 104, then 139 % 128 = 11.
     */
    private static Object loadIntegerFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = primaryCounter;
        int i1 = i & 0x67;
        int i2 = i ^ 0x67 | i1;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        int i4 = i3 % 128;
        secondaryCounter = i4;
        getDocumentNFCLocationlambda1<Integer> flow = session.integerFlow;
        if (i3 % 2 != 0) {
            throw null;
        }
        i4 += 35;
        primaryCounter = i4 % 128;
        return flow;
    }

    /**
     * Returns codecSelectorFlow after two checks. The first sets secondaryCounter to
     * (primaryCounter + 25) % 128 and throws when that sum is odd. The second mixes
     * System.identityHashCode of the session and one KeyStoreManager.readElapsedTime reading
     * through fixed masks and multipliers, with all int arithmetic wrapping.
     */
    private static Object loadCodecSelectorFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = primaryCounter;
        int i1 = ((i | 0x19) << 1) - (i ^ 0x19);
        secondaryCounter = i1 % 128;
        // The field is read in both branches, but in this branch the method throws a
        // NullPointerException before returning it.
        if (i1 % 2 != 0) {
            getDocumentNFCLocationlambda0<CodecSelector> flow = session.codecSelectorFlow;
            throw null;
        }
        getDocumentNFCLocationlambda0<CodecSelector> flow = session.codecSelectorFlow;
        // Everything from here to the readElapsedTime call derives i16 and i21 from the identity
        // hash code alone, so they do not change between calls on the same instance.
        int identityHashCode = System.identityHashCode(session);
        int i2 = ~identityHashCode;
        int i3 = ~(identityHashCode ^ 0x2c7358d4 | identityHashCode & 0x2c7358d4);
        int i4 = ~i3 & 0x838ca22a | 0x7c735dd5 & i3;
        int i5 = i3 & 0x838ca22a;
        int i6 = (i5 ^ i4 | i5 & i4) * 336;
        int i7 = i6 & 0x4fdcc2c1;
        int i8 = i6 ^ 0x4fdcc2c1 | i7;
        int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
        int i10 = ~(identityHashCode | 0x8f9cf27e);
        int i11 = i10 ^ 0x20630880;
        int i12 = i10 & 0x20630880;
        int i13 = (i12 ^ i11 | i12 & i11) * -168;
        int i14 = i9 ^ i13;
        int i15 = (i13 & i9) << 1;
        int i16 = (i14 ^ i15) + ((i15 & i14) << 1);
        int i17 = i2 ^ 0x8f9cf27e;
        int i18 = i2 & 0x8f9cf27e;
        int i19 = i17 ^ i18 | i17 & i18;
        int i20 = ~i19;
        int i21 = ((i19 | i20) & i20 | 0x2c7358d4) * 168;
        // From here on i44, i46 and the derived i48 and i49 depend only on this reading, which can
        // differ on every call.
        int elapsedTime = KeyStoreManager.readElapsedTime();
        int i22 = elapsedTime & 0x25d18ab6;
        int i23 = ~elapsedTime;
        int i24 = i23 ^ 0x25d18ab6;
        int i25 = ~(i22 | ~i22 & (elapsedTime | 0x25d18ab6));
        int i26 = i25 & 0x12044549;
        int i27 = (i25 | 0x12044549) & ~i26;
        int i28 = i27 ^ i26 | i27 & i26;
        int i29 = elapsedTime & 0xc9baba82;
        int i30 = ~i29 & (elapsedTime | 0xc9baba82);
        int i31 = ~(i29 ^ i30 | i29 & i30);
        int i32 = i28 ^ i31;
        int i33 = i28 & i31;
        int i34 = (i33 ^ i32 | i33 & i32) * -754;
        int i35 = ((i34 ^ 0x18c54de9 | i34 & 0x18c54de9) << 1) - (~i34 & 0x18c54de9 | 0xe73ab216 & i34);
        int i36 = ~(elapsedTime | 0xedfbbab6);
        int i37 = (0xda2e7549 | i23) & 0xc9baba82;
        int i38 = (0xdbbeffcb | i23) & ~i37;
        int i39 = ~(i37 ^ i38 | i38 & i37);
        int i40 = i36 & i39;
        int i41 = (i36 | i39) & ~i40;
        int i42 = (i41 ^ i40 | i41 & i40) * -754;
        int i43 = i35 & i42;
        int i44 = i43 + (i42 ^ i35 | i43);
        int i45 = i23 & 0x25d18ab6;
        int i46 = (i45 ^ i24 | i45 & i24) * 754;
        int i47 = i44 | i46;
        int i48 = i47 << 1;
        int i49 = -(~(i46 & i44) & i47);
        // Both sides use the ((a | b) << 1) - (a ^ b) form of a + b, so this compares i16 + i21
        // with i48 + i49 under wrapping int addition. If the hash-based sum is not greater, the
        // method throws a NullPointerException.
        if (((i16 | i21) << 1) - (i21 ^ i16) <= ((i48 | i49) << 1) - (i49 ^ i48)) {
            throw null;
        }
        return flow;
    }

    /**
     * Returns stringFlow. primaryCounter is first set to (secondaryCounter + 73) % 128 and then
     * replaced by (secondaryCounter + 5) % 128. An even final sum, from an odd secondaryCounter,
     * raises an ArithmeticException. For example, 0 leaves primaryCounter at 5.
     */
    private static Object loadStringFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        primaryCounter = (i + 73) % 128;
        getDocumentNFCLocationlambda0<String> flow = session.stringFlow;
        int i1 = ((i | 5) << 1) - (i ^ 5);
        primaryCounter = i1 % 128;
        if (i1 % 2 == 0) {
            throw new ArithmeticException();
        }
        return flow;
    }

    /**
     * Returns cameraApiFlow. Since ~-x equals x - 1, i1 works out to secondaryCounter + 31, stored
     * mod 128 into primaryCounter. An even value, from an odd secondaryCounter, raises a
     * NullPointerException, while 0 gives 31 and returns.
     */
    private static Object loadCameraApiFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = ((i | 0x1f) << 1) - ~-(i ^ 0x1f) - 1;
        primaryCounter = i1 % 128;
        getDocumentNFCLocationlambda0<CameraApi> flow = session.cameraApiFlow;
        if (i1 % 2 == 0) {
            throw null;
        }
        return flow;
    }

    /**
     * Returns orientationFlow. primaryCounter becomes (secondaryCounter + 39) % 128, then
     * secondaryCounter becomes (primaryCounter + 115) % 128. An odd second sum raises a
     * NullPointerException. For example, 0 gives 39, then 154 stored as 26.
     */
    private static Object loadOrientationFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = i & ~0x27 | ~i & 0x27;
        int i2 = (i & 0x27) << 1;
        int i3 = ((i1 & i2) + (i2 | i1)) % 128;
        primaryCounter = i3;
        getDocumentNFCLocationlambda0<Orientation> flow = session.orientationFlow;
        int i4 = i3 & 0x73;
        int i5 = i3 ^ 0x73 | i4;
        int i6 = (i4 & i5) + (i4 | i5);
        secondaryCounter = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
        return flow;
    }

    /**
     * Returns eventPayloadFlow. primaryCounter becomes (secondaryCounter + 3) % 128, and an even
     * sum, from an odd secondaryCounter, raises an ArithmeticException. For example, 0 gives 3.
     */
    private static Object loadEventPayloadFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = (i & ~3 | ~i & 3) + ((i & 3) << 1);
        primaryCounter = i1 % 128;
        getDocumentNFCLocationlambda0<EventPayload> flow = session.eventPayloadFlow;
        if (i1 % 2 == 0) {
            throw new ArithmeticException();
        }
        return flow;
    }

    /**
     * Returns captureFrameFlow. secondaryCounter becomes (primaryCounter + 57) % 128, then
     * primaryCounter becomes that plus 119, mod 128. An even second sum raises an
     * ArithmeticException. For example, 1 gives 58, then 177 stored as 49.
     */
    private static Object loadCaptureFrameFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = primaryCounter;
        int i1 = i & 0x39;
        int i2 = i ^ 0x39 | i1;
        int i3 = secondaryCounter = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
        getDocumentNFCLocationlambda0<CaptureFrame> flow = session.captureFrameFlow;
        int i4 = i3 + 119;
        primaryCounter = i4 % 128;
        if (i4 % 2 == 0) {
            throw new ArithmeticException();
        }
        return flow;
    }

    /**
     * Returns sizeStateFlow. primaryCounter becomes (secondaryCounter + 17) % 128, and an even sum
     * raises an ArithmeticException. On success primaryCounter is overwritten with
     * (secondaryCounter + 47) % 128, because (s & 0x30) + (s | 0x30) - 1 equals s + 47. For
     * example, 0 gives 17, then 47.
     */
    private static Object loadSizeStateFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = (i ^ 0x11 | i & 0x11) << 1;
        int i2 = -(i & ~0x11 | ~i & 0x11);
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        primaryCounter = i3 % 128;
        getDocumentNFCLocationlambda0<Size> flow = session.sizeStateFlow;
        if (i3 % 2 == 0) {
            throw new ArithmeticException();
        }
        primaryCounter = ((i & 0x30) + (i | 0x30) - 1) % 128;
        return flow;
    }

    /**
     * Returns cropRectFlow after two parity checks. primaryCounter becomes (secondaryCounter + 71)
     * % 128, and an even sum throws. Then 116 is added and -2 - ~x subtracts one, so
     * secondaryCounter becomes (primaryCounter + 115) % 128, and an odd value throws. For example,
     * 0 gives 71, then 186 stored as 58.
     */
    private static Object loadCropRectFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = (i & 0x47) + (i | 0x47);
        int i2 = i1 % 128;
        primaryCounter = i2;
        getDocumentNFCLocationlambda0<CropRect> flow = session.cropRectFlow;
        if (i1 % 2 == 0) {
            throw null;
        }
        i2 += 116;
        int i3 = -2 - ~i2;
        secondaryCounter = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return flow;
    }

    /**
     * Returns stringStateFlow. secondaryCounter is set to (primaryCounter + 69) % 128 and then
     * replaced by (primaryCounter + 49) % 128. An odd final sum, from an even primaryCounter,
     * raises a NullPointerException. For example, 1 gives 70, then 50.
     */
    private static Object loadStringStateFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = primaryCounter;
        secondaryCounter = ((i & 0x45) + (i | 0x45)) % 128;
        getDocumentNFCLocationlambda0<String> flow = session.stringStateFlow;
        int i1 = i & 0x31;
        int i2 = ((i ^ 0x31 | i1) << 1) - ((i | 0x31) & ~i1);
        secondaryCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return flow;
    }

    /**
     * Returns bitmapFlow. i1 is secondaryCounter + 66 and ~x + (x << 1) is x - 1, so
     * primaryCounter becomes (s + 65) % 128, and an even sum throws. On success primaryCounter
     * becomes (s + 17) % 128. For example, 0 gives 65, then 17.
     */
    private static Object loadBitmapFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = (i ^ 0x42) + ((i & 0x42) << 1);
        int i2 = ~i1 + (i1 << 1);
        primaryCounter = i2 % 128;
        getDocumentNFCLocationlambda0<Bitmap> flow = session.bitmapFlow;
        if (i2 % 2 == 0) {
            throw null;
        }
        int i3 = i & 0x11;
        primaryCounter = (((i | 0x11) & ~i3) + (i3 << 1)) % 128;
        return flow;
    }

    /**
     * Returns timeoutFlow. secondaryCounter becomes (primaryCounter + 89) % 128, and an odd sum
     * raises a NullPointerException. On success it is replaced by (primaryCounter + 41) % 128. For
     * example, 1 gives 90, then 42.
     */
    private static Object loadTimeoutFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = primaryCounter;
        int i1 = i & 0x59;
        int i2 = i ^ 0x59 | i1;
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        secondaryCounter = i3 % 128;
        getDocumentNFCLocationlambda0<Long> flow = session.timeoutFlow;
        if (i3 % 2 != 0) {
            throw null;
        }
        int i4 = i ^ 0x29;
        int i5 = (i & 0x29) << 1;
        secondaryCounter = (((i4 | i5) << 1) - (i5 ^ i4)) % 128;
        return flow;
    }

    /**
     * Returns sensorTypesFlow. secondaryCounter becomes (primaryCounter + 101) % 128, and an odd
     * sum, from an even primaryCounter, raises a NullPointerException. For example, 1 gives 102.
     */
    private static Object loadSensorTypesFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = primaryCounter;
        int i1 = (i ^ 0x65) + ((i & 0x65) << 1);
        secondaryCounter = i1 % 128;
        getDocumentNFCLocationlambda0<SensorTypes> flow = session.sensorTypesFlow;
        if (i1 % 2 != 0) {
            throw null;
        }
        return flow;
    }

    /**
     * Returns bitmapStateFlow. Adding 94 and then applying ~x + (x << 1) gives secondaryCounter +
     * 93 for primaryCounter, mod 128. An even result raises a NullPointerException, while 0 gives
     * 93.
     */
    private static Object loadBitmapStateFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter + 94;
        int i1 = ~i + (i << 1);
        primaryCounter = i1 % 128;
        getDocumentNFCLocationlambda0<Bitmap> flow = session.bitmapStateFlow;
        if (i1 % 2 == 0) {
            throw null;
        }
        return flow;
    }

    /**
     * Returns disabledFlow. (p & 0x1a) + (p | 0x1a) - 1 is primaryCounter + 25, stored mod 128
     * into secondaryCounter, and an odd sum raises an ArithmeticException. For example, 1 gives
     * 26.
     */
    private static Object loadDisabledFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = primaryCounter;
        int i1 = (i & 0x1a) + (i | 0x1a) - 1;
        secondaryCounter = i1 % 128;
        getDocumentNFCLocationlambda0<Boolean> flow = session.disabledFlow;
        if (i1 % 2 != 0) {
            throw new ArithmeticException();
        }
        return flow;
    }

    /**
     * Returns enabledFlow, and is also what dispatchState falls back to for any switch value
     * without its own case. primaryCounter becomes (secondaryCounter + 9) % 128, then
     * secondaryCounter becomes that plus 55, mod 128. An odd second sum raises an
     * ArithmeticException. For example, 0 gives 9, then 64.
     */
    private static Object loadEnabledFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = (secondaryCounter + 9) % 128;
        primaryCounter = i;
        getDocumentNFCLocationlambda0<Boolean> flow = session.enabledFlow;
        int i1 = i & 0x37;
        int i2 = i1 - ~(i ^ 0x37 | i1) - 1;
        secondaryCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw new ArithmeticException();
        }
        return flow;
    }

    /**
     * Returns rectPairFlow. primaryCounter becomes (secondaryCounter + 121) % 128 with no parity
     * check here. The return depends instead on comparing a value from one readElapsedTime reading
     * with a value from the session's identity hash code.
     */
    private static Object loadRectPairFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        primaryCounter = ((i ^ 0x7a) + ((i & 0x7a) << 1) - 1) % 128;
        getDocumentNFCLocationlambda0<RectPair> flow = session.rectPairFlow;
        // i12 and i13 come only from this reading and the fixed masks, and their sum forms the
        // left side of the final comparison.
        int elapsedTime = KeyStoreManager.readElapsedTime();
        int i1 = elapsedTime & 0x7a5b28f8;
        int i2 = (elapsedTime | 0x7a5b28f8) & ~i1;
        int i3 = i2 | i1;
        int i4 = ~i3;
        int i5 = (i3 | i4) & i4;
        int i6 = -~((i5 ^ 0xa0f0306d | i5 & 0xa0f0306d) * -658);
        int i7 = ((i6 | 0xc7906003) << 1) - (i6 ^ 0xc7906003);
        int i8 = ~i7 + (i7 << 1);
        int i9 = (i8 & 0x9b692cdb) + (i8 | 0x9b692cdb) - 1;
        int i10 = ~(i2 ^ i1 | i2 & i1);
        int i11 = (i10 ^ 0x80a01005 | i10 & 0x80a01005) * 658;
        int i12 = i9 ^ i11;
        int i13 = (i11 & i9) << 1;
        // i28 and i36 come only from the identity hash code, so they stay the same across calls on
        // one instance.
        int identityHashCode = System.identityHashCode(session);
        int i14 = ~identityHashCode;
        int i15 = i14 | 0x328d98f8;
        int i16 = ~i15;
        int i17 = ~i16 & 0x88500504 | 0x77affafb & i16;
        int i18 = i16 & 0x88500504;
        int i19 = i18 ^ i17 | i18 & i17;
        int i20 = identityHashCode & 0xed776fdf;
        int i21 = ~i20 & (identityHashCode | 0xed776fdf);
        int i22 = ~(i21 ^ i20 | i20 & i21);
        int i23 = i19 & i22;
        int i24 = (i19 | i22) & ~i23;
        int i25 = (i24 ^ i23 | i24 & i23) * -502;
        int i26 = i25 ^ 0xc2b14abb;
        int i27 = (i25 & 0xc2b14abb) << 1;
        int i28 = ((i26 | i27) << 1) - (i27 ^ i26);
        int i29 = i14 & 0x328d98f8;
        int i30 = i29 | ~i29 & i15;
        int i31 = ~(i30 ^ 0xa8550ddc | i30 & 0xa8550ddc);
        int i32 = identityHashCode ^ 0xed776fdf;
        int i33 = ~(i32 ^ i20 | i20 & i32);
        int i34 = ~i33 & i31 | ~i31 & i33;
        int i35 = i33 & i31;
        int i36 = (i35 ^ i34 | i35 & i34) * 502;
        // The left side is i12 + i13 and the right side reduces to i28 + i36, both with wrapping
        // int addition. If the time-based sum is greater, a NullPointerException is raised instead
        // of returning the field.
        if ((i12 ^ i13) + ((i13 & i12) << 1) > ((i28 | i36) << 1) - ~-(i36 ^ i28) - 1) {
            throw null;
        }
        return flow;
    }

    /**
     * Returns frameMetadataFlow. primaryCounter becomes (secondaryCounter + 121) % 128, then
     * secondaryCounter becomes that plus 9, mod 128. An odd sum raises a NullPointerException. For
     * example, 0 gives 121, then 130 stored as 2.
     */
    private static Object loadFrameMetadataFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = (secondaryCounter + 121) % 128;
        primaryCounter = i;
        getDocumentNFCLocationlambda0<FrameMetadata> flow = session.frameMetadataFlow;
        int i1 = (i ^ 9) + ((i & 9) << 1);
        secondaryCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return flow;
    }

    /**
     * Returns rectFlow. primaryCounter becomes (secondaryCounter + 55) % 128, then
     * secondaryCounter becomes that plus 45, mod 128. An odd second sum raises a
     * NullPointerException. For example, 0 gives 55, then 100.
     */
    private static Object loadRectFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = ((i & ~0x37 | ~i & 0x37) - ~((i & 0x37) << 1) - 1) % 128;
        primaryCounter = i1;
        getDocumentNFCLocationlambda0<Rect> flow = session.rectFlow;
        int i2 = i1 & 0x2d;
        int i3 = i1 ^ 0x2d | i2;
        int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
        secondaryCounter = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return flow;
    }

    /**
     * Returns frameSnapshotFlow. secondaryCounter is set to (primaryCounter + 99) % 128, because
     * -2 - ~x equals x - 1. It is then replaced by (primaryCounter + 65) % 128, and an odd final
     * sum throws. For example, 1 gives 100, then 66.
     */
    private static Object loadFrameSnapshotFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = primaryCounter;
        secondaryCounter = (-2 - ~(i + 100)) % 128;
        getDocumentNFCLocationlambda1<FrameSnapshot> flow = session.frameSnapshotFlow;
        int i1 = i & 0x41;
        int i2 = i1 + (i ^ 0x41 | i1);
        secondaryCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return flow;
    }

    /**
     * Returns surfaceFlow after two checks. primaryCounter becomes (secondaryCounter + 113) % 128,
     * and an even sum raises a NullPointerException. Then secondaryCounter becomes primaryCounter
     * + 55, mod 128, and an odd sum raises an ArithmeticException. For example, 0 gives 113, then
     * 168 stored as 40.
     */
    private static Object loadSurfaceFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = i & 0x71;
        int i2 = ((i ^ 0x71 | i1) << 1) - ((i | 0x71) & ~i1);
        int i3 = i2 % 128;
        primaryCounter = i3;
        getDocumentNFCLocationlambda1<SurfaceTexture> flow = session.surfaceFlow;
        if (i2 % 2 == 0) {
            throw null;
        }
        int i4 = (i3 & 0x37) + (i3 | 0x37);
        secondaryCounter = i4 % 128;
        if (i4 % 2 != 0) {
            throw new ArithmeticException();
        }
        return flow;
    }

    /**
     * Returns stringSharedFlow. i2 plus i3 is secondaryCounter + 111, stored mod 128 into
     * primaryCounter, and an even sum raises an ArithmeticException. On success primaryCounter
     * becomes (secondaryCounter + 89) % 128. For example, 0 gives 111, then 89.
     */
    private static Object loadStringSharedFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = i & 0x6f;
        int i2 = (i ^ 0x6f | i1) << 1;
        int i3 = -(~i1 & (i | 0x6f));
        int i4 = (i2 & i3) + (i3 | i2);
        primaryCounter = i4 % 128;
        getDocumentNFCLocationlambda1<String> flow = session.stringSharedFlow;
        if (i4 % 2 == 0) {
            throw new ArithmeticException();
        }
        i += 89;
        primaryCounter = i % 128;
        return flow;
    }

    /**
     * Returns faceFlow. primaryCounter becomes (secondaryCounter + 53) % 128, and secondaryCounter
     * becomes that plus 103, mod 128. An odd second sum raises an ArithmeticException. For
     * example, 0 gives 53, then 156 stored as 28.
     */
    private static Object loadFaceFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = (-2 - ~(secondaryCounter + 54)) % 128;
        primaryCounter = i;
        getDocumentNFCLocationlambda1<Face> flow = session.faceFlow;
        int i1 = ((i | 0x67) << 1) - (i ^ 0x67);
        secondaryCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw new ArithmeticException();
        }
        return flow;
    }

    /**
     * Returns fingerprintFlow. primaryCounter is set to (secondaryCounter + 59) % 128 and then
     * replaced by (secondaryCounter + 91) % 128. An even final sum raises an ArithmeticException.
     * For example, 0 gives 59, then 91.
     */
    private static Object loadFingerprintFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = i & 0x3b;
        int i2 = i ^ 0x3b | i1;
        primaryCounter = ((i1 ^ i2) + ((i1 & i2) << 1)) % 128;
        getDocumentNFCLocationlambda1<Fingerprint> flow = session.fingerprintFlow;
        int i3 = i & 0x5b;
        int i4 = ((i ^ 0x5b | i3) << 1) - ~-((i | 0x5b) & ~i3) - 1;
        primaryCounter = i4 % 128;
        if (i4 % 2 == 0) {
            throw new ArithmeticException();
        }
        return flow;
    }

    /**
     * Returns timeTickerFlow. primaryCounter becomes (secondaryCounter + 103) % 128, and an even
     * sum raises an ArithmeticException. On success it becomes (secondaryCounter + 15) % 128. For
     * example, 0 gives 103, then 15.
     */
    private static Object loadTimeTickerFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = i ^ 0x67;
        int i2 = (i & 0x67 | i1) << 1;
        int i3 = -i1;
        int i4 = (i2 & i3) + (i3 | i2);
        primaryCounter = i4 % 128;
        getDocumentNFCLocationlambda1<TimeTicker> flow = session.timeTickerFlow;
        if (i4 % 2 == 0) {
            throw new ArithmeticException();
        }
        int i5 = i ^ 0xf;
        int i6 = (i & 0xf) << 1;
        primaryCounter = (((i5 | i6) << 1) - (i6 ^ i5)) % 128;
        return flow;
    }

    /**
     * Returns caseWrapperFlow after two checks. secondaryCounter becomes (primaryCounter + 31) %
     * 128, and an odd sum raises an ArithmeticException. It is then replaced by (primaryCounter +
     * 49) % 128, and an odd value raises a NullPointerException. For example, 1 gives 32, then 50.
     */
    private static Object loadCaseWrapperFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = primaryCounter;
        int i1 = (i & ~0x1f | ~i & 0x1f) - ~((i & 0x1f) << 1) - 1;
        secondaryCounter = i1 % 128;
        getDocumentNFCLocationlambda1<CaseWrapper> flow = session.caseWrapperFlow;
        if (i1 % 2 != 0) {
            throw new ArithmeticException();
        }
        int i2 = i | 0x31;
        int i3 = i2 << 1;
        int i4 = -(~(i & 0x31) & i2);
        int i5 = (i3 & i4) + (i4 | i3);
        secondaryCounter = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return flow;
    }

    /**
     * Returns wrapperFlow. primaryCounter becomes (secondaryCounter + 65) % 128, and an even sum,
     * from an odd secondaryCounter, raises a NullPointerException. For example, 0 gives 65.
     */
    private static Object loadWrapperFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = ((i ^ 0x41 | i & 0x41) << 1) - (i & ~0x41 | ~i & 0x41);
        primaryCounter = i1 % 128;
        getDocumentNFCLocationlambda1<Wrapper> flow = session.wrapperFlow;
        if (i1 % 2 == 0) {
            throw null;
        }
        return flow;
    }

    /**
     * Returns variantFlow. primaryCounter becomes (secondaryCounter + 21) % 128, and an even sum
     * raises an ArithmeticException. On success secondaryCounter becomes (primaryCounter + 31) %
     * 128. For example, 0 gives 21, then 52.
     */
    private static Object loadVariantFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter + 21;
        int i1 = i % 128;
        primaryCounter = i1;
        getDocumentNFCLocationlambda1<Variant> flow = session.variantFlow;
        if (i % 2 == 0) {
            throw new ArithmeticException();
        }
        i1 += 31;
        secondaryCounter = i1 % 128;
        return flow;
    }

    /**
     * Returns outcome2Flow. primaryCounter becomes (secondaryCounter + 55) % 128, and an even sum
     * raises a NullPointerException. For example, 0 gives 55.
     */
    private static Object loadOutcome2Flow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = i & 0x37;
        int i2 = i ^ 0x37 | i1;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        primaryCounter = i3 % 128;
        getDocumentNFCLocationlambda1<Outcome2> flow = session.outcome2Flow;
        if (i3 % 2 == 0) {
            throw null;
        }
        return flow;
    }

    /**
     * Returns wrapperBaseFlow. secondaryCounter becomes (primaryCounter + 125) % 128, then
     * primaryCounter becomes that plus 67, mod 128. An even second sum raises an
     * ArithmeticException. For example, 1 gives 126, then 193 stored as 65.
     */
    private static Object loadWrapperBaseFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = (-2 - ~(primaryCounter + 126)) % 128;
        secondaryCounter = i;
        getDocumentNFCLocationlambda1<WrapperBase> flow = session.wrapperBaseFlow;
        int i1 = ((i | 0x44) << 1) - (i ^ 0x44) - 1;
        primaryCounter = i1 % 128;
        if (i1 % 2 == 0) {
            throw new ArithmeticException();
        }
        return flow;
    }

    /**
     * Returns frameMetadataSharedFlow. Doubling (s | 0x6d) and subtracting (s ^ 0x6d) gives
     * secondaryCounter + 109, stored mod 128 into primaryCounter. An even sum raises a
     * NullPointerException, while 0 gives 109.
     */
    private static Object loadFrameMetadataSharedFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = i | 0x6d;
        int i2 = (i1 << 1) - (~(i & 0x6d) & i1);
        primaryCounter = i2 % 128;
        getDocumentNFCLocationlambda1<FrameMetadata> flow = session.frameMetadataSharedFlow;
        if (i2 % 2 == 0) {
            throw null;
        }
        return flow;
    }

    /**
     * Returns valueWrapperFlow. primaryCounter becomes (secondaryCounter + 35) % 128, and an even
     * sum raises a NullPointerException. On success secondaryCounter becomes (primaryCounter +
     * 107) % 128. For example, 0 gives 35, then 142 stored as 14.
     */
    private static Object loadValueWrapperFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = i ^ 0x23;
        int i2 = (i & 0x23 | i1) << 1;
        int i3 = -i1;
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        int i5 = i4 % 128;
        primaryCounter = i5;
        getDocumentNFCLocationlambda1<ValueWrapper> flow = session.valueWrapperFlow;
        if (i4 % 2 == 0) {
            throw null;
        }
        i5 += 107;
        secondaryCounter = i5 % 128;
        return flow;
    }

    /**
     * Returns outcomeFlow. primaryCounter becomes (secondaryCounter + 125) % 128, and an even sum
     * raises a NullPointerException. For example, 0 gives 125.
     */
    private static Object loadOutcomeFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = (i & ~0x7d | ~i & 0x7d) + ((i & 0x7d) << 1);
        primaryCounter = i1 % 128;
        getDocumentNFCLocationlambda1<Outcome> flow = session.outcomeFlow;
        if (i1 % 2 == 0) {
            throw null;
        }
        return flow;
    }

    /**
     * Returns nfcEventFlow after two checks. secondaryCounter becomes (primaryCounter + 113) %
     * 128, and an odd sum raises an ArithmeticException. Then primaryCounter becomes
     * secondaryCounter + 29, mod 128, and an even value raises a NullPointerException. For
     * example, 1 gives 114, then 143 stored as 15.
     */
    private static Object loadNfcEventFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = primaryCounter;
        int i1 = i ^ 0x71;
        int i2 = (i & 0x71) << 1;
        int i3 = (i1 & i2) + (i2 | i1);
        int i4 = i3 % 128;
        secondaryCounter = i4;
        getDocumentNFCLocationlambda1<NfcEvent> flow = session.nfcEventFlow;
        if (i3 % 2 != 0) {
            throw new ArithmeticException();
        }
        int i5 = (i4 & ~0x1d | ~i4 & 0x1d) + ((i4 & 0x1d) << 1);
        primaryCounter = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return flow;
    }

    /**
     * Returns finishedFlow. secondaryCounter becomes (primaryCounter + 125) % 128, and an odd sum
     * raises an ArithmeticException. On success it is replaced by (primaryCounter + 97) % 128. For
     * example, 1 gives 126, then 98.
     */
    private static Object loadFinishedFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = primaryCounter;
        int i1 = ((i | 0x7e) << 1) - (i ^ 0x7e) - 1;
        secondaryCounter = i1 % 128;
        getDocumentNFCLocationlambda1<Finished> flow = session.finishedFlow;
        if (i1 % 2 != 0) {
            throw new ArithmeticException();
        }
        secondaryCounter = ((i ^ 0x61) + ((i & 0x61) << 1)) % 128;
        return flow;
    }

    /**
     * Returns layoutItemFlow. primaryCounter becomes (secondaryCounter + 9) % 128, and an even sum
     * raises an ArithmeticException. On success secondaryCounter becomes (primaryCounter + 5) %
     * 128. For example, 0 gives 9, then 14.
     */
    private static Object loadLayoutItemFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = i & 9;
        int i2 = (i ^ 9 | i1) << 1;
        int i3 = -((i | 9) & ~i1);
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        int i5 = i4 % 128;
        primaryCounter = i5;
        getDocumentNFCLocationlambda1<LayoutItem> flow = session.layoutItemFlow;
        if (i4 % 2 == 0) {
            throw new ArithmeticException();
        }
        secondaryCounter = ((i5 & 5) + (i5 | 5)) % 128;
        return flow;
    }

    /**
     * Returns sampleFlow. primaryCounter becomes (secondaryCounter + 83) % 128, and an even sum
     * raises an ArithmeticException. On success it becomes (secondaryCounter + 29) % 128. For
     * example, 0 gives 83, then 29.
     */
    private static Object loadSampleFlow(Object[] args) {
        SessionState session = (SessionState) args[0];
        int i = secondaryCounter;
        int i1 = (i & 0x53) + (i | 0x53);
        primaryCounter = i1 % 128;
        getDocumentNFCLocationlambda1<Sample> flow = session.sampleFlow;
        if (i1 % 2 == 0) {
            throw new ArithmeticException();
        }
        primaryCounter = ((i & ~0x1d | ~i & 0x1d) - ~((i & 0x1d) << 1) - 1) % 128;
        return flow;
    }

    /**
     * Emits null into one event stream and returns null. It sets secondaryCounter to
     * (primaryCounter + 85) % 128 and then calls dispatchState with the same constant pair that
     * getSurfaceFlow uses. The object that call returns is the one tryEmit(null) is sent to.
     */
    private static Object publishEmpty(Object[] args) {
        Object[] sessionArgs = {(SessionState) args[0]};
        int i = primaryCounter;
        int i1 = (i ^ 0x55 | i & 0x55) << 1;
        int i2 = -(i & ~0x55 | ~i & 0x55);
        secondaryCounter = (((i1 | i2) << 1) - (i2 ^ i1)) % 128;
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        ((getDocumentNFCLocationlambda1) dispatchState(989152900, readElapsedTime, sessionArgs, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -989152875)).tryEmit(null);
        // Reads primaryCounter after the nested dispatchState call, which has already rewritten
        // it. The -2 - ~x form makes this primaryCounter + 9, stored mod 128 into
        // secondaryCounter, and an odd result raises a NullPointerException after the emit has
        // already happened.
        int i3 = -2 - ~(primaryCounter + 10);
        secondaryCounter = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Like every public getter below, this passes this session in a one-element array plus four
     * separate readElapsedTime readings. The first and second readings go in as salt1 and salt2,
     * the fourth as salt3 and the third as salt4. The two constants are the only thing that
     * differs between getters.
     */
    @Override
    public final getDocumentNFCLocationlambda1<Throwable> getThrowableFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(-1343373217, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 1343373241);
    }

    @Override
    public final getDocumentNFCLocationlambda1<Sample> getSampleFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(-440433204, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 440433210);
    }

    @Override
    public final getDocumentNFCLocationlambda1<Outcome3> getOutcome3Flow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(-865955988, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 865956000);
    }

    /**
     * Returns the stream built with the three-argument sharedFlow call. As with the other getters,
     * the result is cast to getDocumentNFCLocationlambda1 without a check, so a dispatch that
     * lands on another field would fail with ClassCastException here.
     */
    @Override
    public final getDocumentNFCLocationlambda1<Route> getRouteFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(1319801698, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -1319801650);
    }

    @Override
    public final getDocumentNFCLocationlambda1<LayoutItem> getLayoutItemFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(-1048264156, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 1048264188);
    }

    @Override
    public final getDocumentNFCLocationlambda1<ScanProgress> getScanProgressFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(-343318164, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 343318171);
    }

    @Override
    public final getDocumentNFCLocationlambda1<FrameResult> getFrameResultFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(760728161, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -760728146);
    }

    @Override
    public final getDocumentNFCLocationlambda1<Finished> getFinishedFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(-1200061838, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 1200061839);
    }

    @Override
    public final getDocumentNFCLocationlambda1<NfcEvent> getNfcEventFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(1085825106, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -1085825062);
    }

    @Override
    public final getDocumentNFCLocationlambda1<Started> getStartedFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(-1579787851, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 1579787902);
    }

    @Override
    public final getDocumentNFCLocationlambda1<Outcome> getOutcomeFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(-2034334011, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 2034334027);
    }

    @Override
    public final getDocumentNFCLocationlambda1<ValueWrapper> getValueWrapperFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(-562234106, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 562234142);
    }

    @Override
    public final getDocumentNFCLocationlambda1<FrameMetadata> getFrameMetadataSharedFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(-542477606, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 542477643);
    }

    @Override
    public final getDocumentNFCLocationlambda1<WrapperBase> getWrapperBaseFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(1022506942, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -1022506916);
    }

    @Override
    public final getDocumentNFCLocationlambda1<Outcome2> getOutcome2Flow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(-242536589, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 242536636);
    }

    @Override
    public final getDocumentNFCLocationlambda1<Variant> getVariantFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(-801517821, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 801517844);
    }

    @Override
    public final getDocumentNFCLocationlambda1<Wrapper> getWrapperFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(-83414384, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 83414415);
    }

    @Override
    public final getDocumentNFCLocationlambda1<CaseWrapper> getCaseWrapperFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(-452455915, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 452455924);
    }

    @Override
    public final getDocumentNFCLocationlambda1<Outcome4> getOutcome4Flow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(-782718250, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 782718261);
    }

    @Override
    public final getDocumentNFCLocationlambda1<TimeTicker> getTimeTickerFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(-1166227050, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 1166227063);
    }

    @Override
    public final getDocumentNFCLocationlambda1<Fingerprint> getFingerprintFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(810733503, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -810733474);
    }

    @Override
    public final getDocumentNFCLocationlambda1<Face> getFaceFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(1487407529, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -1487407509);
    }

    @Override
    public final getDocumentNFCLocationlambda1<String> getStringSharedFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(1868931616, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -1868931595);
    }

    /**
     * Uses the same constant pair as the internal call in publishEmpty, so the stream returned
     * here is the one that publishEmpty sends null into.
     */
    @Override
    public final getDocumentNFCLocationlambda1<SurfaceTexture> getSurfaceFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(989152900, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -989152875);
    }

    @Override
    public final getDocumentNFCLocationlambda1<FrameSnapshot> getFrameSnapshotFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(-2025244438, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 2025244456);
    }

    /**
     * Getters from here through getDocCaptureFlow cast to getDocumentNFCLocationlambda0, matching
     * fields created by stateFlow. The exception is getIntegerFlow, which casts to
     * getDocumentNFCLocationlambda1 to match its field.
     */
    @Override
    public final getDocumentNFCLocationlambda0<Rect> getRectFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(954206501, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -954206499);
    }

    @Override
    public final getDocumentNFCLocationlambda0<FrameMetadata> getFrameMetadataFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(1297577302, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -1297577298);
    }

    @Override
    public final getDocumentNFCLocationlambda0<RectPair> getRectPairFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(-1205266636, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 1205266679);
    }

    @Override
    public final getDocumentNFCLocationlambda0<Boolean> getBooleanFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(1344823963, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -1344823914);
    }

    /**
     * Its two constants are exact negatives of each other, unlike the other pairs.
     */
    @Override
    public final getDocumentNFCLocationlambda0<Boolean> getEnabledFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(-1702873693, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 1702873693);
    }

    @Override
    public final getDocumentNFCLocationlambda0<Boolean> getDisabledFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(1981353272, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -1981353239);
    }

    @Override
    public final getDocumentNFCLocationlambda0<Bitmap> getBitmapStateFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(1985036935, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -1985036916);
    }

    @Override
    public final getDocumentNFCLocationlambda0<SensorTypes> getSensorTypesFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(570242107, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -570242097);
    }

    @Override
    public final getDocumentNFCLocationlambda0<Long> getTimeoutFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(2071112470, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -2071112448);
    }

    @Override
    public final getDocumentNFCLocationlambda0<String> getStringValueFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(-734695176, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 734695210);
    }

    @Override
    public final getDocumentNFCLocationlambda0<Integer> getIntegerValueFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(-1040645424, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 1040645474);
    }

    @Override
    public final getDocumentNFCLocationlambda0<Bitmap> getBitmapFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(1410269407, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -1410269368);
    }

    @Override
    public final getDocumentNFCLocationlambda0<String> getStringStateFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(-102774721, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 102774724);
    }

    @Override
    public final getDocumentNFCLocationlambda0<CropRect> getCropRectFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(-705077036, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 705077053);
    }

    @Override
    public final getDocumentNFCLocationlambda0<Size> getSizeStateFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(-288088691, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 288088726);
    }

    @Override
    public final getDocumentNFCLocationlambda0<CaptureFrame> getCaptureFrameFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(165752230, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -165752189);
    }

    @Override
    public final getDocumentNFCLocationlambda0<EventPayload> getEventPayloadFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(1459614493, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -1459614466);
    }

    @Override
    public final getDocumentNFCLocationlambda0<Orientation> getOrientationStateFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(-1579592775, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 1579592780);
    }

    @Override
    public final getDocumentNFCLocationlambda0<Integer> getIntegerStateFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(2012850207, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -2012850162);
    }

    @Override
    public final getDocumentNFCLocationlambda0<Orientation> getOrientationFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(-139472871, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 139472925);
    }

    @Override
    public final getDocumentNFCLocationlambda0<CameraApi> getCameraApiFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(1322520062, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -1322520032);
    }

    @Override
    public final getDocumentNFCLocationlambda0<String> getStringFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(-241959725, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 241959763);
    }

    @Override
    public final getDocumentNFCLocationlambda0<CodecSelector> getCodecSelectorFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(1541329349, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -1541329296);
    }

    /**
     * Casts to getDocumentNFCLocationlambda1 because integerFlow was stored under that type
     * despite being created by stateFlow.
     */
    @Override
    public final getDocumentNFCLocationlambda1<Integer> getIntegerFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda1) dispatchState(-545586047, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 545586061);
    }

    @Override
    public final getDocumentNFCLocationlambda0<CameraInfo> getCameraInfoFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(998126021, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -998126013);
    }

    @Override
    public final getDocumentNFCLocationlambda0<Float> getProgressFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(1603691730, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -1603691702);
    }

    @Override
    public final getDocumentNFCLocationlambda0<Size> getPreviewSizeFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(-967136794, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 967136840);
    }

    @Override
    public final getDocumentNFCLocationlambda0<CameraParams> getCameraParamsFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(1211654148, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -1211654106);
    }

    @Override
    public final getDocumentNFCLocationlambda0<SessionConfig> getDocCaptureFlow() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        return (getDocumentNFCLocationlambda0) dispatchState(-1449764172, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, 1449764224);
    }

    /**
     * Returns nothing: it makes the same kind of dispatchState call as the getters but discards
     * the result. Any counter updates or emissions happen inside the branch that dispatchState
     * selects.
     */
    @Override
    public final void clear() {
        Object[] args = {this};
        int readElapsedTime = KeyStoreManager.readElapsedTime();
        int readElapsedTime2 = KeyStoreManager.readElapsedTime();
        int readElapsedTime3 = KeyStoreManager.readElapsedTime();
        dispatchState(1573629464, readElapsedTime, args, readElapsedTime2, KeyStoreManager.readElapsedTime(), readElapsedTime3, -1573629424);
    }

    // Picks the accessor encoded by the key arguments and runs it on args[0].
    public static Object dispatchState(int selector, int salt1, Object[] args, int salt2, int salt3, int salt4, int selectorOffset) {
        // i8 and i9 each keep the bits set in exactly one of selector and selectorOffset. i10, i11
        // and i12 combine those with salt1, so the first elapsed-time reading enters the key only
        // through these three bitwise terms.
        int i6 = ~selector;
        int i7 = ~selectorOffset;
        int i8 = ~(i7 | selector);
        int i9 = ~(i6 | selectorOffset);
        int i10 = ~(~salt1 | i6) | i8 | i9;
        int i11 = ~(i7 | i6 | salt1);
        int i12 = ~(salt1 | i6) | (i8 | i9);
        // i13 sums both constants with salt2 and weighted salt3 and salt4, and i14 squares it. All
        // int products here wrap modulo 2^32, so overflow is part of the defined result.
        int i13 = selectorOffset + selector + salt2 + 2052055731 * salt4 + 1687666023 * salt3;
        int i14 = i13 * i13;
        // i15 is a second weighted sum of the same inputs plus the square i14. Its own square then
        // feeds the switch key on the next line.
        int i15 = selectorOffset * 1533266457 + 1248777597 + 1533266457 * selector + i10 * -800 + i11 * -1200 + i12 * 400 + 1533266057 * salt2
                + 706030027 * salt4 + 1023530015 * salt3 + -2088042496 * i14;
        // The key is a wrapping polynomial in the constants, the three bitwise terms, the three
        // other salts, i14 and the square of i15. Any value outside 1 through 54 reaches the
        // default branch.
        switch (selectorOffset * -1966771951 + 1000013824 + selector * -1966771951 + i10 * -617538080 + i11 * -926307120 + i12 * 308769040
                + salt2 * 2019426304 + salt4 * 632946688 + salt3 * -741212160 + i14 * 2121465856 + i15 * i15 * 1434255360) {
            case 1:
                return loadFinishedFlow(args);
            case 2:
                return loadRectFlow(args);
            case 3:
                return loadStringStateFlow(args);
            case 4:
                return loadFrameMetadataFlow(args);
            case 5:
                {
                    // Inline branch returning orientationStateFlow without any throw.
                    // primaryCounter is set to (secondaryCounter + 41) % 128 and then replaced by
                    // (secondaryCounter + 19) % 128, so 0 ends as 19.
                    SessionState session = (SessionState) args[0];
                    int i16 = secondaryCounter;
                    primaryCounter = (i16 + 41) % 128;
                    getDocumentNFCLocationlambda0<Orientation> flow = session.orientationStateFlow;
                    int i17 = i16 & 0x13;
                    primaryCounter = (i17 - ~(i16 ^ 0x13 | i17) - 1) % 128;
                    return flow;
                }
            case 6:
                return loadSampleFlow(args);
            case 7:
                {
                    // Inline branch returning scanProgressFlow with no throw. secondaryCounter is
                    // set to (primaryCounter + 55) % 128 and then to (primaryCounter + 71) % 128,
                    // so 1 ends as 72.
                    SessionState session = (SessionState) args[0];
                    int i16 = primaryCounter;
                    int i17 = i16 & 0x37;
                    int i18 = i16 ^ 0x37 | i17;
                    secondaryCounter = ((i17 ^ i18) + ((i17 & i18) << 1)) % 128;
                    getDocumentNFCLocationlambda1<ScanProgress> flow = session.scanProgressFlow;
                    secondaryCounter = (((i16 | 0x48) << 1) - (i16 ^ 0x48) - 1) % 128;
                    return flow;
                }
            case 8:
                return loadCameraInfoFlow(args);
            case 9:
                return loadCaseWrapperFlow(args);
            case 10:
                return loadSensorTypesFlow(args);
            case 11:
                {
                    // Inline branch returning outcome4Flow. -2 - ~x subtracts one, so
                    // primaryCounter is first (secondaryCounter + 83) % 128, then
                    // (secondaryCounter + 91) % 128. For example, 0 ends as 91.
                    SessionState session = (SessionState) args[0];
                    int i16 = secondaryCounter;
                    primaryCounter = (-2 - ~((i16 & 0x54) + (i16 | 0x54))) % 128;
                    getDocumentNFCLocationlambda1<Outcome4> flow = session.outcome4Flow;
                    int i17 = i16 & 0x5b;
                    int i18 = (i16 | 0x5b) & ~i17;
                    int i19 = i17 << 1;
                    primaryCounter = ((i18 & i19) + (i18 | i19)) % 128;
                    return flow;
                }
            case 12:
                {
                    // Inline branch returning outcome3Flow. primaryCounter is first
                    // (secondaryCounter + 3) % 128 and then (secondaryCounter + 35) % 128, so 0
                    // ends as 35.
                    SessionState session = (SessionState) args[0];
                    int i16 = secondaryCounter;
                    primaryCounter = (((i16 ^ 3 | i16 & 3) << 1) - (~i16 & 3 | i16 & ~3)) % 128;
                    getDocumentNFCLocationlambda1<Outcome3> flow = session.outcome3Flow;
                    int i17 = i16 & 0x23;
                    primaryCounter = (i17 - ~(i16 ^ 0x23 | i17) - 1) % 128;
                    return flow;
                }
            case 13:
                return loadTimeTickerFlow(args);
            case 14:
                return loadIntegerFlow(args);
            case 15:
                {
                    // Inline branch returning frameResultFlow. primaryCounter is first
                    // (secondaryCounter + 103) % 128 and then (secondaryCounter + 121) % 128, so 0
                    // ends as 121.
                    SessionState session = (SessionState) args[0];
                    int i16 = secondaryCounter;
                    int i17 = i16 & 0x67;
                    primaryCounter = (i17 - ~(i16 ^ 0x67 | i17) - 1) % 128;
                    getDocumentNFCLocationlambda1<FrameResult> flow = session.frameResultFlow;
                    primaryCounter = (((i16 | 0x79) << 1) - (i16 ^ 0x79)) % 128;
                    return flow;
                }
            case 16:
                return loadOutcomeFlow(args);
            case 17:
                return loadCropRectFlow(args);
            case 18:
                return loadFrameSnapshotFlow(args);
            case 19:
                return loadBitmapStateFlow(args);
            case 20:
                return loadFaceFlow(args);
            case 21:
                return loadStringSharedFlow(args);
            case 22:
                return loadTimeoutFlow(args);
            case 23:
                return loadVariantFlow(args);
            case 24:
                {
                    // Inline branch returning throwableFlow with no throw. primaryCounter becomes
                    // (secondaryCounter + 33) % 128 and secondaryCounter becomes (primaryCounter +
                    // 41) % 128. For example, 0 gives 33, then 74.
                    SessionState session = (SessionState) args[0];
                    int i16 = secondaryCounter;
                    int i17 = i16 & ~0x21 | ~i16 & 0x21;
                    int i18 = (i16 & 0x21) << 1;
                    int i19 = (((i17 | i18) << 1) - (i18 ^ i17)) % 128;
                    primaryCounter = i19;
                    getDocumentNFCLocationlambda1<Throwable> flow = session.throwableFlow;
                    int i20 = i19 & 0x29;
                    int i21 = i19 ^ 0x29 | i20;
                    secondaryCounter = ((i20 ^ i21) + ((i20 & i21) << 1)) % 128;
                    return flow;
                }
            case 25:
                return loadSurfaceFlow(args);
            case 26:
                return loadWrapperBaseFlow(args);
            case 27:
                return loadEventPayloadFlow(args);
            case 28:
                return loadProgressFlow(args);
            case 29:
                return loadFingerprintFlow(args);
            case 30:
                return loadCameraApiFlow(args);
            case 31:
                return loadWrapperFlow(args);
            case 32:
                return loadLayoutItemFlow(args);
            case 33:
                return loadDisabledFlow(args);
            case 34:
                {
                    // Inline branch returning stringValueFlow, the field that starts as the empty
                    // string. primaryCounter becomes (secondaryCounter + 59) % 128, then
                    // secondaryCounter becomes that plus 35, mod 128. For example, 0 gives 59,
                    // then 94.
                    SessionState session = (SessionState) args[0];
                    int i16 = (secondaryCounter + 59) % 128;
                    primaryCounter = i16;
                    getDocumentNFCLocationlambda0<String> flow = session.stringValueFlow;
                    secondaryCounter = (((i16 | 0x23) << 1) - (i16 ^ 0x23)) % 128;
                    return flow;
                }
            case 35:
                return loadSizeStateFlow(args);
            case 36:
                return loadValueWrapperFlow(args);
            case 37:
                return loadFrameMetadataSharedFlow(args);
            case 38:
                return loadStringFlow(args);
            case 39:
                return loadBitmapFlow(args);
            case 40:
                // The only branch that does not return a field: publishEmpty emits null into an
                // event stream and returns null to the caller.
                return publishEmpty(args);
            case 41:
                return loadCaptureFrameFlow(args);
            case 42:
                {
                    // Inline branch returning cameraParamsFlow. secondaryCounter is first
                    // (primaryCounter + 37) % 128 and then (primaryCounter + 7) % 128, so 1 ends
                    // as 8.
                    SessionState session = (SessionState) args[0];
                    int i16 = primaryCounter;
                    secondaryCounter = ((i16 ^ 0x26) + ((i16 & 0x26) << 1) - 1) % 128;
                    getDocumentNFCLocationlambda0<CameraParams> flow = session.cameraParamsFlow;
                    int i17 = i16 & 7;
                    secondaryCounter = (i17 + (i16 ^ 7 | i17)) % 128;
                    return flow;
                }
            case 43:
                return loadRectPairFlow(args);
            case 44:
                return loadNfcEventFlow(args);
            case 45:
                {
                    // Inline branch returning integerStateFlow. primaryCounter is first
                    // (secondaryCounter + 121) % 128 and then (secondaryCounter + 91) % 128, so 0
                    // ends as 91.
                    SessionState session = (SessionState) args[0];
                    int i16 = secondaryCounter;
                    int i17 = i16 & 0x79;
                    int i18 = i16 ^ 0x79 | i17;
                    primaryCounter = ((i17 ^ i18) + ((i17 & i18) << 1)) % 128;
                    getDocumentNFCLocationlambda0<Integer> flow = session.integerStateFlow;
                    int i19 = i16 & 0x5b;
                    primaryCounter = (i19 + (i16 ^ 0x5b | i19)) % 128;
                    return flow;
                }
            case 46:
                return loadPreviewSizeFlow(args);
            case 47:
                return loadOutcome2Flow(args);
            case 48:
                {
                    // Inline branch returning routeFlow. secondaryCounter is first (primaryCounter
                    // + 9) % 128 and then (primaryCounter + 61) % 128, so 1 ends as 62.
                    SessionState session = (SessionState) args[0];
                    int i16 = primaryCounter;
                    secondaryCounter = (((i16 | 9) << 1) - (i16 ^ 9)) % 128;
                    getDocumentNFCLocationlambda1<Route> flow = session.routeFlow;
                    secondaryCounter = (i16 + 61) % 128;
                    return flow;
                }
            case 49:
                {
                    // Inline branch returning booleanFlow. primaryCounter becomes
                    // (secondaryCounter + 81) % 128, then secondaryCounter becomes that plus 63,
                    // mod 128. For example, 0 gives 81, then 144 stored as 16.
                    SessionState session = (SessionState) args[0];
                    int i16 = secondaryCounter;
                    int i17 = i16 & 0x51;
                    int i18 = i16 ^ 0x51 | i17;
                    int i19 = ((i17 & i18) + (i18 | i17)) % 128;
                    primaryCounter = i19;
                    getDocumentNFCLocationlambda0<Boolean> flow = session.booleanFlow;
                    int i20 = i19 & 0x3f;
                    int i21 = (i19 | 0x3f) & ~i20;
                    int i22 = i20 << 1;
                    secondaryCounter = ((i21 & i22) + (i22 | i21)) % 128;
                    return flow;
                }
            case 50:
                {
                    // Inline branch returning integerValueFlow. primaryCounter is first
                    // (secondaryCounter + 61) % 128 and then (secondaryCounter + 45) % 128, so 0
                    // ends as 45.
                    SessionState session = (SessionState) args[0];
                    int i16 = secondaryCounter;
                    primaryCounter = (-2 - ~(i16 + 62)) % 128;
                    getDocumentNFCLocationlambda0<Integer> flow = session.integerValueFlow;
                    primaryCounter = ((i16 ^ 0x2e) + ((i16 & 0x2e) << 1) - 1) % 128;
                    return flow;
                }
            case 51:
                {
                    // Inline branch returning startedFlow. Since ~-x is x - 1, the expression for
                    // i18 reduces to secondaryCounter + 41, stored mod 128 into primaryCounter.
                    // secondaryCounter then becomes that plus 3, mod 128, so 0 gives 41, then 44.
                    SessionState session = (SessionState) args[0];
                    int i16 = secondaryCounter;
                    int i17 = i16 ^ 0x29;
                    int i18 = (((i16 & 0x29 | i17) << 1) - ~-i17 - 1) % 128;
                    primaryCounter = i18;
                    getDocumentNFCLocationlambda1<Started> flow = session.startedFlow;
                    secondaryCounter = ((i18 & 3) + (i18 | 3)) % 128;
                    return flow;
                }
            case 52:
                return loadDocCaptureFlow(args);
            case 53:
                return loadCodecSelectorFlow(args);
            case 54:
                return loadOrientationFlow(args);
            // Any switch value outside 1 through 54 lands here and returns enabledFlow through
            // loadEnabledFlow, which can still throw on an odd counter sum.
            default:
                return loadEnabledFlow(args);
        }
    }
}
