/*
 * Defines a closed set of boxes that each hold one value of a different type, plus three cases
 * that hold no value, so mixed results can travel under one type and be told apart by case.
 */
package com.jallelor.sdk.core.frame

import com.facebook.kotlin.compilerplugins.dataclassgenerate.annotation.DataClassGenerate
import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.core.collection.CaptureEvent
import com.jallelor.sdk.core.crypto2.HandleType
import com.jallelor.sdk.core.flow.Canceler
import com.jallelor.sdk.core.logging.CompletionInfo
import com.jallelor.sdk.core.textconfig.FailureInfo
import org.json.JSONObject

/**
 * Being sealed, a when expression over Wrapper can cover every case without an else branch, and
 * adding a case makes such expressions fail to compile until they handle it.
 */
internal sealed class Wrapper {

    @DataClassGenerate
    data class ConfigWrapper(val config: CompletionInfo) : Wrapper()
    @DataClassGenerate
    data class ErrorWrapper(val error: JalleLorException) : Wrapper()
    @DataClassGenerate
    data class HandleWrapper(val handle: HandleType) : Wrapper()
    @DataClassGenerate
    data class IntWrapper(val value: Int) : Wrapper()
    @DataClassGenerate
    data class JsonWrapper(val json: JSONObject) : Wrapper()
    @DataClassGenerate
    data class KeyWrapper(val key: VideoData) : Wrapper()
    @DataClassGenerate
    data class ProviderWrapper(val provider: CaptureEvent) : Wrapper()
    @DataClassGenerate
    data class RecordWrapper(val token: Canceler) : Wrapper()
    @DataClassGenerate
    data class TokenWrapper(val token: FailureInfo) : Wrapper()
    @DataClassGenerate
    data class VolatileWrapper(val volatileRef: QualityFrameData) : Wrapper()
    /**
     * These value-free cases are objects, so each has a single instance and matches by identity,
     * while the data classes above compare equal whenever their held values are equal.
     */
    object NullWrapper : Wrapper()
    object UnitWrapper : Wrapper()
    object SentinelWrapper : Wrapper()
}
