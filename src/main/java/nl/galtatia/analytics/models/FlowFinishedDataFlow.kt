package nl.galtatia.analytics.models

import java.util.UUID
import unnamed.JsonName

/**
 * instanceId may be null here, while FlowStartedDataFlow requires it; status is always required.
 */
data class FlowFinishedDataFlow(
    @field:JsonName("instanceId")
    val instanceId: UUID? = null,
    @field:JsonName("status")
    val status: Status
) {
    /**
     * Each entry's value and JsonName repeat the entry name exactly. Renaming an entry leaves both
     * strings unchanged, so change all three together to keep them matching.
     */
    enum class Status(val value: String) {

        @JsonName("SUCCESS")
        SUCCESS(value = "SUCCESS"),

        @JsonName("BACKGROUND_TIMEOUT")
        BACKGROUND_TIMEOUT(value = "BACKGROUND_TIMEOUT"),

        @JsonName("SESSION_EXPIRED")
        SESSION_EXPIRED(value = "SESSION_EXPIRED"),

        @JsonName("AUTHORISATION_ERROR")
        AUTHORISATION_ERROR(value = "AUTHORISATION_ERROR"),

        @JsonName("SERVER_SESSION_ERROR")
        SERVER_SESSION_ERROR(value = "SERVER_SESSION_ERROR"),

        @JsonName("SSL_ERROR")
        SSL_ERROR(value = "SSL_ERROR"),

        @JsonName("NFC_ACCESS_CONTROL_ERROR")
        NFC_ACCESS_CONTROL_ERROR(value = "NFC_ACCESS_CONTROL_ERROR"),

        @JsonName("CONNECTION_ERROR")
        CONNECTION_ERROR(value = "CONNECTION_ERROR"),

        @JsonName("NFC_ERROR")
        NFC_ERROR(value = "NFC_ERROR"),

        @JsonName("USER_CANCELLED")
        USER_CANCELLED(value = "USER_CANCELLED"),

        @JsonName("CAMERA_PERMISSION_DENIED")
        CAMERA_PERMISSION_DENIED(value = "CAMERA_PERMISSION_DENIED"),

        @JsonName("NO_CHIP")
        NO_CHIP(value = "NO_CHIP"),

        @JsonName("UNSUPPORTED_DOCUMENT")
        UNSUPPORTED_DOCUMENT(value = "UNSUPPORTED_DOCUMENT"),

        @JsonName("WRONG_DOCUMENT_TYPE")
        WRONG_DOCUMENT_TYPE(value = "WRONG_DOCUMENT_TYPE"),

        @JsonName("TOO_MANY_REQUESTS")
        TOO_MANY_REQUESTS(value = "TOO_MANY_REQUESTS"),

        @JsonName("VIZ_CAPTURE_TIMEOUT")
        VIZ_CAPTURE_TIMEOUT(value = "VIZ_CAPTURE_TIMEOUT")
    }
}
