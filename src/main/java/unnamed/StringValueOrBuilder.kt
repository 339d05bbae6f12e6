/*
 * Turns a ValueEntry into text. A StringValueBuilder input ends in a NullPointerException. Other
 * entries have their label encoded as UTF-8 bytes through UInt32ValueOrBuilder.encode, and any
 * UnsupportedEncodingException is rethrown wrapped in a RuntimeException.
 */
package unnamed

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

object StringValueOrBuilder {

    @JvmStatic
    fun readTextList(value: ValueEntry): List<String> {
        return try {
            if (value is StringValueBuilder) {
                // Always fails for a StringValueBuilder.
                (value as StringValueBuilder).values
                throw NullPointerException()
            }

            // Capacity 1 because the list always holds exactly one string.
            val list = ArrayList<String>(1)
            // An enabled entry contributes its raw label; a disabled one contributes the encoded
            // form.
            list.add(if (value.isEnabled()) value.getLabel() else readUtf8(value))
            list
        } catch (e: UnsupportedEncodingException) {
            throw java.lang.RuntimeException(e)
        }
    }

    @JvmStatic
    fun readText(value: ValueEntry): String {
        return try {
            if (value is StringValueBuilder) {
                // Always fails for a StringValueBuilder.
                (value as StringValueBuilder).values
                throw NullPointerException()
            }

            readUtf8(value)
        } catch (e: UnsupportedEncodingException) {
            throw java.lang.RuntimeException(e)
        }
    }

    @Throws(UnsupportedEncodingException::class)
    private fun readUtf8(value: ValueEntry): String {
        // The label's UTF-8 bytes, not its characters, are what get encoded.
        return UInt32ValueOrBuilder.encode(
            value.getLabel().toByteArray(Charset.forName("UTF-8"))
        )
    }
}
