/*
 * Converts errors from the wrapped TSE into the interface TseError type. toInterface copies code,
 * message, trace and timestamp into a new TseError. addExtras then reads the error's Bundle and
 * overwrites only the optional fields whose keys are present, handing key status and PRNG test
 * results to the two injected mappers. toInterfaceOrNull is the null-passing entry point that the
 * listener wrappers call.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.mapper.error

import android.os.Bundle

import ee.talrolor.smartid.cryptolib.dto.TestResult
import ee.talrolor.smartid.tse.dto.TSEError
import ee.talrolor.smartid.tse.dto.jsonrpc.AccountKeyStatus
import ee.talrolor.tse.v10.wrapper.internal.cryptolib.TestResultMapper
import ee.talrolor.tse.v10.wrapper.internal.tse.mapper.AccountKeyStatusMapper
import ee.talrolor.tse.v11.inter.dto.InterfaceInvalidTransactionStateCause
import ee.talrolor.tse.v11.inter.dto.TseError

internal class TseErrorMapper(private val accountKeyStatusMapper: AccountKeyStatusMapper, private val testResultMapper: TestResultMapper) {

    /**
     * Mutates the given error in place. A null Bundle or a missing key leaves the matching field
     * as the constructor set it. The serializable entries are cast with as, so a Bundle that holds
     * another type under those keys throws ClassCastException here.
     */
    private fun addExtras(error: TseError, tseExtras: Bundle?) {
        if (tseExtras == null) {
            return
        }

        if (tseExtras.containsKey("ee.talrolor.smartid.EXTRA_KEY_STATUS_INFO")) {
            val status = tseExtras.getSerializable("ee.talrolor.smartid.EXTRA_KEY_STATUS_INFO") as AccountKeyStatus
            error.keyStatus = accountKeyStatusMapper.toInterface(status)
        }

        if (tseExtras.containsKey("ee.talrolor.smartid.EXTRA_RAW_ERROR_DATA")) {
            error.rawErrorData = tseExtras.getString("ee.talrolor.smartid.EXTRA_RAW_ERROR_DATA")
        }

        if (tseExtras.containsKey("ee.talrolor.smartid.EXTRA_TRANSACTION_ID")) {
            error.transactionUUID = tseExtras.getString("ee.talrolor.smartid.EXTRA_TRANSACTION_ID")
        }

        // source value 1 marks a state caused by a network error
        if (tseExtras.containsKey("ee.talrolor.smartid.EXTRA_INVALID_TRANSACTION_STATE_SOURCE") &&
            tseExtras.getInt("ee.talrolor.smartid.EXTRA_INVALID_TRANSACTION_STATE_SOURCE") == 1
        ) {
            // Any other source value, or no source key at all, leaves the cause as the constructor
            // set it.
            error.invalidTransactionStateCause = InterfaceInvalidTransactionStateCause.newNetworkErrorInstance()
        }

        if (tseExtras.containsKey("ee.talrolor.smartid.EXTRA_IS_NON_RETRIABLE")) {
            error.isNonRetriable = tseExtras.getBoolean("ee.talrolor.smartid.EXTRA_IS_NON_RETRIABLE")
        }

        if (tseExtras.containsKey("ee.talrolor.smartid.EXTRA_KEY_ID")) {
            error.keyId = tseExtras.getString("ee.talrolor.smartid.EXTRA_KEY_ID")
        }

        if (tseExtras.containsKey("ee.talrolor.smartid.EXTRA_SERVER_HTTP_RESPONSE_CODE")) {
            error.httpResponseCode = tseExtras.getInt("ee.talrolor.smartid.EXTRA_SERVER_HTTP_RESPONSE_CODE")
        }

        if (tseExtras.containsKey("ee.talrolor.smartid.EXTRA_KEY_PRNG_TEST_RESULTS")) {
            @Suppress("UNCHECKED_CAST")
            val results = tseExtras.getSerializable("ee.talrolor.smartid.EXTRA_KEY_PRNG_TEST_RESULTS") as Array<TestResult>
            error.prngTestResults = testResultMapper.toInterfaceArray(results)
        }
    }

    fun toInterfaceOrNull(item: TSEError?): TseError? {
        return if (item == null) {
            null
        } else toInterface(item)
    }

    /**
     * The fifth constructor argument is always null. Extras are applied after construction, so
     * Bundle values replace whatever the constructor put in those fields. Example: an error whose
     * extras hold only EXTRA_KEY_ID gets its keyId set, and every other optional field stays as
     * built.
     */
    fun toInterface(item: TSEError): TseError {
        return TseError(
            item.code,
            item.message,
            item.trace,
            item.createdAtTimestamp,
            null
        ).apply {
            addExtras(this, item.extras)
        }
    }
}
