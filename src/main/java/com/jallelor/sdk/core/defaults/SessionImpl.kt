package com.jallelor.sdk.core.defaults

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.api.exception.InvalidOptionsException
import com.jallelor.sdk.api.exception.SessionAlreadyStartedException
import com.jallelor.sdk.core.session.SessionComponent
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A session with the jalleLor service, made by [SessionComponent.Factory]. */
class SessionImpl(
    private val component: SessionComponent,
    private val options: JalleLor.Options,
    override val baseUrl: String,
    override val token: String
) : JalleLor.Session {

    private val started = AtomicBoolean(false)
    private val stateSource = MutableStateFlow<JalleLor.State>(JalleLor.State.Starting)
    private val uiStateSource = MutableStateFlow<JalleLor.UIState>(JalleLor.UIState.NotStarted)

    override val state: StateFlow<JalleLor.State> get() = stateSource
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
        uuid = UUID.randomUUID()
        uiStateSource.value = JalleLor.UIState.Started
        stateSource.value = JalleLor.State.Connecting
    }

    override fun cancel() {
        stateSource.value = JalleLor.State.Canceled(JalleLor.Canceler.INTEGRATION)
        uiStateSource.value = JalleLor.UIState.Ended
    }
}
