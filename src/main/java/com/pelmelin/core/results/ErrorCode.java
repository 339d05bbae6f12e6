package com.pelmelin.core.results;

import androidx.annotation.Keep;

@Keep
public enum ErrorCode {

    /**
     * Indicates that the capture is canceled.
     */
    CANCELED,
    /**
     * Indicates that the error is unknown.
     */
    UNKNOWN_ERROR,
    /**
     * Indicates that a connection error is encountered.
     */
    CONNECTION_ERROR,
    /**
     * Indicates that a server error is encountered.
     */
    SERVER_ERROR,
    /**
     * Indicates that authorization failed.
     */
    AUTHORIZATION_ERROR,
    /**
     * Indicates that the session has expired.
     */
    SESSION_EXPIRED,
    /**
     * Indicates an NFC access control error.
     */
    NFC_ACCESS_CONTROL_ERROR,
    /**
     * Indicates that the scanned document is expired.
     */
    DOCUMENT_EXPIRED,
    /**
     * Indicates that the passive authentication error is encountered.
     */
    PASSIVE_AUTHENTICATION_ERROR,
    /**
     * Indicates that the NFC clone was detected.
     */
    CLONE_DETECTION_ERROR,
    /**
     * Indicates a background timeout.
     */
    BACKGROUND_TIMEOUT,
    /**
     * Indicates that the NFC read error is encountered.
     */
    NFC_ERROR,
    /**
     * Indicates that the scanned document is not supported.
     */
    NOT_SUPPORTED_DOCUMENT,
    /**
     * Indicates that the document has no chip.
     */
    NO_CHIP,
    /**
     * Indicates that the scanned document is unknown.
     */
    UNKNOWN_DOCUMENT,
    /**
     * Indicates that the camera permission was denied.
     */
    CAMERA_PERMISSION_DENIED;

    /**
     * Returns readable text, not the constant name, so valueOf(toString()) fails; use name() to
     * round-trip.
     */
    @Override
    public final String toString() {
        switch (this) {
            case CANCELED:
                return "Canceled";
            case UNKNOWN_ERROR:
                return "Unknown error";
            case CONNECTION_ERROR:
                return "Connection error";
            case SERVER_ERROR:
                return "Server error";
            case AUTHORIZATION_ERROR:
                return "Authorization error";
            case SESSION_EXPIRED:
                return "Session expired";
            case NFC_ACCESS_CONTROL_ERROR:
                return "NFC access control error";
            case DOCUMENT_EXPIRED:
                return "Document expired";
            case PASSIVE_AUTHENTICATION_ERROR:
                return "Passive authentication error";
            case CLONE_DETECTION_ERROR:
                return "Clone detection error";
            case BACKGROUND_TIMEOUT:
                return "Background timeout";
            case NFC_ERROR:
                return "NFC error";
            case NOT_SUPPORTED_DOCUMENT:
                return "Not supported document";
            case NO_CHIP:
                return "No chip";
            case UNKNOWN_DOCUMENT:
                return "Unknown document";
            case CAMERA_PERMISSION_DENIED:
                return "Camera permission denied";
        }

        // Reached only for a constant without a case above, so add a case for each new constant.
        return "Undefined";
    }
}
