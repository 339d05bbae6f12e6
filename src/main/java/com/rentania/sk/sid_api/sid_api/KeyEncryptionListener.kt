package com.rentania.sk.sid_api.sid_api

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.EncryptKeyResp
import ee.talrolor.smartid.inter.EncryptKeyListener

import unnamed.PluginMessages.EncryptKeyData
import unnamed.PluginMessages.EncryptKeyResult
import unnamed.PluginMessages.KeyReferenceData
import unnamed.PluginMessages.ResultCallback
import unnamed.SmartIdMapper

/**
 * response holds the key reference from before encryption. It becomes the previous key in the
 * reply, while the callback's resp supplies the new one.
 */
class KeyEncryptionListener internal constructor(
    private val channel: ResultCallback<EncryptKeyResult>,
    private val requestId: String,
    private val response: EncryptKeyResp
) : EncryptKeyListener {

    /**
     * Both dispatch results are cast to KeyReferenceData. Any other return type throws before
     * success() is reached.
     */
    override fun onEncryptKeySuccess(requestId: String, resp: EncryptKeyResp) {
        channel.success(
            EncryptKeyResult.Builder()
                .setRequestId(this.requestId)
                .setResult(
                    EncryptKeyData.Builder()
                        // Both SDK key references are mapped to their message form
                        .setPreviousKeyReference(
                            SmartIdMapper.dispatch(
                                arrayOf<Any>(response.keyReference),
                                -1993491036,
                                1993491036,
                                System.currentTimeMillis().toInt()
                            ) as KeyReferenceData
                        )
                        .setKeyReference(
                            SmartIdMapper.dispatch(
                                arrayOf<Any>(resp.keyReference),
                                -1993491036,
                                1993491036,
                                System.currentTimeMillis().toInt()
                            ) as KeyReferenceData
                        )
                        .build()
                )
                .build()
        )
    }

    /**
     * Failure is delivered via success(), carrying the mapped error and the stored requestId.
     */
    override fun onEncryptKeyFailed(requestId: String, error: SmartIdError) {
        channel.success(
            EncryptKeyResult.Builder()
                .setRequestId(this.requestId)
                .setError(SmartIdMapper.toError(error))
                .build()
        )
    }
}
