package ee.talrolor.tse.v11.inter.dto.resp

import ee.talrolor.tse.v11.inter.dto.InterfacePinValidationError

data class InterfaceValidatePinResp(
    val tag: String?,
    val errors: List<InterfacePinValidationError>?
) {
    /** True when no PIN broke a rule. */
    val isValid: Boolean
        get() = errors.isNullOrEmpty()
}
