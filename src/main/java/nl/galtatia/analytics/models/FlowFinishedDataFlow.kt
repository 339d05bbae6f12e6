/*
 * Describes how a flow instance ended, as Gson reads and writes it: an optional instance id plus
 * one status from a fixed set of outcomes. Both fields get their JSON keys through
 * @field:SerializedName, which places the annotation on the backing fields that Gson reflects on.
 */
package nl.galtatia.analytics.models

import java.util.UUID
import com.google.gson.annotations.SerializedName

data class FlowFinishedDataFlow(
    @field:SerializedName("instanceId")
    val instanceId: UUID? = null,
    @field:SerializedName("status")
    val status: Status
) {
    enum class Status(val value: String) {

        @SerializedName("SUCCESS")
        SUCCESS(value = "SUCCESS"),

        @SerializedName("BACKGROUND_TIMEOUT")
        BACKGROUND_TIMEOUT(value = "BACKGROUND_TIMEOUT"),

        @SerializedName("SESSION_EXPIRED")
        SESSION_EXPIRED(value = "SESSION_EXPIRED"),

        @SerializedName("AUTHORISATION_ERROR")
        AUTHORISATION_ERROR(value = "AUTHORISATION_ERROR"),

        @SerializedName("SERVER_SESSION_ERROR")
        SERVER_SESSION_ERROR(value = "SERVER_SESSION_ERROR"),

        @SerializedName("SSL_ERROR")
        SSL_ERROR(value = "SSL_ERROR"),

        @SerializedName("NFC_ACCESS_CONTROL_ERROR")
        NFC_ACCESS_CONTROL_ERROR(value = "NFC_ACCESS_CONTROL_ERROR"),

        @SerializedName("CONNECTION_ERROR")
        CONNECTION_ERROR(value = "CONNECTION_ERROR"),

        @SerializedName("NFC_ERROR")
        NFC_ERROR(value = "NFC_ERROR"),

        @SerializedName("USER_CANCELLED")
        USER_CANCELLED(value = "USER_CANCELLED"),

        @SerializedName("CAMERA_PERMISSION_DENIED")
        CAMERA_PERMISSION_DENIED(value = "CAMERA_PERMISSION_DENIED"),

        @SerializedName("NO_CHIP")
        NO_CHIP(value = "NO_CHIP"),

        @SerializedName("UNSUPPORTED_DOCUMENT")
        UNSUPPORTED_DOCUMENT(value = "UNSUPPORTED_DOCUMENT"),

        @SerializedName("WRONG_DOCUMENT_TYPE")
        WRONG_DOCUMENT_TYPE(value = "WRONG_DOCUMENT_TYPE"),

        @SerializedName("TOO_MANY_REQUESTS")
        TOO_MANY_REQUESTS(value = "TOO_MANY_REQUESTS"),

        @SerializedName("VIZ_CAPTURE_TIMEOUT")
        VIZ_CAPTURE_TIMEOUT(value = "VIZ_CAPTURE_TIMEOUT")
    }
}
