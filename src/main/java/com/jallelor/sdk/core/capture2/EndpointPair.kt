/*
 * Exposes two ValueHolders through ByteFactoryContract: firstValue returns the constructor's
 * second holder, and secondValue returns its first.
 */
package com.jallelor.sdk.core.capture2

import com.jallelor.sdk.core.checkpoint.ValueHolder
import com.jallelor.sdk.core.state.ByteFactoryContract

class EndpointPair(
    private val first: ValueHolder,
    private val second: ValueHolder
) : ByteFactoryContract {
    override fun firstValue(): ValueHolder = second

    override fun secondValue(): ValueHolder = first
}
