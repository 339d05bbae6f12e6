package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Each constant's value and MemberRef name both equal the constant's own name. Keep all three
 * identical when adding or renaming a reason, since the value string and the MemberRef name are
 * two separate copies of that name, and one changed alone no longer matches the constant or the
 * other copy.
 */
enum class AccessControlReason(val value: String) {
    @MemberRef(name = "INSUFFICIENT_CREDENTIALS") INSUFFICIENT_CREDENTIALS("INSUFFICIENT_CREDENTIALS"),
    @MemberRef(name = "NOT_SUPPORTED") NOT_SUPPORTED("NOT_SUPPORTED"),
    @MemberRef(name = "PRESENCE_DETECTED") PRESENCE_DETECTED("PRESENCE_DETECTED"),
    @MemberRef(name = "READ_ERROR_CONFIG_FAILURE") READ_ERROR_CONFIG_FAILURE("READ_ERROR_CONFIG_FAILURE"),
    @MemberRef(name = "STORED_HASH_NOT_FOUND_FAILURE") STORED_HASH_NOT_FOUND_FAILURE("STORED_HASH_NOT_FOUND_FAILURE"),
    @MemberRef(name = "SUCCEEDED") SUCCEEDED("SUCCEEDED"),
    @MemberRef(name = "UNEXPECTED_EXCEPTION_FAILURE") UNEXPECTED_EXCEPTION_FAILURE("UNEXPECTED_EXCEPTION_FAILURE"),
    @MemberRef(name = "UNKNOWN") UNKNOWN("UNKNOWN"),
    @MemberRef(name = "UNSUPPORTED_DIGEST_ALGORITHM_FAILURE") UNSUPPORTED_DIGEST_ALGORITHM_FAILURE("UNSUPPORTED_DIGEST_ALGORITHM_FAILURE"),
    @MemberRef(name = "UNSUPPORTED_KEY_TYPE_FAILURE") UNSUPPORTED_KEY_TYPE_FAILURE("UNSUPPORTED_KEY_TYPE_FAILURE"),
    @MemberRef(name = "UNSUPPORTED_SIGNATURE_ALGORITHM_FAILURE") UNSUPPORTED_SIGNATURE_ALGORITHM_FAILURE("UNSUPPORTED_SIGNATURE_ALGORITHM_FAILURE"),
    @MemberRef(name = "USING_ALTERNATIVE_CONTROL") USING_ALTERNATIVE_CONTROL("USING_ALTERNATIVE_CONTROL")
}
