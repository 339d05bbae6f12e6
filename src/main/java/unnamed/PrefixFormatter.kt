package unnamed

import kotlin.jvm.functions.Function1

/**
 * Prefixes a non-blank string with [prefix]. A blank string is returned as is,
 * or replaced by the prefix when it is shorter than the prefix.
 */
class PrefixFormatter(private val prefix: String) : Function1<String, String> {
    override fun invoke(value: String): String {
        val stringUnderTest = value
        val isEmpty = stringUnderTest.isBlank()

        return if (isEmpty) {
            // Example with prefix "ID-": "  " becomes "ID-", "    " stays unchanged, "A" becomes
            // "ID-A".
            if (stringUnderTest.length < prefix.length) {
                prefix
            } else {
                stringUnderTest
            }
        } else {
            prefix + stringUnderTest
        }
    }
}
