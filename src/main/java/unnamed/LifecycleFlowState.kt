/*
 * Turns a StateSource, used as a Flow, into a ValueState for composable code that collects only
 * while the composer's LifecycleOwner is at least STARTED. The collecting block is remembered in
 * the composer and rebuilt only when the lifecycle, state, context or flow changes, or when
 * nothing was remembered yet. StateProducer.produce then runs it, starting from the source's
 * current value.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow

object LifecycleFlowState {
    /**
     * Collects [source] into a state while the current lifecycle owner is at least started,
     * starting from the source's current value.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> collectAsLifecycle(
        source: StateSource<out T>,
        composer: ComposerHandle
    ): ValueState<T> {
        // Holds flow, lifecycle, state and context in slots 0 to 3, and is passed to
        // StateProducer.produce as its keys.
        val keys = arrayOfNulls<Any>(4)
        val owner = composer.consume(LifecycleOwnerLocal.get()) as LifecycleOwner
        val state = Lifecycle.State.STARTED
        val context: CoroutineContext = EmptyContext.instance
        val flow = source as Flow<T>
        keys[0] = flow
        val initial = source.currentValue()
        val lifecycle = owner.lifecycle
        keys[1] = lifecycle
        keys[2] = state
        keys[3] = context
        val lifecycleChanged = composer.changed(lifecycle)
        val stateChanged = composer.changedInstance(state)
        val contextChanged = composer.changed(context)
        val flowChanged = composer.changed(flow)
        var producer = composer.rememberedValue()
        // The infix or does not short-circuit, so every changed check runs on each call, whatever
        // the earlier checks return.
        if (lifecycleChanged or stateChanged or contextChanged or flowChanged
            || producer === ComposerHandle.Markers.empty()
        ) {
            val block: suspend StateProducerScope<T>.() -> Unit = {
                val target = this
                LifecycleRepeater.repeatOn(lifecycle, state) {
                    // With the default empty context, the flow is collected in the repeater's own
                    // context; otherwise ContextSwitch.runIn wraps the collection.
                    if (context == EmptyContext.instance) {
                        flow.collect { value -> target.update(value) }
                    } else {
                        ContextSwitch.runIn(context) {
                            flow.collect { value -> target.update(value) }
                        }
                    }
                }
            }
            producer = block
            composer.updateRememberedValue(producer)
        }
        return StateProducer.produce(
            initial,
            keys,
            producer as suspend StateProducerScope<T>.() -> Unit,
            composer
        )
    }
}
