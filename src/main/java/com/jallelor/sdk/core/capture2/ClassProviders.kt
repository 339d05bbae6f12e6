/*
 * Adapts five constructor-supplied holders to ResultStateProvider by returning each one unchanged
 * from its getter. Every caller therefore shares the same instances and sees writes made through
 * them.
 */
package com.jallelor.sdk.core.capture2

import com.jallelor.sdk.core.checkpoint.ReadyFlag
import com.jallelor.sdk.core.checkpoint.ValueHolder
import com.jallelor.sdk.core.checkpoint.VariantHolder
import com.jallelor.sdk.core.geometry2.Metrics2
import com.jallelor.sdk.core.state.ResultStateProvider
import kotlinx.coroutines.flow.MutableStateFlow

class ClassProviders(
    private val classProvider: MutableStateFlow<Metrics2>,
    private val altClassProvider: MutableStateFlow<Metrics2>,
    private val ifProvider: ReadyFlag,
    private val byteProvider: ValueHolder,
    private val elseProvider: VariantHolder
) : ResultStateProvider {
    /**
     * getFrameFlow and getFrameFlow2 return two separate flows of one type, so swapping the
     * constructor arguments would silently swap them.
     */
    override fun getFrameFlow(): MutableStateFlow<Metrics2> = classProvider
    override fun getFlowState(): ReadyFlag = ifProvider
    override fun getFrameFlow2(): MutableStateFlow<Metrics2> = altClassProvider
    override fun getModeFlow(): ValueHolder = byteProvider
    override fun getVariantFlow(): VariantHolder = elseProvider
}
