package com.pelmelin.core.results

/**
 * Describes the different reasons for failure
 *
 * @property BACKGROUND_TIMEOUT Indicates that the process timed out while the application was
 * in background.
 * @property SESSION_EXPIRED Indicates that the session has expired.
 * @property AUTHORISATION_ERROR Indicates that the server denied the request.
 * @property SERVER_SESSION_ERROR Indicates a server session related error.
 * @property SSL_ERROR Indicates an SSL error.
 * @property NFC_ACCESS_CONTROL_ERROR Indicates that access control to the NFC chip failed.
 * @property CONNECTION_ERROR Indicates that no stable connection could be established
 * with the server.
 * @property NFC_ERROR Indicates that reading the NFC chip failed.
 * @property USER_CANCELLED Indicates that the user cancelled the process.
 * @property CAMERA_PERMISSION_DENIED Indicates that the camera permission was denied.
 * @property NO_CHIP Indicates that no chip was recognised for NFC reading.
 * @property UNSUPPORTED_DOCUMENT Indicates that the document is not supported.
 * @property WRONG_DOCUMENT_TYPE Indicates that the document is of the wrong type.
 * @property TOO_MANY_REQUESTS Indicates a TOO_MANY_REQUESTS (429) response.
 * @property VIZ_CAPTURE_TIMEOUT Indicates that the VIZ capture timed out.
 */
enum class FailureReason {
    /**
     * Declaration order sets each ordinal, so reordering constants changes ordinal values and
     * comparisons.
     */
    BACKGROUND_TIMEOUT,
    SESSION_EXPIRED,
    AUTHORISATION_ERROR,
    SERVER_SESSION_ERROR,
    SSL_ERROR,
    /**
     * Unlike NFC_ERROR, this means the chip was reached but access control to it failed.
     */
    NFC_ACCESS_CONTROL_ERROR,
    CONNECTION_ERROR,
    NFC_ERROR,
    USER_CANCELLED,
    CAMERA_PERMISSION_DENIED,
    /**
     * No chip was recognised at all, as opposed to NFC_ERROR, where reading failed.
     */
    NO_CHIP,
    UNSUPPORTED_DOCUMENT,
    WRONG_DOCUMENT_TYPE,
    /**
     * HTTP 429 means the server answered but refused because of request volume.
     */
    TOO_MANY_REQUESTS,
    VIZ_CAPTURE_TIMEOUT
}
