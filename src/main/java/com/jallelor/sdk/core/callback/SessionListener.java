/*
 * Declares the callbacks a session reports through (API responses, frames, masks, progress,
 * resets, setup, stop, success, finish and messages) and a nested StateListener for stage changes.
 * CallDispatcher sends three static entry points through one dispatch method. That method computes
 * a selector from its integer arguments and uses it to run onFinish, onFrame or, through
 * resetState, onMessage. It also steps two static counters shared by every listener and call.
 */
package com.jallelor.sdk.core.callback;

import android.graphics.RectF;

import com.jallelor.sdk.api.exception.JalleLorException;
import com.jallelor.sdk.core.defaults.RangeRecord;
import com.jallelor.sdk.core.textconfig.FailureInfo;
import com.jallelor.sdk.core.frame.QualityFrameData;
import com.jallelor.sdk.core.crypto2.VideoFrameType;
import com.jallelor.sdk.core.crypto2.HandleInfo;
import com.jallelor.sdk.core.overlay.PathInvalidator;
import com.jallelor.sdk.core.codec2.CaptureMetadata;
import com.jallelor.sdk.core.logging.CompletionInfo;
import com.jallelor.sdk.core.crypto2.HandleType;
import com.jallelor.sdk.core.capture.CaptureEvents;
import com.jallelor.sdk.core.values.SecureValue;
import com.jallelor.sdk.core.secure.ValueHolders;
import com.jallelor.sdk.core.status.StatusUpdate;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public interface SessionListener {
    void onApiResponse(JSONObject json);

    void onCallbackError(QualityFrameData qualityFrameData);

    void onFeedback(CaptureEvents.CaptureEvent captureEvent);

    /**
     * When this is reached through CallDispatcher.dispatch the callback is null, so
     * implementations must accept a null callback.
     */
    void onFrame(SecureValue secureValue, Function1<? super ValueHolders.Holder, Unit> callback);

    void onLog(int level);

    void onLoggingEnabled(HandleType handleType);

    /**
     * The only method here that declares JalleLorException, so every caller must catch or
     * propagate it.
     */
    void onMaskChange(byte[] imageData, Long timestamp, List<RangeRecord> ranges, RectF rect, RectF otherRect, String name, CaptureMetadata captureMetadata, VideoFrameType buffer, boolean flag) throws JalleLorException;

    void onProgress(CompletionInfo completionInfo);

    void onReset(int code);

    void onSendImages(FailureInfo failureInfo);

    void onSetup(String value);

    void onStop();

    void onSuccess();

    void onFinish();

    void onMessage(String message);

    interface StateListener {
        void onError(JalleLorException exception);

        void onStatus(StatusUpdate update);

        void onHandleInfo(HandleInfo info);

        void onProgress(double progress);

        void onStarted();

        void onConnecting();

        void onConnected();

        void onProcessing();

        void onCancelled();

        void onFinished();
    }

    /**
     * Keeps no per-listener data; its two counters are static and shared across all listeners and
     * threads.
     */
    final class CallDispatcher {
        /**
         * Written around every listener call but read only in resetState, right after resetState
         * itself sets it.
         */
        private static int lastState = 0;
        /**
         * Starts at 1 and is written only in resetState, where its parity decides whether the call
         * completes.
         */
        private static int state = 1;

        // Selects the listener call from the key arguments; the other arguments are noise.
        public static Object dispatch(int noise, int jitter, Object[] args, int key, int pad, int keyComplement, int offset) {
            // The selector comes from the six integers alone, with every product wrapping in
            // 32-bit int arithmetic; args is read only after a branch is chosen.
            int masked = ~(~pad | key);
            int combined = ~(~key | ~keyComplement) | masked;
            int union = key | keyComplement;
            int sum = key + keyComplement + jitter + -39394691 * offset + -2104995841 * noise;
            int square = sum * sum;
            int mixed = key * 1773844906 - 1404835566 + 1773844906 * keyComplement + masked * -613 + combined * 613 + union * 613
                    + 1773845519 * jitter + 1055723859 * offset + 1996616689 * noise + -1450508288 * square;
            int selector = key * -1880913482 + 198443008 + keyComplement * -1880913482 + masked * -1126725195
                    + combined * 1126725195 + union * 1126725195 + jitter * -754188288 + offset * -1529085952
                    + noise * -319553536 + square * -289079296 + mixed * mixed * -778371072;
            // Selector 1 runs onFinish, 2 runs onFrame, and any other value falls through to
            // resetState, which runs onMessage.
            if (selector != 1) {
                if (selector != 2) {
                    return resetState(args);
                }
                SessionListener listener = (SessionListener) args[0];
                SecureValue value = (SecureValue) args[1];
                int current = state;
                int common = current & 0x75;
                int merged = current ^ 0x75 | common;
                // Equals (state + 117) % 128: with state 1, common is 1 and merged is 117, giving
                // 118.
                lastState = ((common ^ merged) + ((merged & common) << 1)) % 128;
                listener.onFrame(value, null);
                int after = state;
                int bits = after & 0x21;
                // Reduces to (state + 33) % 128, since bits plus (state | 0x21) is state + 0x21.
                lastState = (bits + (after ^ 0x21 | bits)) % 128;
                return null;
            }
            SessionListener listener = (SessionListener) args[0];
            int current = state;
            // Equals (state + 57) % 128, so state 1 gives 58.
            lastState = (((current | 0x3a) << 1) - (current ^ 0x3a) - 1) % 128;
            listener.onFinish();
            int after = state;
            int low = after & 1;
            int merged = after ^ 1 | low;
            // Reduces to (state + 1) % 128, because low is the lowest bit and merged is state with
            // that bit set.
            lastState = (((low | merged) << 1) - (merged ^ low)) % 128;
            return null;
        }

        private static Object resetState(Object[] args) {
            SessionListener listener = (SessionListener) args[0];
            int current = state;
            int next = ((current | 0x39) << 1) - (current ^ 0x39);
            lastState = next % 128;
            listener.onMessage(null);
            // onMessage has already run here. Starting from state 1, each completed pass raises
            // state by 2 modulo 128, so state stays odd and next stays even, and this
            // NullPointerException is skipped.
            if (next % 2 != 0) {
                throw null;
            }
            int previous = lastState;
            // -2 - ~x equals x - 1, so state becomes (lastState + 73) % 128; from 58 that is 131 %
            // 128 = 3.
            state = (-2 - ~(((previous | 0x4a) << 1) - (previous ^ 0x4a))) % 128;
            return null;
        }

        /**
         * Packs listener and value as args[0] and args[1], the layout the onFrame branch reads;
         * the fixed key pair, not the method name, picks the branch.
         */
        public static void sendFrame(SessionListener listener, SecureValue value) {
            Object[] args = {listener, value};
            int first = PathInvalidator.getProcessId();
            int second = PathInvalidator.getProcessId();
            int third = PathInvalidator.getProcessId();
            // Arguments are evaluated left to right, so the fourth getProcessId() call supplies
            // noise, while first, second and third become pad, jitter and offset.
            dispatch(PathInvalidator.getProcessId(), second, args, 1564531787, first, -1564531785, third);
        }

        /**
         * Passes only the listener, so only a branch that reads args[0] alone can run; the onFrame
         * branch would fail reading args[1].
         */
        public static void notifyReset(SessionListener listener) {
            Object[] args = {listener};
            int first = PathInvalidator.getProcessId();
            int second = PathInvalidator.getProcessId();
            int third = PathInvalidator.getProcessId();
            dispatch(PathInvalidator.getProcessId(), second, args, -686018655, first, 686018656, third);
        }

        public static void notifyStart(SessionListener listener) {
            Object[] args = {listener};
            int first = PathInvalidator.getProcessId();
            int second = PathInvalidator.getProcessId();
            int third = PathInvalidator.getProcessId();
            dispatch(PathInvalidator.getProcessId(), second, args, -524130915, first, 524130915, third);
        }
    }
}
