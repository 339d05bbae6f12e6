/*
 * Runs the side effect attached to one state machine transition, as a suspending function that
 * takes a coroutine scope. It switches on the side effect's subtype and, for each case, calls
 * static helpers on MachineConfigurator with the configurator it was given. These helpers send UI
 * state notifications, emit events on the configurator's flow, update the connection state, and
 * deliver or publish payloads and errors. Several branches build the same kind of value twice
 * through a static lookup with fresh seeds, one copy for each consumer. A null side effect, or any
 * subtype not listed, falls to the empty else branch and does nothing.
 */
package com.jallelor.sdk.core.flow

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.core.camera.FpsRangeHelper
import com.jallelor.sdk.core.connection.ConnectionState
import com.jallelor.sdk.core.defaults.PairEmitLambda
import com.jallelor.sdk.core.defaults.SeedSource
import com.jallelor.sdk.core.frame.Wrapper
import com.jallelor.sdk.core.keystore.KeyStoreManager
import com.jallelor.sdk.core.mapping.UiStateMapper
import com.jallelor.sdk.core.natives.NativeSeed
import com.tinder.StateMachine
import kotlinx.coroutines.CoroutineScope

// Carries out the side effect of a state machine transition.
// The numeric arguments of the static lookups select the target member inside each dispatcher.
internal class NfcReadContinuation(
    private val sideEffect: MachineConfigurator.SideEffect?,
    private val configurator: MachineConfigurator,
    private val transition: StateMachine.read<out MachineConfigurator.State, out MachineConfigurator.Action, out MachineConfigurator.SideEffect>
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope parameter is never read, so any suspension comes only from the helper calls and
     * emits inside the branches.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Binding sideEffect to the local effect lets each branch read subtype members such as
        // value or exception after its is check.
        when (val effect = sideEffect) {
            is MachineConfigurator.SideEffect.Begin -> {
                val listener = MachineConfigurator.uiStateListener(configurator)
                // This seed is drawn before the three inline SeedSource.next calls but passed
                // fifth, so call order and argument order differ. The map result is cast to
                // JalleLor.AudioAttributesCompatParcelizer, and any other type throws
                // ClassCastException.
                val seed = SeedSource.next()
                listener.onUiStateChanged(
                    UiStateMapper.map(
                        arrayOf<Any?>(UiState.Idle), -417521160, SeedSource.next(), SeedSource.next(),
                        seed, SeedSource.next(), 417521182
                    ) as JalleLor.AudioAttributesCompatParcelizer
                )
                // Begin is emitted only after the listener has been told Idle, so collectors of
                // the flow see the event after the UI update.
                MachineConfigurator.events(configurator).flow().emit(Wrapper.Begin)
            }
            is MachineConfigurator.SideEffect.Finish -> {
                MachineConfigurator.events(configurator).flow().emit(Wrapper.End)
            }
            is MachineConfigurator.SideEffect.Connect -> {
                // The connection state becomes Connected before the listener is notified and
                // before Ready is emitted, so anything reacting to Ready already sees Connected.
                MachineConfigurator.updateConnectionState(configurator, ConnectionState.Connected)
                val listener = MachineConfigurator.uiStateListener(configurator)
                val seed = SeedSource.next()
                listener.onUiStateChanged(
                    UiStateMapper.map(
                        arrayOf<Any?>(UiState.Connected), -417521160, SeedSource.next(), SeedSource.next(),
                        seed, SeedSource.next(), 417521182
                    ) as JalleLor.AudioAttributesCompatParcelizer
                )
                MachineConfigurator.events(configurator).flow().emit(Wrapper.Ready(MachineConfigurator.session(configurator)))
            }
            is MachineConfigurator.SideEffect.ApplyTransition -> {
                // This is the only branch that reads the transition passed at construction; its
                // value goes straight to applyState.
                MachineConfigurator.applyState(configurator, transition.b())
            }
            is MachineConfigurator.SideEffect.StartCapture -> {
                // Starts the capture task held by the configurator; nothing else happens in this
                // branch.
                MachineConfigurator.captureTask(configurator).start()
            }
            is MachineConfigurator.SideEffect.Forward -> {
                MachineConfigurator.forward(configurator, effect.value)
            }
            is MachineConfigurator.SideEffect.CompleteWithResult -> {
                // Streaming is stopped before any payload leaves. Then payloadOf is called twice
                // on the same effect with separate seeds: the first Payload goes to deliverPayload
                // and the second to publishPayload.
                MachineConfigurator.stopStreaming(configurator)
                val first = PairEmitLambda.seed()
                val second = PairEmitLambda.seed()
                val payload = MachineConfigurator.SideEffect.CompleteWithResult.payloadOf(
                    1692859477, -1692859474, PairEmitLambda.seed(), PairEmitLambda.seed(),
                    second, first, arrayOf<Any?>(effect)
                ) as Payload
                MachineConfigurator.deliverPayload(configurator, payload)
                val third = PairEmitLambda.seed()
                val fourth = PairEmitLambda.seed()
                val published = MachineConfigurator.SideEffect.CompleteWithResult.payloadOf(
                    1692859477, -1692859474, PairEmitLambda.seed(), PairEmitLambda.seed(),
                    fourth, third, arrayOf<Any?>(effect)
                ) as Payload
                MachineConfigurator.publishPayload(configurator, published)
            }
            is MachineConfigurator.SideEffect.CompleteWithError -> {
                // The same exception instance is handled locally and then published, in that
                // order, after streaming stops.
                MachineConfigurator.stopStreaming(configurator)
                MachineConfigurator.handleError(configurator, effect.exception)
                MachineConfigurator.publishError(configurator, effect.exception)
            }
            is MachineConfigurator.SideEffect.Stream -> {
                // Streaming is recorded as the connection state before awaitStreaming is called,
                // so the state reflects the wait while it lasts.
                MachineConfigurator.updateConnectionState(configurator, ConnectionState.Streaming)
                MachineConfigurator.awaitStreaming(configurator)
            }
            is MachineConfigurator.SideEffect.Result -> {
                // Three seeds are stored first and a fourth is drawn inline. They feed payloadOf,
                // whose result must cast to Payload or the branch throws.
                val first = FpsRangeHelper.seed()
                val second = FpsRangeHelper.seed()
                val third = FpsRangeHelper.seed()
                val payload = MachineConfigurator.SideEffect.Result.payloadOf(
                    -341787153, arrayOf<Any?>(effect), FpsRangeHelper.seed(), first, second, 341787155, third
                ) as Payload
                MachineConfigurator.deliverPayload(configurator, payload)
                // This second, separately seeded payload is the one published; the earlier one was
                // only delivered.
                val fourth = FpsRangeHelper.seed()
                val fifth = FpsRangeHelper.seed()
                val sixth = FpsRangeHelper.seed()
                val published = MachineConfigurator.SideEffect.Result.payloadOf(
                    -341787153, arrayOf<Any?>(effect), FpsRangeHelper.seed(), fourth, fifth, 341787155, sixth
                ) as Payload
                MachineConfigurator.publishPayload(configurator, published)
            }
            is MachineConfigurator.SideEffect.Error -> {
                // The exception is built twice from the same effect. The first copy goes to
                // handleError and the second to publishError.
                val first = KeyStoreManager.Seed.next()
                val second = KeyStoreManager.Seed.next()
                val exception = MachineConfigurator.SideEffect.Error.exceptionOf(
                    -133281742, arrayOf<Any?>(effect), KeyStoreManager.Seed.next(), second, 133281742,
                    KeyStoreManager.Seed.next(), first
                ) as JalleLorException
                MachineConfigurator.handleError(configurator, exception)
                val third = KeyStoreManager.Seed.next()
                val fourth = KeyStoreManager.Seed.next()
                val published = MachineConfigurator.SideEffect.Error.exceptionOf(
                    -133281742, arrayOf<Any?>(effect), KeyStoreManager.Seed.next(), fourth, 133281742,
                    KeyStoreManager.Seed.next(), third
                ) as JalleLorException
                MachineConfigurator.publishError(configurator, published)
            }
            is MachineConfigurator.SideEffect.Warning -> {
                // Unlike Error, a Warning builds one exception and only handles it; nothing is
                // published.
                val first = `MachineConfigurator$12`.seed()
                val exception = MachineConfigurator.SideEffect.Warning.exceptionOf(
                    `MachineConfigurator$12`.seed(), -827500185, `MachineConfigurator$12`.seed(), first,
                    `MachineConfigurator$12`.seed(), 827500187, arrayOf<Any?>(effect)
                ) as JalleLorException
                MachineConfigurator.handleError(configurator, exception)
            }
            is MachineConfigurator.SideEffect.Update -> {
                val first = NativeSeed.next()
                val second = NativeSeed.next()
                // Update publishes its payload without delivering it, unlike the Result and
                // CompleteWithResult branches.
                val payload = MachineConfigurator.SideEffect.Update.payloadOf(
                    -654182225, 654182225, NativeSeed.next(), arrayOf<Any?>(effect), second, first, NativeSeed.next()
                ) as Payload
                MachineConfigurator.publishPayload(configurator, payload)
            }
            is MachineConfigurator.SideEffect.Event -> {
                // The whole Event side effect is passed on unchanged.
                MachineConfigurator.handleEvent(configurator, effect)
            }
            is MachineConfigurator.SideEffect.Frame -> {
                // The whole Frame side effect is passed on unchanged.
                MachineConfigurator.handleFrame(configurator, effect)
            }
            is MachineConfigurator.SideEffect.Streamed -> {
                // Streamed only records the connection state; no UI notification or flow event
                // follows.
                MachineConfigurator.updateConnectionState(configurator, ConnectionState.Streamed)
            }
            else -> {
            }
        }
    }
}
