/*
 * Forwards each NFCViewModel.UiState emitted to it to the fragment's updateUi. Equality and
 * hashing go through a bound function reference to updateUi on the same fragment, so separate
 * collector instances for one fragment compare equal.
 */
package unnamed

import com.pelmelin.nfc.viewmodels.NFCViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class UiStateCollector(private val viewModel: NfcReadFragment2) : FlowCollector<NFCViewModel.UiState>, FunctionAdapter {
    override suspend fun emit(value: NFCViewModel.UiState) = viewModel.updateUi(value)

    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    // Describes this collector as a bound reference to updateUi, so collectors for the same target compare equal.
    override fun getFunctionDelegate(): Function<*> = FunctionReferenceImpl(
        2, viewModel, NfcReadFragment2::class.java, "updateUi",
        "updateUi(Lcom/pelmelin/nfc/viewmodels/NFCViewModel\$UiState;)V", 4
    )

    /**
     * Uses the same delegate as equals, so collectors that compare equal also hash alike.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
