/*
 * Enumerates the reason codes that go with a chip verification result. Gson maps each constant to
 * and from the exact JSON string in its SerializedName. For every constant, that string, the value
 * property and the constant name are identical. Renaming a constant alone therefore leaves the
 * wire format unchanged.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * value holds the same string Gson writes, so a payload built by hand from it matches the
 * serialized form.
 */
enum class ChipVerificationReason(
    val value: String,
) {
    @SerializedName("ALL_HASHES_MATCH")
    ALL_HASHES_MATCH("ALL_HASHES_MATCH"),

    @SerializedName("CERTIFICATE_EXPIRED")
    CERTIFICATE_EXPIRED("CERTIFICATE_EXPIRED"),

    @SerializedName("COULD_NOT_BUILD_CHAIN_FAILURE")
    COULD_NOT_BUILD_CHAIN_FAILURE("COULD_NOT_BUILD_CHAIN_FAILURE"),

    @SerializedName("FOUND_A_CHAIN_SUCCEEDED")
    FOUND_A_CHAIN_SUCCEEDED("FOUND_A_CHAIN_SUCCEEDED"),

    @SerializedName("HASH_MISMATCH_FAILURE")
    HASH_MISMATCH_FAILURE("HASH_MISMATCH_FAILURE"),

    @SerializedName("NOT_SUPPORTED")
    NOT_SUPPORTED("NOT_SUPPORTED"),

    @SerializedName("NO_VERIFIER")
    NO_VERIFIER("NO_VERIFIER"),

    @SerializedName("PRESENCE_DETECTED")
    PRESENCE_DETECTED("PRESENCE_DETECTED"),

    /**
     * This constant and READ_ERROR_CONFIGURATION_FAILURE are separate wire strings. Each one
     * parses only to its own constant, so both are needed to accept either spelling.
     */
    @SerializedName("READ_ERROR_CONFIG_FAILURE")
    READ_ERROR_CONFIG_FAILURE("READ_ERROR_CONFIG_FAILURE"),

    @SerializedName("READ_ERROR_SOD_FAILURE")
    READ_ERROR_SOD_FAILURE("READ_ERROR_SOD_FAILURE"),

    @SerializedName("SIGNATURE_CHECKED")
    SIGNATURE_CHECKED("SIGNATURE_CHECKED"),

    @SerializedName("SIGNATURE_FAILURE")
    SIGNATURE_FAILURE("SIGNATURE_FAILURE"),

    @SerializedName("SUCCEEDED")
    SUCCEEDED("SUCCEEDED"),

    @SerializedName("UNEXPECTED_EXCEPTION_FAILURE")
    UNEXPECTED_EXCEPTION_FAILURE("UNEXPECTED_EXCEPTION_FAILURE"),

    /**
     * Gson yields null, not UNKNOWN, for a string missing from this list. UNKNOWN comes back only
     * when the input is literally "UNKNOWN".
     */
    @SerializedName("UNKNOWN")
    UNKNOWN("UNKNOWN"),

    @SerializedName("NO_CSCA_TRUST_ANCHORS_FOUND_FAILURE")
    NO_CSCA_TRUST_ANCHORS_FOUND_FAILURE("NO_CSCA_TRUST_ANCHORS_FOUND_FAILURE"),

    @SerializedName("NON_MATCH_ALERT")
    NON_MATCH_ALERT("NON_MATCH_ALERT"),

    @SerializedName("READ_ERROR_CONFIGURATION_FAILURE")
    READ_ERROR_CONFIGURATION_FAILURE("READ_ERROR_CONFIGURATION_FAILURE"),

    @SerializedName("STORED_HASH_NOT_FOUND_FAILURE")
    STORED_HASH_NOT_FOUND_FAILURE("STORED_HASH_NOT_FOUND_FAILURE"),

    @SerializedName("UNSUPPORTED_DIGEST_ALGORITHM_FAILURE")
    UNSUPPORTED_DIGEST_ALGORITHM_FAILURE("UNSUPPORTED_DIGEST_ALGORITHM_FAILURE"),

    @SerializedName("UNSUPPORTED_KEY_TYPE_FAILURE")
    UNSUPPORTED_KEY_TYPE_FAILURE("UNSUPPORTED_KEY_TYPE_FAILURE"),

    @SerializedName("UNSUPPORTED_SIGNATURE_ALGORITHM_FAILURE")
    UNSUPPORTED_SIGNATURE_ALGORITHM_FAILURE("UNSUPPORTED_SIGNATURE_ALGORITHM_FAILURE"),
    ;

}
