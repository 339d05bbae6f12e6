/*
 * Fetches the NFC read instruction for the session and the current document info from the view
 * model's NFC info repository, written as a two-step resumable lambda. Label 0 makes the
 * repository call, and label 1 returns the value the call resumes with. That value becomes the
 * lambda's result, which NfcReadFlowCoroutine awaits.
 */
package unnamed

import com.pelmelin.core.repositories.NFCInfoRepository
import kotlin.jvm.functions.Function2
import nl.galtatia.mrtd.model.ReadIDSession

public class NfcReadInfoCoroutine(
        private val viewModel: NfcViewModel,
        private val session: ReadIDSession,
        continuation: CoroutineContinuation?,
) : SuspendLambdaBase(
        2,
        continuation
),
        Function2<Any?, Any?, Any?> {

    private var label: Int = 0

    override fun invoke(
            scope: Any?,
            completion: Any?,
    ): Any? {
        return NfcReadInfoCoroutine(
                viewModel,
                session,
                completion as CoroutineContinuation
        )
                .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        // Resuming with label 1 returns the repository's result or rethrows its failure; any other
        // non-zero label throws.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return result.getOrThrow()
        }
        result.getOrThrow()
        val model = viewModel
        val repository: NFCInfoRepository = model.nfcInfoRepository
        val documentInfo = model.sessionData
                .getDocumentInfo()
        // The label is set before the call so that a resume after suspension takes the label 1
        // branch.
        label = 1
        val instruction = repository
                .getDocNfcReadInstruction(
                        session,
                        documentInfo,
                        this
                )
        if (instruction === suspended) {
            return suspended
        }
        // When the repository answers without suspending, its value is returned directly.
        return instruction
    }

    override fun create(
            value: Any?,
            completion: CoroutineContinuation,
    ): CoroutineContinuation {
        return NfcReadInfoCoroutine(
                viewModel,
                session,
                completion
        )
    }
}
