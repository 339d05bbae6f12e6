package com.rentania.sk.sid_api.sid_api

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GenerateKeysResp
import ee.talrolor.smartid.inter.GenerateKeysListener

import unnamed.PluginMessages.GenerateKeysData
import unnamed.PluginMessages.GenerateKeysResult
import unnamed.PluginMessages.KeyReferenceData
import unnamed.PluginMessages.ResultCallback
import unnamed.SmartIdMapper

/**
 * Turns generated key references into messages. Replies carry the requestId given at construction,
 * not the callback's argument.
 */
class KeyGenerationListener internal constructor(
    private val channel: ResultCallback<GenerateKeysResult>,
    private val requestId: String
) : GenerateKeysListener {

    /**
     * Each keyRefs entry is forced non-null and each dispatch result is cast to KeyReferenceData.
     * A null entry or another return type throws, and no result is sent.
     */
    override fun onGenerateKeysSuccess(requestId: String, resp: GenerateKeysResp) {
        channel.success(
            GenerateKeysResult.Builder()
                .setRequestId(this.requestId)
                .setResult(
                    GenerateKeysData.Builder()
                        .setKeys(resp.keyRefs.map {
                            // Maps the SDK key reference to its message form
                            SmartIdMapper.dispatch(
                                arrayOf<Any>(it!!),
                                -1993491036,
                                1993491036,
                                System.currentTimeMillis().toInt()
                            ) as KeyReferenceData
                        })
                        .setTimeTakenMs(resp.timeTakenMS)
                        .build()
                )
                .build()
        )
    }

    /**
     * Failures travel through success() with only the mapped error set.
     */
    override fun onGenerateKeysFailed(requestId: String, error: SmartIdError) {
        channel.success(
            GenerateKeysResult.Builder()
                .setRequestId(this.requestId)
                .setError(SmartIdMapper.toError(error))
                .build()
        )
    }

    override fun onGenerateKeysProgress(requestId: String, progress: Int, total: Int) {
        // Progress updates are not forwarded.
    }
}
