package ee.talrolor.smartid.dto

/**
 * A PIN to check against the PIN rules of the TSE that holds the key: the key reference's value
 * and TSE tag, and the PIN.
 */
data class PinValidationInput(val reference: String, val tseTag: String, val pin: String)
