/*
 * Builds a camera2 CaptureRequest for a CameraDevice. The constructor creates the
 * CaptureRequest.Builder and adds each given surface as a target. It then sets the autofocus mode,
 * the target FPS range, an optional zoom crop and an AE metering region, taking rectangles and
 * ranges from CameraConfig and TargetData through their own dispatch methods. addTarget,
 * setExposureLocks and buildCaptureRequest later act on the same builder, so anything set before
 * buildCaptureRequest is part of the request it returns. Every instance method and
 * toMeteringRectangle route through the static dispatch, which mixes a fixed key pair with four
 * Seeds.cachedUptime values into a selector; the cases also update the shared counters flowState
 * and checkState.
 */
package com.jallelor.sdk.core.camera;

import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Range;
import android.view.Surface;

import com.jallelor.sdk.core.flow.Seeds;
import com.jallelor.sdk.core.shared.SharedSeeds;
import com.jallelor.sdk.core.support.SeedSource;

import java.util.Iterator;
import java.util.List;

class CameraRequestBuilder {
    /**
     * Shared by all instances; written by case 1, case 4 and the default case and read by cases 1
     * to 4. Each value is a remainder modulo 128, so it lies between -127 and 127.
     */
    private static int flowState = 1;
    /**
     * Written by cases 1 to 4 and read by case 1, case 4 and the default case; it starts at 0.
     */
    private static int checkState;
    /**
     * Created once in the constructor; every dispatch case that sets keys, adds targets or builds
     * works on this one builder.
     */
    private final CaptureRequest.Builder requestBuilder;

    private void setAeRegions(MeteringRectangle meteringRectangle) {
        Object[] objArr = {this, meteringRectangle};
        int cachedUptime = Seeds.cachedUptime();
        int cachedUptime2 = Seeds.cachedUptime();
        int cachedUptime3 = Seeds.cachedUptime();
        // The default case is the only one that writes CONTROL_AE_REGIONS, so it must be the case
        // the selector reaches here.
        dispatch(cachedUptime2, -1541880667, 1541880667, objArr, Seeds.cachedUptime(), cachedUptime, cachedUptime3);
    }

    @SuppressWarnings("unchecked")
    CameraRequestBuilder(CameraDevice cameraDevice, CameraConfig cameraConfig, List<Surface> list, Double zoomFactor, RectF rectF) throws CameraAccessException {
        // CameraAccessException from createCaptureRequest leaves the constructor, so no instance
        // exists if the device cannot supply a builder.
        this.requestBuilder = cameraDevice.createCaptureRequest(1);
        // list must be non-null; an empty list adds no targets here, leaving addTarget as the way
        // to add them later.
        Iterator<Surface> it = list.iterator();
        while (it.hasNext()) {
            this.requestBuilder.addTarget(it.next());
        }
        this.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, 4);
        Object[] fpsArgs = {cameraConfig};
        int nextSeed = SeedSource.nextSeed();
        int nextSeed1 = SeedSource.nextSeed();
        int nextSeed2 = SeedSource.nextSeed();
        // The cast only checks that the result is a Range; its element type goes unchecked, which
        // the SuppressWarnings covers.
        this.requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE,
                (Range<Integer>) CameraConfig.dispatch(nextSeed, SeedSource.nextSeed(), 1935849258, -1935849258, nextSeed1, nextSeed2, fpsArgs));
        // A null zoom or a factor of exactly 1.0 leaves the crop unset. With 2.0, the CameraConfig
        // rectangle and 2.0 go to TargetData.dispatch, and its Rect becomes SCALER_CROP_REGION.
        if (zoomFactor != null && zoomFactor.doubleValue() != 1.0d) {
            Object[] cropArgs = new Object[2];
            Object[] areaArgs = {cameraConfig};
            int nextSeed3 = SeedSource.nextSeed();
            int nextSeed4 = SeedSource.nextSeed();
            int nextSeed5 = SeedSource.nextSeed();
            cropArgs[0] = (Rect) CameraConfig.dispatch(nextSeed3, SeedSource.nextSeed(), -2098467784, 2098467789, nextSeed4, nextSeed5, areaArgs);
            cropArgs[1] = zoomFactor;
            int sharedSeed = SharedSeeds.nextSeed();
            int sharedSeed1 = SharedSeeds.nextSeed();
            Rect rect = (Rect) TargetData.dispatch(SharedSeeds.nextSeed(), -842698401, sharedSeed1, cropArgs, SharedSeeds.nextSeed(), sharedSeed, 842698402);
            this.requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, rect);
        }
        // Passes false through setExposureLocks before the metering region is added.
        setExposureLocks(false);
        // Metering uses the full preview area, not the crop region.
        Object[] areaArgs = {cameraConfig};
        int nextSeed6 = SeedSource.nextSeed();
        int nextSeed7 = SeedSource.nextSeed();
        int nextSeed8 = SeedSource.nextSeed();
        Rect previewArea = (Rect) CameraConfig.dispatch(nextSeed6, SeedSource.nextSeed(), -2098467784, 2098467789, nextSeed7, nextSeed8, areaArgs);
        // rectF is scaled against the full preview area, then stored through setAeRegions.
        setAeRegions(toMeteringRectangle(rectF, previewArea));
    }

    private static MeteringRectangle toMeteringRectangle(RectF rectF, Rect rect) {
        Object[] objArr = {rectF, rect};
        int cachedUptime = Seeds.cachedUptime();
        int cachedUptime2 = Seeds.cachedUptime();
        int cachedUptime3 = Seeds.cachedUptime();
        // Static, so no instance is passed; case 2 is the only case that builds a
        // MeteringRectangle.
        return (MeteringRectangle) dispatch(cachedUptime2, 740729546, -740729544, objArr, Seeds.cachedUptime(), cachedUptime, cachedUptime3);
    }

    final CaptureRequest buildCaptureRequest() {
        Object[] objArr = {this};
        int cachedUptime = Seeds.cachedUptime();
        int cachedUptime2 = Seeds.cachedUptime();
        int cachedUptime3 = Seeds.cachedUptime();
        // Case 4 is the only case returning a CaptureRequest; it holds whatever targets and
        // settings the builder has at this call.
        return (CaptureRequest) dispatch(cachedUptime2, 1535168931, -1535168927, objArr, Seeds.cachedUptime(), cachedUptime, cachedUptime3);
    }

    final void addTarget(Surface surface) {
        Object[] objArr = {this, surface};
        int cachedUptime = Seeds.cachedUptime();
        int cachedUptime2 = Seeds.cachedUptime();
        int cachedUptime3 = Seeds.cachedUptime();
        // Case 3 is the only case that reads a Surface from args[1]; a null surface is skipped
        // there.
        dispatch(cachedUptime2, 1373825711, -1373825708, objArr, Seeds.cachedUptime(), cachedUptime, cachedUptime3);
    }

    final void setExposureLocks(boolean locked) {
        // The flag is boxed so it can travel in the Object array.
        Object[] objArr = {this, Boolean.valueOf(locked)};
        int cachedUptime = Seeds.cachedUptime();
        int cachedUptime2 = Seeds.cachedUptime();
        int cachedUptime3 = Seeds.cachedUptime();
        dispatch(cachedUptime2, 217111868, -217111867, objArr, Seeds.cachedUptime(), cachedUptime, cachedUptime3);
    }

    // Routes to one operation, chosen by mixing the key and seed arguments.
    public static Object dispatch(int seed1, int key, int keyOffset, Object[] args, int seed2, int seed3, int seed4) {
        // Every product and sum wraps in 32-bit int arithmetic, so overflow is part of the
        // selector; values other than 1 to 4 reach the default case, which expects args[1] to be a
        // MeteringRectangle.
        int mask1 = ~keyOffset;
        int mask2 = ~(mask1 | key);
        int mask3 = mask1 | ~key;
        int mask4 = ~(key | keyOffset) | ~(mask3 | seed3);
        int mask5 = ~seed3 | mask3;
        int sum = key + keyOffset + seed1 + 1134938392 * seed4 + -1730424158 * seed2;
        int square = sum * sum;
        int hash = 1914917686 * key + 639827133 + 1914918628 * keyOffset + mask2 * -942 + mask4 * -471 + mask5 * 471 + 1914918157 * seed1
                + -1451741640 * seed4 + -1338016710 * seed2 + -1605042176 * square;
        int selector = key * 1345404558 + 1061748736 + keyOffset * -382549644 + mask2 * 1727954202 + mask4 * -1283506547 + mask5 * 1283506547
                + seed1 * -1666056192 + seed4 * 1924136960 + seed2 * 748945408 + square * 912850944 + hash * hash * -230752256;
        switch (selector) {
            case 1: {
                CameraRequestBuilder cameraRequestBuilder = (CameraRequestBuilder) args[0];
                Boolean bool = (Boolean) args[1];
                int state = checkState;
                int bits = state & 0x71;
                int merged = state ^ 0x71 | bits;
                // From checkState 0: bits is 0 and merged is 113, so flowState = (226 - 113) % 128
                // = 113.
                flowState = (((bits | merged) << 1) - (merged ^ bits)) % 128;
                // The same Boolean goes to both the AE lock and the AWB lock, so this case never
                // sets them to different values.
                cameraRequestBuilder.requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, bool);
                cameraRequestBuilder.requestBuilder.set(CaptureRequest.CONTROL_AWB_LOCK, bool);
                int nextState = flowState;
                int next = ((nextState | 0xb) << 1) - (nextState ^ 0xb);
                checkState = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return null;
            }
            case 2: {
                RectF rectF = (RectF) args[0];
                Rect rect = (Rect) args[1];
                // rectF fractions are scaled by rect's width and height only, not its left or top.
                // The int cast truncates toward zero, x and y are clamped at 0, width and height
                // are capped at rect's size, and the weight is 1000. Example: rectF (0.25, 0.25,
                // 0.75, 0.75) on a 1000x800 rect gives x 250, y 200, width 500, height 400.
                MeteringRectangle meteringRectangle = new MeteringRectangle(Math.max(0, (int) (rectF.left * rect.width())), Math.max(0, (int) (rectF.top * rect.height())), Math.min(rect.width(), (int) (rectF.width() * rect.width())), Math.min(rect.height(), (int) (rectF.height() * rect.height())), 1000);
                int state = flowState;
                int doubled = (state ^ 0x35 | state & 0x35) << 1;
                int negated = -(state & ~0x35 | ~state & 0x35);
                int next = (doubled ^ negated) + ((negated & doubled) << 1);
                checkState = next % 128;
                if (next % 2 != 0) {
                    throw new ArithmeticException();
                }
                return meteringRectangle;
            }
            case 3: {
                CameraRequestBuilder cameraRequestBuilder = (CameraRequestBuilder) args[0];
                Surface surface = (Surface) args[1];
                // This flowState snapshot feeds both the outer and the nested checkState values.
                int state = flowState;
                int bits = state & 0x63;
                int next = bits + (state ^ 0x63 | bits);
                checkState = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                // A null surface is ignored; otherwise it is added to the builder's targets.
                if (surface != null) {
                    int inner = (state & 0x44) + (state | 0x44) - 1;
                    checkState = inner % 128;
                    if (inner % 2 != 0) {
                        cameraRequestBuilder.requestBuilder.addTarget(surface);
                        throw null;
                    }
                    cameraRequestBuilder.requestBuilder.addTarget(surface);
                }
                // The last checkState update uses a fresh read of flowState.
                int lastState = flowState;
                checkState = ((lastState & 0x2d) + (lastState | 0x2d)) % 128;
                return null;
            }
            case 4: {
                CameraRequestBuilder cameraRequestBuilder = (CameraRequestBuilder) args[0];
                int state = checkState;
                // The new flowState comes from checkState before build, so it reflects the
                // previous case that ran.
                flowState = ((state & 0x5d) + (state | 0x5d)) % 128;
                // The builder can still be used after build, so later addTarget or
                // setExposureLocks calls change it and the next buildCaptureRequest picks them up.
                CaptureRequest captureRequest = cameraRequestBuilder.requestBuilder.build();
                int nextState = flowState;
                int bits = nextState & 0x13;
                int merged = nextState ^ 0x13 | bits;
                int next = (bits ^ merged) + ((merged & bits) << 1);
                checkState = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return captureRequest;
            }
            default: {
                CameraRequestBuilder cameraRequestBuilder = (CameraRequestBuilder) args[0];
                MeteringRectangle meteringRectangle = (MeteringRectangle) args[1];
                int state = checkState;
                int bits = state & 0x77;
                int next = ((state ^ 0x77 | bits) << 1) - ~-((state | 0x77) & ~bits) - 1;
                flowState = next % 128;
                if (next % 2 == 0) {
                    CaptureRequest.Builder builder = cameraRequestBuilder.requestBuilder;
                    CaptureRequest.Key<MeteringRectangle[]> regionsKey = CaptureRequest.CONTROL_AE_REGIONS;
                    MeteringRectangle[] rectangles = new MeteringRectangle[0];
                    rectangles[1] = meteringRectangle;
                    builder.set(regionsKey, rectangles);
                } else {
                    // Stores a one-element array holding the given rectangle as
                    // CONTROL_AE_REGIONS, replacing any regions set before.
                    cameraRequestBuilder.requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, new MeteringRectangle[]{meteringRectangle});
                }
                int nextState = checkState;
                int stepped = ((nextState | 0x10) << 1) - (nextState ^ 0x10);
                // flowState is recomputed from checkState after the regions are set, replacing the
                // value written above.
                flowState = (~stepped + (stepped << 1)) % 128;
                return null;
            }
        }
    }
}
