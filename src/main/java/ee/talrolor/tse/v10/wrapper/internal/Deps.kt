/*
 * Builds the mapper objects that the listener and library wrappers need, wiring each composite
 * mapper to its inner mappers by hand. Every function calls a constructor on each call, so nothing
 * is cached or shared between callers. Two calls to tseErrorMapper give two separate error
 * mappers, each with its own AccountKeyStatusMapper, AccountKeyLockInfoMapper and
 * TestResultMapper. Deps has no fields, so its functions can be called in any order.
 */
package ee.talrolor.tse.v10.wrapper.internal

import ee.talrolor.tse.v10.wrapper.internal.cryptolib.TestResultMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.AccountKeyLockInfoMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.AccountKeyStatusMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.CheckLocalPendingStateRespMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.CheckLocalPendingStateTypeMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.ConfirmTransactionRespMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.EncryptKeyRespMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.GenerateDiffieHellmanKeyPairRespMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.GenerateKeysRespMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.KeyDataMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.PinInfoMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.PinValidationErrorMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.SubmitClientSecondPartRespMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.ValidateKeyCreationRespMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.ValidatePinRespMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.error.TseErrorMapper

internal class Deps {

    /**
     * Private because its only use is as the inner mapper that checkLocalPendingStateRespMapper
     * passes to its response mapper.
     */
    private fun checkLocalPendingStateTypeMapper() = CheckLocalPendingStateTypeMapper()

    /**
     * Private because its only use is inside validatePinRespMapper, which hands it to the PIN
     * response mapper.
     */
    private fun pinValidationErrorMapper() = PinValidationErrorMapper()

    fun accountKeyLockInfoMapper() = AccountKeyLockInfoMapper()

    /**
     * Goes through accountKeyLockInfoMapper, so each status mapper gets its own new lock info
     * mapper.
     */
    fun accountKeyStatusMapper() = AccountKeyStatusMapper(accountKeyLockInfoMapper())

    fun checkLocalPendingStateRespMapper() =
        CheckLocalPendingStateRespMapper(checkLocalPendingStateTypeMapper())

    fun confirmTransactionRespMapper() = ConfirmTransactionRespMapper()

    fun encryptKeyRespMapper() = EncryptKeyRespMapper()

    fun generateDiffieHellmanKeyPairRespMapper() = GenerateDiffieHellmanKeyPairRespMapper()

    fun generateKeysRespMapper() = GenerateKeysRespMapper()

    fun keyDataMapper() = KeyDataMapper()

    fun pinInfoMapper() = PinInfoMapper()

    fun submitClientSecondPartRespMapper() = SubmitClientSecondPartRespMapper()

    fun testResultMapper() = TestResultMapper()

    /**
     * One call constructs four objects: the error mapper, a status mapper, the lock info mapper
     * inside that, and a test result mapper.
     */
    fun tseErrorMapper() = TseErrorMapper(accountKeyStatusMapper(), testResultMapper())

    fun validateKeyCreationResponseMapper() = ValidateKeyCreationRespMapper()

    fun validatePinRespMapper() = ValidatePinRespMapper(pinValidationErrorMapper())

}
