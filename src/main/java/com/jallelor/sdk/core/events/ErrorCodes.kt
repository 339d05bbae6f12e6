package com.jallelor.sdk.core.events

import com.jallelor.sdk.core.values.Descriptor

/** Returns at most the first three codes, or the single code when there are none. */
fun errorCodes(descriptor: Descriptor): List<String> {
    // Empty codes fall back to code, so the result always holds one to three entries.
    return if (descriptor.codes.isNotEmpty()) {
        if (descriptor.codes.size >= 3) {
            descriptor.codes.subList(0, 3)
        } else {
            descriptor.codes
        }
    } else {
        listOf(descriptor.code)
    }
}

/**
 * Checks all of codes plus code, not just the three that errorCodes returns.
 */
fun isRetryable(descriptor: Descriptor): Boolean {
    return descriptor.codes.contains("user_timeout") ||
        descriptor.codes.contains("not_supported") ||
        descriptor.code == "user_timeout" ||
        descriptor.code == "not_supported"
}
