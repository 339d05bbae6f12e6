/*
 * Upper-cases a string using the rules of the given locale.
 */
package unnamed

import java.util.Locale

class UpperCaseTransform : LocaleStringTransform {
    override fun transform(str: String, selectedLocale: Locale): String {
        return str.uppercase(selectedLocale)
    }
}
