package unnamed

import kotlin.jvm.functions.Function1

/**
 * Returns the given string unchanged.
 */
class IdentityFormatter : Function1<String, String> {

    /**
     * Returns the same instance, with no trimming or copying.
     */
    override fun invoke(value: String): String {
        return value
    }
}
