/*
 * Declares what a session host supplies: a context, session creation, capture start, a capture
 * service and a camera controller. It also holds a static helper that opens a session with default
 * capture options. SessionLauncher.launch delegates to the host's newSession and then updates its
 * own counters.
 */
package com.jallelor.sdk.core.session3;

import android.content.Context;

import com.jallelor.sdk.api.JalleLor;
import com.jallelor.sdk.api.exception.SdkException;
import com.jallelor.sdk.core.geometry2.CameraController;
import com.jallelor.sdk.core.crypto2.CaptureOptions;
import com.jallelor.sdk.core.defaults.CaptureFlow;
import com.jallelor.sdk.core.frame.CaptureService;

import unnamed.CaptureResult;

public interface SessionHost {

    Context getContext();

    JalleLor.Session newSession(JalleLor.SessionOptions streamingToken, String feedbackToken, String userId, CaptureOptions captureOptions);

    ScanResult startCapture(String streamingToken, String feedbackToken, CaptureFlow captureFlow, CaptureOptions captureOptions, CaptureResult captureResult);

    CaptureService getCaptureService() throws SdkException;

    CameraController getCameraController();

    final class SessionLauncher {
        private static int flowCounter = 1;
        private static int flowIndex;

        public static JalleLor.Session launch(SessionHost instance, JalleLor.SessionOptions permit, String streamingToken, String feedbackToken) {
            // A new default CaptureOptions is created on each launch; permit, streamingToken and
            // feedbackToken fill newSession's first three parameters in order.
            JalleLor.Session session = instance.newSession(permit, streamingToken, feedbackToken, new CaptureOptions());
            int index = flowIndex;
            int common = index & 0x55;
            int either = index | 0x55;
            // (common & either) + (either | common) equals flowIndex + 0x55. flowIndex is never
            // assigned in this class, so it stays 0 and flowCounter becomes 85.
            flowCounter = ((common & either) + (either | common)) % 128;
            return session;
        }

    }

}
