/*
 * Checks that a session exists, prepares it and starts loading instructions, written as a
 * resumable state machine. Label 0 shows a checking state, reads the session and updates the read
 * status. With no session it navigates away with SESSION_EXPIRED; otherwise it runs checkSession
 * unless sessionChecked is already set. A true or skipped check leads to prepareSession, after
 * which NfcReadFlowCoroutine is launched when no instructions exist yet, a flow exists, and
 * instructions were requested or pending. Every path that completes ends by setting the idle
 * state.
 */
package unnamed

import com.pelmelin.core.results.FailureReason
import com.pelmelin.core.utils.NavigationRequest
import kotlin.jvm.functions.Function2
import nl.galtatia.mrtd.model.ReadIDSession

public class SessionCheckCoroutine(
    private val viewModel: NfcViewModel,
    continuation: CoroutineContinuation?,
) : SuspendLambdaBase(
    2,
    continuation,
),
    Function2<Any?, Any?, Any?> {

    private var label: Int = 0
    private var session: ReadIDSession? = null

    override fun invoke(
        scope: Any?,
        completion: Any?,
    ): Any? {
        return SessionCheckCoroutine(
            viewModel,
            completion as CoroutineContinuation,
        ).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        // These locals carry the decisions of the label switch down to the shared steps that
        // follow it.
        var current: ReadIDSession? = null
        var prepare = false
        var launchInstructions = false
        when (label) {
            0 -> {
                result.getOrThrow()
                val model = viewModel
                // The last argument marks which fields keep their current value.
                val checkingState = NfcUiState.copyWith(
                    model.currentUiState(),
                    null,
                    null,
                    false,
                    true,
                    false,
                    false,
                    null,
                    null,
                    null,
                    503,
                )
                if (model.uiState.getValue() != checkingState) {
                    model.uiState.setValue(checkingState)
                }
                current = viewModel.sessionData.getReadIDSession()
                val statusModel = viewModel
                val statusState = NfcUiState.copyWith(
                    statusModel.currentUiState(),
                    null,
                    NfcViewModel.readStatus(viewModel),
                    false,
                    false,
                    false,
                    false,
                    null,
                    null,
                    null,
                    509,
                )
                if (statusModel.uiState.getValue() != statusState) {
                    statusModel.uiState.setValue(statusState)
                }
                // A missing session only triggers navigation. The method does not return here; it
                // falls through to the idle state.
                if (current == null) {
                    viewModel
                        .getNavigateTo()
                        .invoke(
                            NavigationRequest.CancelWithFailure(
                                FailureReason.SESSION_EXPIRED,
                                results = viewModel.totalTimeouts,
                            ),
                        )
                }
                if (current != null) {
                    val checkModel = viewModel
                    // An earlier successful check is not repeated, and preparation runs directly.
                    if (checkModel.sessionChecked) {
                        prepare = true
                    } else {
                        // The session is stored before suspending so that label 1 can restore it.
                        session = current
                        label = 1
                        val checked = NfcViewModel.checkSession(checkModel, current, this)
                        if (checked === suspended) {
                            return suspended
                        }
                        // A false result skips both preparation and the instruction launch.
                        prepare = checked as Boolean
                    }
                }
            }
            1 -> {
                current = session
                prepare = result.getOrThrow() as Boolean
            }
            2 -> {
                current = session
                result.getOrThrow()
                // Resuming at label 2 means prepareSession has finished, so only the launch step
                // remains.
                launchInstructions = true
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        if (prepare) {
            session = current
            label = 2
            // The return value of prepareSession is not used; only its completion matters.
            if (NfcViewModel.prepareSession(viewModel, current, this) === suspended) {
                return suspended
            }
            launchInstructions = true
        }

        if (launchInstructions) {
            val model = viewModel
            // If instructions are already present, the launch is skipped.
            if (model.instructions.getValue() == null) {
                val flow = model.sessionData.getFlow()
                if (flow != null && (model.instructionsRequested || model.instructionsPending)) {
                    // current is non-null here because preparation only happens for a session that
                    // exists, either directly or after being restored from the field.
                    CoroutineBuilders.launch(
                        ViewModelScopes.scopeOf(model),
                        null,
                        null,
                        NfcReadFlowCoroutine(flow, model, null, current!!),
                        3,
                    )
                }
            }
        }

        val idleModel = viewModel
        // Uses the same mask, 503, as the checking state at the start, but with the fourth
        // argument false instead of true, so that flag is the only difference.
        val idleState = NfcUiState.copyWith(
            idleModel.currentUiState(),
            null,
            null,
            false,
            false,
            false,
            false,
            null,
            null,
            null,
            503,
        )
        if (idleModel.uiState.getValue() != idleState) {
            idleModel.uiState.setValue(idleState)
        }
        return Unit
    }

    override fun create(
        value: Any?,
        completion: CoroutineContinuation,
    ): CoroutineContinuation {
        return SessionCheckCoroutine(
            viewModel,
            completion,
        )
    }
}
