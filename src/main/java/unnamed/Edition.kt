package unnamed

import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.repositories.ReadIDDataRepository
import com.pelmelin.core.viewmodels.NavigableViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The VIZ animation screen's model (VizAnimationFragment): how the screen renders, and the flow's
 * data its back navigation and events read.
 */
class Edition : NavigableViewModel() {

    @JvmField
    val dataRepository: ReadIDDataRepository = ServiceLocator.getReadIDDataRepository()

    /** Compose or views, as the host set the compose-animations feature when it started the flow. */
    val screenConfig: StateFlow<ScreenConfig> = MutableStateFlow(ScreenConfig(dataRepository.useComposeAnimations()))

    class ScreenConfig(val useCompose: Boolean)
}
