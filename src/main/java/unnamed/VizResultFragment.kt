/*
 * Paged result screen shown after a VIZ capture, whose pages come from a ResultPagesViewModel kept
 * in this fragment's own store. It reports start and finish analytics events and names each page
 * for tracking by its id. The primary and back buttons pick the next fragment from the session's
 * commit state, the fallback flag, the flow type and whether a confirmation image is required.
 * Both buttons return without navigating when the data repository has no flow.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelmelin.core.events.NFCProcessStarted
import com.pelmelin.core.events.VIZProcessFinished
import com.pelmelin.core.events.VIZResultFinished
import com.pelmelin.core.events.VIZResultStarted
import com.pelmelin.core.flows.base.NFCFlowInterface
import com.pelmelin.core.fragments.BasePagerFragment
import com.pelmelin.core.fragments.Finish
import com.pelmelin.core.results.Screen
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.core.utils.ReflectionUtils
import com.pelmelin.mrz.utils.shouldShowVIZConfirmationImage
import com.pelmelin.mrz.utils.trackEvent
import com.pelmelin.mrz.utils.vizResult
import com.smart_id.R
import kotlin.Lazy
import kotlin.LazyThreadSafetyMode
import nl.galtatia.iddoc.connector.api.Committable

class VizResultFragment : BasePagerFragment() {

    /**
     * Created on first read of viewModel.value and kept in this fragment's own ViewModelStore, so it
     * outlives configuration changes but not the fragment.
     */
    private val viewModel: Lazy<ResultPagesViewModel>

    /**
     * The owner is this fragment, so its store, default factory and default creation extras are
     * used. The fragment's own default factory and empty extras serve only as fallbacks when the
     * owner does not provide defaults.
     */
    init {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // LazyThreadSafetyMode.NONE adds no locking, so the owner must be read from a single
        // thread.
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        viewModel = ViewModelLazy(
            ResultPagesViewModel::class,
            { owner.value.viewModelStore },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        )
    }

    /**
     * Example: a page with id 2 reports viz_data_result, and ids other than 1 to 3 report an empty
     * name. currentItem must be a valid index into pages, or the lookup throws.
     */
    override fun getScreenName(): String = when (viewModel.value.pages[currentItem].id) {
            1 -> "viz_photos_result"
            2 -> "viz_data_result"
            3 -> "viz_performance_result"
            else -> ""
        }

    override fun getScreen(): Screen = Screen.VIZ_RESULT

    /**
     * super.trackFragmentStartedEvent calls the base version and bypasses this class's override,
     * so only the direct call here sends VIZResultStarted.
     */
    override fun onResume() {
        trackEvent(VIZResultStarted())
        super.trackFragmentStartedEvent()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initScreenViews(
            view,
            R.string.readid_viz_result_primary_button,
            0
        )
        setTitle(R.string.readid_viz_result_title)

        // Reading viewModel.value here creates the view model on the first view creation, and
        // later views reuse the same pages.
        pages = viewModel.value.pages
        observeNavigation(viewModel.value)
    }

    override fun primaryButtonPressed() {
        with(viewModel.value) {
            val flow = dataRepository.flow ?: return
            flow.trackEvent(VIZProcessFinished())
            val readIDSession = dataRepository.readIDSession
            // && binds tighter than ||, so the first branch covers a committed session or a
            // required fallback. That branch wins over NFC, and NFC only starts for an uncommitted
            // session with an access key.
            val nextFragment = when {
                readIDSession is Committable
                        && readIDSession.commitStatus != Committable.CommitStatus.UNCOMMITTED
                        || dataRepository.isFallbackRequired -> {
                    // Skip to finish if the session is committed or fallback is required
                    NavigationRequest.NextToFragment(Finish::class.java)
                }
                flow is NFCFlowInterface &&
                        dataRepository.nfcAccessKey != null -> {
                    // Start NFC if the session is not committed and we have a valid access key
                    flow.trackEvent(NFCProcessStarted())
                    // If the repository has no NFC fragment class, the method returns without
                    // navigating, after both events have already been tracked.
                    NavigationRequest.NextToFragment(
                        classRepository.getFragmentClass(ReflectionUtils.NFC.NFC)
                            ?: return
                    )
                }
                else -> {
                    // Default to finish if no other conditions are met
                    NavigationRequest.NextToFragment(Finish::class.java)
                }
            }

            // VIZProcessFinished is tracked before any branch is chosen, so it is sent even when
            // NFC follows.
            navigateTo(nextFragment)
        }
    }

    /**
     * Each tracking override sends its own VIZResultStarted or VIZResultFinished event, with the
     * matching outcome, before the base event.
     */
    override fun trackFragmentButtonSucceededEvent() {
        trackEvent(
            VIZResultFinished("succeeded")
        )
        super.trackFragmentButtonSucceededEvent()
    }

    override fun trackFragmentCancelledEvent() {
        trackEvent(
            VIZResultFinished("cancelled")
        )
        super.trackFragmentCancelledEvent()
    }

    override fun trackFragmentPausedEvent() {
        trackEvent(
            VIZResultFinished("paused")
        )
        super.trackFragmentPausedEvent()
    }

    override fun trackFragmentStartedEvent() {
        trackEvent(
            VIZResultStarted()
        )
        super.trackFragmentStartedEvent()
    }

    override fun trackFragmentSucceededEvent() {
        trackEvent(
            VIZResultFinished("succeeded")
        )
        super.trackFragmentSucceededEvent()
    }

    override fun backButtonPressed() {
        with(viewModel.value) {
            val flow = dataRepository.flow ?: return
            val readIDSession = dataRepository.readIDSession

            // Back navigation uses BackToFragment. A committed session goes to Finish, otherwise
            // to the confirmation screen when one is required, and otherwise back to scanning.
            val nextFragment = when {
                readIDSession is Committable
                        && readIDSession.commitStatus != Committable.CommitStatus.UNCOMMITTED -> {
                    // Finish the session if the session is committed
                    flow.trackEvent(VIZProcessFinished())
                    Finish::class.java
                }
                flow.shouldShowVIZConfirmationImage(
                    dataRepository.vizResult,
                    dataRepository.lastPageType
                ) -> {
                    // Show the confirmation image if required
                    VizConfirmationFragment::class.java
                }
                else -> {
                    // Show the viz scan fragment as default
                    pageFactory.reset()
                    // Only the return to scanning resets pageFactory, and the other branches leave
                    // it unchanged.
                    VizScanFragment::class.java
                }
            }

            navigateTo(NavigationRequest.BackToFragment(nextFragment))
        }
    }
}
