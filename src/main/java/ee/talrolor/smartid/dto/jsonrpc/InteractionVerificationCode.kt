/*
 * Checks a verification code description: isValid needs a known type, a correct code that fits
 * that type's four-character pattern, and, when choices are given, at least two choices that each
 * fit the pattern and include the correct code.
 */
package ee.talrolor.smartid.dto.jsonrpc

import ee.talrolor.smartid.inter.Validatable
import java.util.regex.Pattern

data class InteractionVerificationCode(
    val type: String,
    val correctCode: String?,
    val codeChoices: List<String>?
) : Validatable {
    companion object {
        const val VERIFICATION_CODE_TYPE_ALPHA_NUMERIC_4 = "alphaNumeric4"
        const val VERIFICATION_CODE_TYPE_NUMERIC_4 = "numeric4"

        /**
         * matches() must cover the whole string, so "a1B2" passes and "a1B" or "a1B2c" fail.
         */
        private val ALPHANUMERIC4_CODE_PATTERN = Pattern.compile("[0-9a-zA-Z]{4}")
        private val NUMERIC4_CODE_PATTERN = Pattern.compile("[0-9]{4}")
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class VerificationCodeType

    private fun matchCodeChoicesTypes(codeChoices: List<String>): Boolean {
        if (codeChoices.isEmpty()) return true
        codeChoices.forEach {
            if (!validateCorrectCode(it)) {
                return false
            }
        }
        return true
    }

    private fun validateCodeChoices(): Boolean {
        // A missing choice list counts as valid, and only a present list is checked.
        val codeChoices = this.codeChoices ?: return true

        return codeChoices.size >= 2
                && matchCodeChoicesTypes(codeChoices)
                && validateCodeChoicesContainCorrectCode(codeChoices)
    }

    private fun validateCodeChoicesContainCorrectCode(codeChoices: List<String>): Boolean {
        // Elements are non-null Strings, so a null correctCode never matches and a present list
        // then fails.
        return codeChoices.any { it == this.correctCode }
    }

    private fun validateCorrectCode(code: String?): Boolean {
        // A null code is accepted, so a missing correctCode alone does not fail isValid.
        if (code == null) return true

        return when (type) {
            VERIFICATION_CODE_TYPE_ALPHA_NUMERIC_4 ->
                ALPHANUMERIC4_CODE_PATTERN.matcher(code).matches()
            else ->
                NUMERIC4_CODE_PATTERN.matcher(code).matches()
        }
    }

    private fun validateType(): Boolean {
        return when (type) {
            VERIFICATION_CODE_TYPE_ALPHA_NUMERIC_4 -> true
            VERIFICATION_CODE_TYPE_NUMERIC_4 -> true
            else -> false
        }
    }

    override fun isValid(): Boolean {
        return validateType()
                && validateCorrectCode(correctCode)
                && validateCodeChoices()
    }
}
