package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.resultpage.model.ResultPageItem
import com.pelmelin.core.resultpage.model.ResultPageLabelText
import com.pelmelin.core.resultpage.model.ResultPageSectionHeader
import com.pelmelin.core.resultpage.model.setBackgrounds
import com.smart_id.R

/**
 * The VIZ result's performance page: for each captured side the session recorded, the page
 * configuration that matched, when the document was first seen and captured (ms after the capture
 * started) and the full-resolution attempts. Values the session lacks are left out.
 */
internal class VizPerformanceViewModel : ViewModel() {

    val elements = MutableLiveData<List<ResultPageItem>>()

    init {
        val repository = ServiceLocator.getReadIDDataRepository()
        val uiResources = repository.flow?.uiResources
        val viz = repository.readIDSession?.viz
        val items = ArrayList<ResultPageItem>()
        if (uiResources != null && viz != null) {
            listOf(R.string.readid_front_of_document to viz.front, R.string.readid_back_of_document to viz.back).forEach { (title, capture) ->
                val result = capture?.result ?: return@forEach
                items.add(ResultPageSectionHeader(uiResources, title))
                result.pageCaptureConfigurationName?.let { items.add(ResultPageLabelText(uiResources, R.string.readid_page_configuration, value = it)) }
                result.documentFirstSeenAfter?.let { items.add(ResultPageLabelText(uiResources, R.string.readid_document_first_seen_after, value = "$it ms")) }
                result.documentCapturedAfter?.let { items.add(ResultPageLabelText(uiResources, R.string.readid_document_captured_after, value = "$it ms")) }
                result.numberOfFullResAttempts?.let { items.add(ResultPageLabelText(uiResources, R.string.readid_full_resolution_attempts, value = it.toString())) }
            }
        }
        elements.value = items.also { it.setBackgrounds() }
    }
}
