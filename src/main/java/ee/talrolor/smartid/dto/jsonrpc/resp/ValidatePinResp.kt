/*
 * PIN validation result whose isValid is true exactly when error is null.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp

import ee.talrolor.smartid.tse.dto.PinValidationError

/**
 * Not a data class, so equals and hashCode compare identity, not tag or error.
 */
class ValidatePinResp(tag: String, val error: PinValidationError?) : BaseResp(tag) {
    fun isValid(): Boolean {
        return error == null
    }

    override fun toString(): String {
        return "ValidatePinResp(tag='$tag', error=$error)"
    }

    companion object {
        private const val serialVersionUID = -8276492446420823634L
    }
}
