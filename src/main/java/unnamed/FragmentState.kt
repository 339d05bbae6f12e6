package unnamed

import androidx.lifecycle.viewModelScope
import com.pelmelin.core.fragments.ScreenFragment
import kotlinx.coroutines.launch

/**
 * The loading screen's state: whether the session is being fetched, and the screen to open next.
 */
data class FragmentState(
    val isLoading: Boolean = false,
    val fragmentClass: Class<out ScreenFragment?>? = null,
)

/** Whether a flow starts with the VIZ or the NFC screens. */
enum class FlowMode { VIZ, NFC }

/** Retries getting the session after a failed attempt. */
class ErrorContext(private val host: ScreenSelectionViewModel) : () -> Unit {
    override fun invoke() {
        host.viewModelScope.launch { RetrieveSessionCoroutine(host).retrieveSession() }
    }
}
