/*
 * Chooses the shown text of a transaction interaction from its type: the 60-character field for
 * choice and PIN types, the 200-character field for confirmation types.
 */
package ee.talrolor.smartid.dto.jsonrpc

data class RPTransactionInteraction(
    val type: String,
    private val displayText60: String?,
    private val displayText200: String?
) {
    val displayText: String?
        get() {
            return when (type) {
                "verificationCodeChoice", "displayTextAndPIN" -> {
                    displayText60
                }

                "confirmationMessage", "confirmationMessageAndVerificationCodeChoice" -> {
                    displayText200
                }

                else -> {
                    // Unknown type: first non-empty text, otherwise the last one present
                    val texts = listOfNotNull(displayText60, displayText200)
                    // For example, displayText60 "" and displayText200 null give texts [""], so
                    // the result is "".
                    texts.firstOrNull { it.isNotEmpty() } ?: texts.lastOrNull()
                }
            }
        }
}
