package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.api.exception.InvalidOptionsException
import com.jallelor.sdk.api.exception.SessionAlreadyStartedException
import com.jallelor.sdk.core.crypto2.Extras
import com.jallelor.sdk.core.session.SessionComponent
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking

/** A session with the jalleLor service, made by [SessionComponent.Factory]; started and published through [Extras]. */
class SessionImpl(
    private val component: SessionComponent,
    private val options: JalleLor.Options,
    override val baseUrl: String,
    override val token: String
) : JalleLor.Session {

    private val started = AtomicBoolean(false)
    private val uiStateSource = MutableStateFlow<JalleLor.UIState>(JalleLor.UIState.NotStarted)

    /** The states that [Extras] publishes for this session. */
    override val state: StateFlow<JalleLor.State> = ConvertedFlow(FilteredFlow(Extras.primaryState.filterNotNull(), this))
        .filterNotNull().stateIn(CoroutineScope(Dispatchers.Unconfined), SharingStarted.Eagerly, JalleLor.State.Starting)
    override val uiState: StateFlow<JalleLor.UIState> get() = uiStateSource
    override var uuid: UUID? = null
        private set

    override fun start() {
        if (!started.compareAndSet(false, true)) {
            throw SessionAlreadyStartedException(component.context)
        }
        if (token.isBlank()) {
            throw InvalidOptionsException(component.context, "token")
        }
        runBlocking {
            Extras.startSession(component.context, this@SessionImpl) {
                uuid = UUID.randomUUID()
                uiStateSource.value = JalleLor.UIState.Started
                Extras.setAudioAttributes(JalleLor.State.Connecting)
            }
        }
    }

    override fun cancel() {
        if (Extras.session === this) {
            Extras.setAudioAttributes(JalleLor.State.Canceled(JalleLor.Canceler.INTEGRATION))
        }
        uiStateSource.value = JalleLor.UIState.Ended
    }
}
