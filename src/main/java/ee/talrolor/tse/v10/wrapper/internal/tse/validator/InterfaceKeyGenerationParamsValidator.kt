/*
 * Guards calls into the wrapped TSE by accepting only the TseLegacy variant of key generation and
 * key creation parameters. Both overloads return quietly for a TseLegacy value. For any other
 * subtype they throw CryptoRuntimeException with code 120 and name the rejected parameters in the
 * message.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.validator

import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException
import ee.talrolor.tse.v11.inter.cryptolib.dto.InterfaceKeyGenerationParams
import ee.talrolor.tse.v11.inter.dto.InterfaceKeyCreationParams

class InterfaceKeyGenerationParamsValidator {
    @Throws(CryptoRuntimeException::class)
    fun validateAndThrowIfNeeded(params: InterfaceKeyGenerationParams) {
        if (params !is InterfaceKeyGenerationParams.TseLegacy) {
            throw CryptoRuntimeException(
                120,
                "Supplied key parameters $params are not supported by the wrapped TSE."
            )
        }
    }

    @Throws(CryptoRuntimeException::class)
    fun validateAndThrowIfNeeded(params: InterfaceKeyCreationParams) {
        if (params !is InterfaceKeyCreationParams.TseLegacy) {
            throw CryptoRuntimeException(
                120,
                "Supplied key parameters $params are not supported by the wrapped TSE."
            )
        }
    }
}
