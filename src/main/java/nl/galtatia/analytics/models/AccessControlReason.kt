/*
 * Fixed set of reasons for an access-control outcome, serialized by Gson.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * Each constant's SerializedName and value are the same text. Renaming a constant therefore leaves
 * its JSON form unchanged, and any new constant needs both strings set to match.
 */
enum class AccessControlReason(val value: String) {
    @SerializedName("INSUFFICIENT_CREDENTIALS") INSUFFICIENT_CREDENTIALS("INSUFFICIENT_CREDENTIALS"),
    @SerializedName("NOT_SUPPORTED") NOT_SUPPORTED("NOT_SUPPORTED"),
    @SerializedName("PRESENCE_DETECTED") PRESENCE_DETECTED("PRESENCE_DETECTED"),
    @SerializedName("READ_ERROR_CONFIG_FAILURE") READ_ERROR_CONFIG_FAILURE("READ_ERROR_CONFIG_FAILURE"),
    @SerializedName("STORED_HASH_NOT_FOUND_FAILURE") STORED_HASH_NOT_FOUND_FAILURE("STORED_HASH_NOT_FOUND_FAILURE"),
    @SerializedName("SUCCEEDED") SUCCEEDED("SUCCEEDED"),
    @SerializedName("UNEXPECTED_EXCEPTION_FAILURE") UNEXPECTED_EXCEPTION_FAILURE("UNEXPECTED_EXCEPTION_FAILURE"),
    /**
     * UNKNOWN is a separate constant, not a fallback that Gson applies on its own. It is only
     * produced when the code names it or the JSON holds this exact string.
     */
    @SerializedName("UNKNOWN") UNKNOWN("UNKNOWN"),
    @SerializedName("UNSUPPORTED_DIGEST_ALGORITHM_FAILURE") UNSUPPORTED_DIGEST_ALGORITHM_FAILURE("UNSUPPORTED_DIGEST_ALGORITHM_FAILURE"),
    @SerializedName("UNSUPPORTED_KEY_TYPE_FAILURE") UNSUPPORTED_KEY_TYPE_FAILURE("UNSUPPORTED_KEY_TYPE_FAILURE"),
    @SerializedName("UNSUPPORTED_SIGNATURE_ALGORITHM_FAILURE") UNSUPPORTED_SIGNATURE_ALGORITHM_FAILURE("UNSUPPORTED_SIGNATURE_ALGORITHM_FAILURE"),
    @SerializedName("USING_ALTERNATIVE_CONTROL") USING_ALTERNATIVE_CONTROL("USING_ALTERNATIVE_CONTROL")
}
