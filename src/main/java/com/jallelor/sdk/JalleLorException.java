/*
 * Wraps SDK failures in a checked exception that carries a Reason and a user-facing title
 * alongside the message. Callers build it from a server code string, a Reason plus message, or a
 * Reason plus cause. When no message is given, a default may come from the reason. The title is
 * worked out after the superclass constructor, so it can read the final message.
 */
package com.jallelor.sdk;

import android.content.Context;

import androidx.annotation.Keep;

import com.smart_id.R;

@Keep
public class JalleLorException extends Exception {
    private final Reason reason;
    private final String title;

    public Reason getReason() {
        return this.reason;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * The code string is mapped through Reason.fromCode, so any code other than "invalid_device"
     * becomes STREAMING_ERROR.
     */
    public JalleLorException(Context context, String code, String message) {
        this(context, Reason.fromCode(code), message);
    }

    /**
     * Only two reasons have a default text; every other reason returns null, which leaves the
     * exception message null.
     */
    private static String messageFromReason(Context context, Reason reason) {
        switch (reason) {
            case CAMERA_PERMISSION_DENIED:
                return "You must allow access to your camera in order to jalleLor yourself";
            case MULTI_WINDOW_MODE_UNSUPPORTED:
                return "Application is in multi-window mode.\nPlease make it full-screen and try again";
            default:
                return null;
        }
    }

    public JalleLorException(Context context, Reason reason, String message) {
        // A null or empty message falls back to the reason's default text. For example,
        // CAMERA_PERMISSION_DENIED with "" gets the camera-access sentence.
        super((message == null || message.isEmpty()) ? messageFromReason(context, reason) : message);
        this.reason = reason;
        // This must run after super(...) because the SERVER_ERROR title reads getMessage().
        this.title = titleFromReason(context, reason);
    }

    public JalleLorException(Context context, Reason reason, Exception cause) {
        super(cause);
        this.reason = reason;
        // When built from a cause, the title is always the localized unknown-error string,
        // whatever the reason.
        this.title = context.getString(R.string.unknown_error);
    }

    private String titleFromReason(Context context, Reason reason) {
        switch (reason) {
            case STREAMING_ERROR:
                return "Streaming error";
            case ENCODER_ERROR:
                return "Encoder error";
            case UNSUPPORTED_DEVICE:
                return "Sorry, your device is currently not supported";
            case CAMERA_PERMISSION_DENIED:
                return "Camera permission denied";
            case SERVER_ERROR:
                // The server message doubles as the title, and "Server abort" is used when there
                // is no message.
                return getMessage() != null ? getMessage() : "Server abort";
            case CAMERA_ERROR:
                return "Camera error";
            case MULTI_WINDOW_MODE_UNSUPPORTED:
                return "Application is in multi-window mode";
            case LIGHTING_MODEL_ERROR:
                return "Lighting model error";
            case FACE_DETECTOR_ERROR:
                return "Face detector error";
            case CAPTURE_ALREADY_ACTIVE_ERROR:
                return "An existing capture is already in progress";
            default:
                throw new IllegalStateException("Unknown reason: " + reason);
        }
    }

    @Keep
    public enum Reason {
        ENCODER_ERROR,
        STREAMING_ERROR,
        UNSUPPORTED_DEVICE,
        CAMERA_PERMISSION_DENIED,
        SERVER_ERROR,
        MULTI_WINDOW_MODE_UNSUPPORTED,
        CAMERA_ERROR,
        LIGHTING_MODEL_ERROR,
        FACE_DETECTOR_ERROR,
        CAPTURE_ALREADY_ACTIVE_ERROR;

        static Reason fromCode(String code) {
            // "invalid_device" maps to UNSUPPORTED_DEVICE, and every other code maps to
            // STREAMING_ERROR.
            return !code.equals("invalid_device") ? STREAMING_ERROR : UNSUPPORTED_DEVICE;
        }
    }
}
