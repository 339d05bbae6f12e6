package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Each value repeats its constant name exactly, but it is written out separately, so renaming a
 * constant leaves value unchanged unless the string is edited too.
 */
enum class ChipVerificationReason(
    val value: String,
) {
    @MemberRef(name = "ALL_HASHES_MATCH")
    ALL_HASHES_MATCH("ALL_HASHES_MATCH"),

    @MemberRef(name = "CERTIFICATE_EXPIRED")
    CERTIFICATE_EXPIRED("CERTIFICATE_EXPIRED"),

    @MemberRef(name = "COULD_NOT_BUILD_CHAIN_FAILURE")
    COULD_NOT_BUILD_CHAIN_FAILURE("COULD_NOT_BUILD_CHAIN_FAILURE"),

    @MemberRef(name = "FOUND_A_CHAIN_SUCCEEDED")
    FOUND_A_CHAIN_SUCCEEDED("FOUND_A_CHAIN_SUCCEEDED"),

    @MemberRef(name = "HASH_MISMATCH_FAILURE")
    HASH_MISMATCH_FAILURE("HASH_MISMATCH_FAILURE"),

    @MemberRef(name = "NOT_SUPPORTED")
    NOT_SUPPORTED("NOT_SUPPORTED"),

    @MemberRef(name = "NO_VERIFIER")
    NO_VERIFIER("NO_VERIFIER"),

    @MemberRef(name = "PRESENCE_DETECTED")
    PRESENCE_DETECTED("PRESENCE_DETECTED"),

    @MemberRef(name = "READ_ERROR_CONFIG_FAILURE")
    READ_ERROR_CONFIG_FAILURE("READ_ERROR_CONFIG_FAILURE"),

    @MemberRef(name = "READ_ERROR_SOD_FAILURE")
    READ_ERROR_SOD_FAILURE("READ_ERROR_SOD_FAILURE"),

    @MemberRef(name = "SIGNATURE_CHECKED")
    SIGNATURE_CHECKED("SIGNATURE_CHECKED"),

    @MemberRef(name = "SIGNATURE_FAILURE")
    SIGNATURE_FAILURE("SIGNATURE_FAILURE"),

    @MemberRef(name = "SUCCEEDED")
    SUCCEEDED("SUCCEEDED"),

    @MemberRef(name = "UNEXPECTED_EXCEPTION_FAILURE")
    UNEXPECTED_EXCEPTION_FAILURE("UNEXPECTED_EXCEPTION_FAILURE"),

    @MemberRef(name = "UNKNOWN")
    UNKNOWN("UNKNOWN"),

    /**
     * Constants from here on sit after UNKNOWN, out of alphabetical order; inserting or moving
     * entries shifts ordinal() for everything declared later.
     */
    @MemberRef(name = "NO_CSCA_TRUST_ANCHORS_FOUND_FAILURE")
    NO_CSCA_TRUST_ANCHORS_FOUND_FAILURE("NO_CSCA_TRUST_ANCHORS_FOUND_FAILURE"),

    @MemberRef(name = "NON_MATCH_ALERT")
    NON_MATCH_ALERT("NON_MATCH_ALERT"),

    /**
     * This is separate from READ_ERROR_CONFIG_FAILURE and has a different value string, so merging
     * the two would change what value yields.
     */
    @MemberRef(name = "READ_ERROR_CONFIGURATION_FAILURE")
    READ_ERROR_CONFIGURATION_FAILURE("READ_ERROR_CONFIGURATION_FAILURE"),

    @MemberRef(name = "STORED_HASH_NOT_FOUND_FAILURE")
    STORED_HASH_NOT_FOUND_FAILURE("STORED_HASH_NOT_FOUND_FAILURE"),

    @MemberRef(name = "UNSUPPORTED_DIGEST_ALGORITHM_FAILURE")
    UNSUPPORTED_DIGEST_ALGORITHM_FAILURE("UNSUPPORTED_DIGEST_ALGORITHM_FAILURE"),

    @MemberRef(name = "UNSUPPORTED_KEY_TYPE_FAILURE")
    UNSUPPORTED_KEY_TYPE_FAILURE("UNSUPPORTED_KEY_TYPE_FAILURE"),

    @MemberRef(name = "UNSUPPORTED_SIGNATURE_ALGORITHM_FAILURE")
    UNSUPPORTED_SIGNATURE_ALGORITHM_FAILURE("UNSUPPORTED_SIGNATURE_ALGORITHM_FAILURE"),
    ;

}
