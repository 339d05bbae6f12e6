/*
 * Fetches the session for a ScreenSelectionViewModel and picks the first screen from it. It marks
 * the host's state as loading around the repository call while keeping the current fragment class.
 * With no session it cancels with SESSION_EXPIRED. With a session it sends a flow-started event
 * and sets the fragment class by flow mode. Cancellation is rethrown, and any other exception
 * clears loading and navigates to a retrieve-session error.
 */
package unnamed

import com.pelmelin.core.analytics.FlowAnalyticsManager
import com.pelmelin.core.results.FailureReason
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.core.utils.ReflectionUtils
import com.pelmelin.core.utils.SessionError
import nl.galtatia.mrtd.model.ReadIDSession
import kotlin.coroutines.cancellation.CancellationException

class RetrieveSessionCoroutine(
    private val host: ScreenSelectionViewModel
) {
    suspend fun retrieveSession()
    {
        try
        {
            val fragmentClass = host.stateHolder.value.fragmentClass
            // FragmentState is rebuilt, not edited, with the current fragmentClass copied so that
            // only isLoading changes.
            host.stateHolder.value = FragmentState(isLoading = true, fragmentClass = fragmentClass)
            val session = host.sessionRepository.retrieveSession(false)
            // A non-null result of another type fails this cast, and the exception handler below
            // turns that into the retrieve-session error.
            val readIDSession = session as ReadIDSession?
            val fragmentClass2 = host.stateHolder.value.fragmentClass
            host.stateHolder.value = FragmentState(isLoading = false, fragmentClass = fragmentClass2)

            if (readIDSession == null)
            {
                host.navigateTo(NavigationRequest.CancelWithFailure(FailureReason.SESSION_EXPIRED))
                return
            }
            else
            {
                // The analytics event is skipped when no flow is set, but the screen choice below
                // still runs.
                host.dataRepository.flow?.let { flow ->
                    FlowAnalyticsManager.sendFlowStartedEvent(readIDSession.sessionId, flow)
                }
                val flow = host.flowType
                when (flow)
                {
                    // VIZ leaves the state change to the host's updateFragmentState.
                    FlowMode.VIZ -> ScreenSelectionViewModel.updateFragmentState(host)
                    FlowMode.NFC ->
                    {
                        // For NFC the class is looked up by name in the repository, and the
                        // current isLoading, set false above, is kept.
                        val fragmentClass3 = host.fragmentClassRepository.getFragmentClass(ReflectionUtils.NFC.NFC)
                        val isLoading = host.stateHolder.value.isLoading
                        host.stateHolder.value = FragmentState(isLoading = isLoading, fragmentClass = fragmentClass3)
                    }
                }
                return
            }
        }
        catch (e0: CancellationException)
        {
            // Rethrown so that cancellation propagates instead of being shown as a session error.
            throw e0
        }
        catch (e1: Exception)
        {
            // Any other exception clears the loading flag before showing the retrieve-session error.
            handleError(e1)
            return
        }
    }
    private fun handleError(e1: Exception)
    {
        val fragmentClass = host.stateHolder.value.fragmentClass
        host.stateHolder.value = FragmentState(isLoading = false, fragmentClass = fragmentClass)
        // The error carries the exception and an ErrorContext built from the host.
        host.navigateTo(NavigationRequest.ErrorOnSession(SessionError.RETRIEVE, e1, ErrorContext(host)))
    }
}
