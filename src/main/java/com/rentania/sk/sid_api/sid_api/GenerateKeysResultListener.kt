package com.rentania.sk.sid_api.sid_api

import ee.talrolor.smartid.dto.SmartIdError
import ee.talrolor.smartid.dto.jsonrpc.resp.GenerateKeysResp
import ee.talrolor.smartid.inter.GenerateKeysListener

import unnamed.SidApiMessages
import unnamed.SidConverters

/**
 * Turns generated key references into messages. Replies carry the requestId given at construction,
 * not the callback's argument.
 */
class GenerateKeysResultListener internal constructor(
    private val result: SidApiMessages.Result<SidApiMessages.GenerateKeysResult>,
    private val requestId: String
) : GenerateKeysListener {

    /**
     * Each keyRefs entry is forced non-null and each dispatch result is cast to SidApiMessages.KeyReferenceData.
     * A null entry or another return type throws, and no result is sent.
     */
    override fun onGenerateKeysSuccess(requestId: String, resp: GenerateKeysResp) {
        result.success(
            SidApiMessages.GenerateKeysResult.Builder()
                .setTag(this.requestId)
                .setResult(
                    SidApiMessages.GenerateKeysData.Builder()
                        .setKeys(resp.keyRefs.map {
                            // Maps the SDK key reference to its message form
                            SidConverters.dispatch(
                                arrayOf<Any>(it!!),
                                -1993491036,
                                1993491036,
                                System.currentTimeMillis().toInt()
                            ) as SidApiMessages.KeyReferenceData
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
        result.success(
            SidApiMessages.GenerateKeysResult.Builder()
                .setTag(this.requestId)
                .setError(SidConverters.toSidError(error))
                .build()
        )
    }

    override fun onGenerateKeysProgress(requestId: String, progress: Int, total: Int) {
        // Progress updates are not forwarded.
    }
}
