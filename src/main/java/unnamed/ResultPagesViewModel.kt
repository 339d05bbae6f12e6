/*
 * Builds, once at construction, the list of result pages the pager shows, from the flow and VIZ
 * result held in the shared data repository. Pages are appended in photos, data, performance
 * order, so the list holds between zero and three entries.
 */
package unnamed

import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.flows.base.VIZFlowInterface
import com.pelmelin.core.fragments.BasePagerFragment.Page
import com.pelmelin.core.repositories.FragmentClassRepository
import com.pelmelin.core.repositories.ReadIDDataRepository
import com.pelmelin.core.viewmodels.NavigableViewModel
import com.pelmelin.mrz.utils.shouldShowResultFaceImage
import com.pelmelin.mrz.utils.shouldShowResultMRZ
import com.pelmelin.mrz.utils.shouldShowResultQRCode
import com.pelmelin.mrz.utils.vizResult
import com.smart_id.R

/**
 * The VIZ result screen's model: its pages (1 photos, 2 data, 3 performance), each shown when the
 * flow's result settings and the VIZ result give it something to show.
 */
class ResultPagesViewModel : NavigableViewModel() {

    @JvmField
    val dataRepository: ReadIDDataRepository = ServiceLocator.getReadIDDataRepository()

    @JvmField
    val classRepository: FragmentClassRepository = ServiceLocator.getFragmentClassRepository()

    /** Restarts the page capture when the user goes back to scanning. */
    @JvmField
    val pageFactory = PageCaptureConfigurationFactory

    /**
     * Evaluated once when the model is created; later changes to the repository's flow or result
     * do not rebuild it.
     */
    val pages: List<Page> = ArrayList<Page>().apply {
        val flow = dataRepository.flow
        val vizResult = dataRepository.vizResult
        // The photos and data pages need both a VIZ flow and a non-null result.
        if (flow is VIZFlowInterface && vizResult != null) {
            val configuration = flow.vizResultScreenConfiguration
            // Photos appear if the VIZ image is allowed, personal data is not masked and at least
            // one side was captured, or else if a face image or QR code should be shown. For
            // example, with masking on, photos still appear when the face image check passes.
            if ((configuration.shouldShowVIZImage() && !flow.shouldMaskPersonalData()
                    && (vizResult.frontCaptureResult != null || vizResult.backCaptureResult != null))
                || flow.shouldShowResultFaceImage(vizResult) || flow.shouldShowResultQRCode(vizResult)
            ) {
                add(Page(R.string.readid_photos, PhotosResultFragment::class.java, PAGE_PHOTOS))
            }
            if (flow.shouldShowResultMRZ(vizResult)) {
                add(Page(R.string.readid_data, VizDataResultFragment::class.java, PAGE_DATA))
            }
        }
        // Checked apart from the result, so the performance page shows even when no VIZ result
        // exists.
        if (flow is VIZFlowInterface && flow.vizResultScreenConfiguration.shouldShowVIZPerformanceResult()) {
            add(Page(R.string.readid_performance, VizPerformanceResultFragment::class.java, PAGE_PERFORMANCE))
        }
    }

    companion object {
        /**
         * Ids carried by each Page. Because pages may be skipped, an id and its list index can
         * differ; e.g. data sits at index 0 when photos is absent.
         */
        const val PAGE_PHOTOS = 1
        const val PAGE_DATA = 2
        const val PAGE_PERFORMANCE = 3
    }
}
