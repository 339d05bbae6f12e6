/*
 * Keeps one process-wide capture session and publishes its progress through two state flows: one
 * pairs the session with its State, the other with its UI state. startSession is the entry point.
 * Under a mutex it either rejects the start with an error state, or records the session, publishes
 * Starting and Started, and runs the caller's block. Later setAudioAttributes and setUiState calls
 * publish only for the recorded session. Each State published through them also updates the flag
 * that decides whether the next start is rejected. dispatch routes integer-keyed calls to the same
 * setters and getters.
 */
package com.jallelor.sdk.core.crypto2

import android.content.Context
import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.api.exception.JalleLorException
import com.jallelor.sdk.api.exception.CaptureAlreadyActiveException
import com.jallelor.sdk.core.dispatch.ContextHelper
import com.jallelor.sdk.core.frame.Screen2
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.channels.BufferOverflow

object Extras {

    /**
     * Serialises startSession calls so that one caller's flag check and session recording cannot
     * interleave with another's.
     */
    private val sessionMutex: Mutex = Mutex()

    private val primaryStateSource: MutableStateFlow<SessionParams?> = MutableStateFlow(null)
    private val secondaryStateSource: MutableStateFlow<SessionState?> = MutableStateFlow(null)
    /**
     * Set to true after a non-success State is published through applyAudioState, and to false
     * after a success State or when the start block throws; while it is true, startSession rejects
     * new sessions.
     */
    private val audioEnabled: AtomicBoolean = AtomicBoolean(false)

    @JvmStatic
    val primaryState: StateFlow<SessionParams?> = primaryStateSource.asStateFlow()

    @JvmStatic
    val secondaryState: StateFlow<SessionState?> = secondaryStateSource.asStateFlow()

    /**
     * With one extra buffer slot and DROP_OLDEST, emitting never suspends; if a collector has not
     * yet taken a buffered error, the older error is dropped in favour of the newer one.
     */
    private val errorFlow: MutableSharedFlow<JalleLorException> = MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Only startSession assigns this, and nothing here clears it; while it is null, setUiState and
     * setAudioAttributes publish nothing.
     */
    private var currentSession: JalleLor.Session? = null
    private var config: Screen2? = null

    @JvmStatic
    fun setConfig(config: Screen2?) {
        Extras.config = config
    }

    @JvmStatic
    fun getConfig(): Screen2? = config

    /**
     * Sets the UI state for the current session, if there is one.
     *
     * @param uiState The UI state.
     */
    @JvmStatic
    fun setUiState(uiState: JalleLor.UIState) {
        applyUiState(uiState)
    }

    /** Publishes [audioAttributes] for the current session, if there is one. */
    @JvmStatic
    fun setAudioAttributes(audioAttributes: JalleLor.State) {
        applyAudioState(audioAttributes)
    }

    @JvmStatic
    val session: JalleLor.Session?
        get() = currentSession

    private fun createContextHelper(context: Context): ContextHelper = ContextHelper(context)

    @JvmStatic
    fun newContextHelper(context: Context): ContextHelper {
        return createContextHelper(context)
    }

    @JvmStatic
    fun getErrorChannel(): MutableSharedFlow<JalleLorException> = errorFlow

    /**
     * The integer-keyed calls: key 3 reads the screen, key 7 the error channel, as the callers' casts name them; key 8
     * sets the screen (the launcher's screen, or null when the capture flow shuts down), keys 0 and 10 take the UI state
     * and the state a UiStateListener forwards.
     */
    @JvmStatic
    fun dispatch(selectorA: Int, b: Int, c: Int, selectorB: Int, e: Int, f: Int, args: Array<out Any?>): Any? =
        when (selectorA + selectorB) {
            // The key is the sum of the two selectors, so selectorA 5 and selectorB 3 give 8 and
            // run setConfig with args[0]; the setter cases return Unit.
            0 -> setUiState(args[0] as JalleLor.UIState)
            3 -> getConfig()
            7 -> getErrorChannel()
            8 -> setConfig(args[0] as Screen2?)
            10 -> setAudioAttributes(args[0] as JalleLor.State)
            else -> throw IllegalArgumentException()
        }

    internal suspend fun startSession(
        context: Context,
        session: JalleLor.Session,
        function: () -> Unit
    ) {
        try {
            sessionMutex.withLock {
                // A rejected start leaves currentSession unchanged and publishes the error for the
                // new session directly, so the flag is not touched.
                if (audioEnabled.get()) {
                    dispatchAudio(
                        session = session,
                        audioAttributes = JalleLor.State.Error(
                            CaptureAlreadyActiveException(context)
                        )
                    )
                } else {
                    currentSession = session
                    // This goes through applyAudioState, so the flag takes its value from
                    // Starting's isSuccess before the block runs.
                    setAudioAttributes(JalleLor.State.Starting)
                    setUiState(JalleLor.UIState.Started)
                    try {
                        function()
                    } catch (t: Throwable) {
                        // Clearing the flag keeps a failed start from blocking the next one; the
                        // throwable still propagates.
                        audioEnabled.set(false)
                        throw t
                    }
                }
            }
        } catch (e: JalleLorException) {
            // A JalleLorException from the block reaches here after the lock is released and is
            // published as an error for the session being started.
            dispatchAudio(
                session = session,
                audioAttributes = JalleLor.State.Error(e)
            )
        }
    }

    private fun dispatchAudio(
        session: JalleLor.Session,
        audioAttributes: JalleLor.State
    ) {
        // Assigning the StateFlow value keeps only the latest session/state pair, so a lagging
        // collector sees just the newest one.
        primaryStateSource.value = SessionParams(session, audioAttributes)
    }

    /**
     * Sets the state for a session.
     *
     * @param session The [JalleLor.Session].
     * @param uiState The UI state.
     */
    private fun dispatchUiState(session: JalleLor.Session, uiState: JalleLor.UIState) {
        secondaryStateSource.value = SessionState(session, uiState)
    }

    private fun applyUiState(uiState: JalleLor.UIState) {
        currentSession?.let { session ->
            dispatchUiState(session, uiState)
        }
    }

    private fun applyAudioState(audioAttributes: JalleLor.State) {
        currentSession?.let { session ->
            dispatchAudio(session, audioAttributes)
            if (audioAttributes.isSuccess) {
                audioEnabled.set(false)
            } else {
                audioEnabled.set(true)
            }
        }
    }
}
