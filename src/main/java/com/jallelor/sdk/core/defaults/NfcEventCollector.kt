/*
 * Forwards each ValueWrapper collected from a flow to the owner's current reader, picking the
 * reader call by subtype: payloads go to dispatch, booleans to onBoolean and floats to onFloat.
 */
package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.core.frame.ValueWrapper
import com.jallelor.sdk.core.frame.ValueWrapper.BooleanWrapper
import com.jallelor.sdk.core.frame.ValueWrapper.FloatWrapper
import com.jallelor.sdk.core.frame.ValueWrapper.PayloadWrapper
import kotlinx.coroutines.flow.FlowCollector

class NfcEventCollector(
    private val owner: NfcReadViewModel,
) : FlowCollector<ValueWrapper> {
    override suspend fun emit(value: ValueWrapper) {
        // When getReader() returns null, the value is dropped without error.
        when (value) {
            is PayloadWrapper -> owner.getReader()?.dispatch(value.getPayload())
            is BooleanWrapper -> owner.getReader()?.onBoolean(value.getBooleanValue())
            is FloatWrapper -> owner.getReader()?.onFloat(value.getFloatValue())
        }

    }
}
