/*
 * Checks that a string is exactly nine digits whose weighted sum, using weights 9 down to 2 and
 * then -1 for the last digit, divides by 11.
 */
package unnamed

class GetRegistrationTokenResp : getTimeToLiveSec {
    override fun isValid(value: String): Boolean {
        val digits = value.toCharArray()
        if (digits.size != 9) {
            return false
        }
        var total = 0
        for (index in digits.indices) {
            if (!Character.isDigit(digits[index])) {
                return false
            }
            total += Character.getNumericValue(digits[index]) * CHECK_WEIGHTS[index]
        }
        // For example, 111111110 sums to 44 and passes.
        return total % 11 == 0
    }

    companion object {
        private val CHECK_WEIGHTS = intArrayOf(
                9, 8, 7, 6, 5, 4, 3, 2, -1
        )
    }
}
