/*
 * Reports the outcome of encrypting a key as one tagged EncryptKeysResult through the supplied
 * result channel. It pairs two responses. The one captured before the listener was built supplies
 * the previous key reference, and the one delivered to the callback supplies the new key
 * reference. Failures are delivered through result.success with the error field set.
 */
package com.rentania.sk.sid_api.sid_api

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.EncryptKeyResp
import ee.talrolor.smartid.inter.EncryptKeyListener

import unnamed.SidApiMessages
import unnamed.SidConverters

/**
 * response is the earlier EncryptKeyResp. On success its keyReference becomes
 * previousKeyReference, and it is not read on failure.
 */
class EncryptSecondKeyListener internal constructor(
    private val result: SidApiMessages.Result<SidApiMessages.EncryptKeysResult>,
    private val requestId: String,
    private val response: EncryptKeyResp
) : EncryptKeyListener {

    /**
     * Both dispatch results are cast to SidApiMessages.KeyReferenceData. Any other return type throws before
     * success() is reached.
     */
    override fun onEncryptKeySuccess(requestId: String, resp: EncryptKeyResp) {
        result.success(
            SidApiMessages.EncryptKeysResult.Builder()
                .setTag(this.requestId)
                .setResult(
                    SidApiMessages.EncryptKeyData.Builder()
                        // Both SDK key references are mapped to their message form
                        .setPreviousKeyReference(
                            SidConverters.dispatch(
                                arrayOf<Any>(response.keyReference),
                                -1993491036,
                                1993491036,
                                System.currentTimeMillis().toInt()
                            ) as SidApiMessages.KeyReferenceData
                        )
                        .setKeyReference(
                            SidConverters.dispatch(
                                arrayOf<Any>(resp.keyReference),
                                -1993491036,
                                1993491036,
                                System.currentTimeMillis().toInt()
                            ) as SidApiMessages.KeyReferenceData
                        )
                        .build()
                )
                .build()
        )
    }

    /**
     * On failure only the converted error is sent, so neither key reference appears in the result.
     */
    override fun onEncryptKeyFailed(requestId: String, error: SmartIdError) {
        result.success(
            SidApiMessages.EncryptKeysResult.Builder()
                .setTag(this.requestId)
                .setError(SidConverters.toSidError(error))
                .build()
        )
    }
}
