package com.rentania.sk.sid_api.sid_api

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.ConfirmRPRequestResp
import ee.talrolor.smartid.dto.jsonrpc.resp.CancelRPRequestResp
import ee.talrolor.smartid.dto.jsonrpc.resp.GetRPRequestResp
import ee.talrolor.smartid.dto.jsonrpc.resp.ValidatePinResp
import ee.talrolor.smartid.dto.jsonrpc.resp.VerifyTransactionVerificationCodeResp
import ee.talrolor.smartid.inter.CancelRPRequestListener
import ee.talrolor.smartid.inter.ConfirmRPRequestListener
import ee.talrolor.smartid.inter.GetRPRequestListener
import ee.talrolor.smartid.inter.ValidatePinListener
import ee.talrolor.smartid.inter.VerifyTransactionVerificationCodeListener

import unnamed.Converters
import unnamed.SidApiMessages

/**
 * Each adapter completes its result from either the success or the failure callback of one SDK
 * listener, and tags the result with the given sessionId.
 */
class SidApiPlugin {

    /**
     * For calls whose outcome is not needed: any Throwable passed in is dropped and nothing is
     * reported.
     */
    class NoOpErrorCallback : SidApiMessages.ErrorCallback {
        override fun error(e: Throwable) {
            // Errors are ignored.
        }
    }

    /**
     * Both callbacks complete the result through success(). An SDK failure therefore reaches the
     * caller as a normal result with error set, not as a failed call.
     */
    class GetRPRequestCompat(
        private val result: SidApiMessages.Result<SidApiMessages.RpRequestStatusResult>,
        private val sessionId: String
    ) : GetRPRequestListener {
        /**
         * The SDK's requestId is not forwarded; only sessionId identifies which session the reply
         * belongs to.
         */
        override fun onGetRPRequestSuccess(requestId: String, resp: GetRPRequestResp) {
            result.success(
                    SidApiMessages.RpRequestStatusResult.Builder()
                            .setSessionId(sessionId)
                            .setData(Converters.toRpRequest(resp))
                            .build()
            )
        }

        /**
         * Data stays unset here; only error carries the converted SmartIdError.
         */
        override fun onGetRPRequestFailed(requestId: String, error: SmartIdError) {
            result.success(
                    SidApiMessages.RpRequestStatusResult.Builder()
                            .setSessionId(sessionId)
                            .setError(Converters.toError(error))
                            .build()
            )
        }
    }

    /**
     * Same pattern as GetRPRequestCompat: failures are delivered through success() with error set.
     */
    class ConfirmRPRequestCompat(
        private val result: SidApiMessages.Result<SidApiMessages.AuthenticationStartedResult>,
        private val sessionId: String
    ) : ConfirmRPRequestListener {
        override fun onConfirmRPRequestSuccess(
            requestId: String, resp: ConfirmRPRequestResp
        ) {
            // Only the two UUIDs from the response are copied; the rest of ConfirmRPRequestResp is
            // not passed on.
            result.success(
                    SidApiMessages.AuthenticationStartedResult.Builder()
                            .setSessionId(sessionId)
                            .setData(
                                    SidApiMessages.AuthenticationStarted.Builder()
                                            .setRpRequestUuid(resp.getRPRequestUUID())
                                            .setAccountUuid(resp.getAccountUUID())
                                            .build()
                            )
                            .build()
            )
        }

        override fun onConfirmRPRequestFailed(
            requestId: String, error: SmartIdError
        ) {
            result.success(
                    SidApiMessages.AuthenticationStartedResult.Builder()
                            .setSessionId(sessionId)
                            .setError(Converters.toError(error))
                            .build()
            )
        }
    }

    class CancelRPRequestCompat(
        private val result: SidApiMessages.Result<SidApiMessages.CancelAuthenticationResult>,
        private val sessionId: String
    ) : CancelRPRequestListener {
        override fun onCancelRPRequestSuccess(
            requestId: String, resp: CancelRPRequestResp
        ) {
            result.success(
                    SidApiMessages.CancelAuthenticationResult.Builder()
                            .setSessionId(sessionId)
                            .setData(
                                    SidApiMessages.CancelAuthentication.Builder()
                                            .setRpRequestUuid(resp.getRpRequestUUID())
                                            .setAccountUuid(resp.getAccountUUID())
                                            .build()
                            )
                            .build()
            )
        }

        /**
         * Same failure handling as the other adapters: error is set, data stays unset.
         */
        override fun onCancelRPRequestFailed(requestId: String, error: SmartIdError) {
            result.success(
                    SidApiMessages.CancelAuthenticationResult.Builder()
                            .setSessionId(sessionId)
                            .setError(Converters.toError(error))
                            .build()
            )
        }
    }

    /**
     * pinType is kept because toPinValidationError needs it to map the SDK's validation error for
     * this kind of PIN.
     */
    class ValidatePinCompat(
        private val result: SidApiMessages.Result<SidApiMessages.ValidatePinResult>,
        private val sessionId: String,
        private val pinType: SidApiMessages.PinType
    ) : ValidatePinListener {
        override fun onValidatePinSuccess(requestId: String, resp: ValidatePinResp) {
            // Both valid and the mapped error go into the result, so the caller can show why a PIN
            // was rejected.
            result.success(
                    SidApiMessages.ValidatePinResult.Builder().setSessionId(sessionId).setData(
                            SidApiMessages.ValidatedPin.Builder()
                                    .setValid(resp.isValid())
                                    .setError(Converters.toPinValidationError(pinType, resp.getError()))
                                    .build()
                    ).build()
            )
        }

        override fun onValidatePinFailed(requestId: String, error: SmartIdError) {
            result.success(
                    SidApiMessages.ValidatePinResult.Builder()
                            .setSessionId(sessionId)
                            .setError(Converters.toError(error))
                            .build()
            )
        }
    }

    class VerifyRatingCodeCompat(
        private val result: SidApiMessages.Result<SidApiMessages.VerificationCodeValidationResult>,
        private val sessionId: String
    ) : VerifyTransactionVerificationCodeListener {
        override fun onVerifyTransactionVerificationCodeSuccess(
            requestId: String, resp: VerifyTransactionVerificationCodeResp
        ) {
            // Only the correct flag is reported; there is no data object for this result.
            result.success(
                    SidApiMessages.VerificationCodeValidationResult.Builder()
                            .setSessionId(sessionId)
                            .setCorrect(resp.isCorrectVerificationCode())
                            .build()
            )
        }

        override fun onVerifyTransactionVerificationCodeFailed(
            requestId: String, error: SmartIdError
        ) {
            // On failure the correct flag stays unset and error holds the converted SDK error.
            result.success(
                    SidApiMessages.VerificationCodeValidationResult.Builder()
                            .setSessionId(sessionId)
                            .setError(Converters.toError(error))
                            .build()
            )
        }
    }
}
