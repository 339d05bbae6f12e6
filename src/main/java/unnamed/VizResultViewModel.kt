/*
 * Builds the result page items for a VIZ result once, when the view model is created: front
 * capture sections come before back ones, and setBackgrounds runs on the finished list.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.resultpage.model.ResultPageItem
import com.pelmelin.core.resultpage.model.setBackgrounds
import com.pelmelin.mrz.results.VIZResult

internal class VizResultViewModel : ViewModel() {

    val pageItems = MutableLiveData<ArrayList<ResultPageItem>>()

    init {
        val readIDDataRepository = ServiceLocator.getReadIDDataRepository()
        val sectionBuilder = VizResultPageBuilder
        val flow = readIDDataRepository.flow
        // A missing VIZ result throws, so the view model cannot be created without one.
        val vizResult: VIZResult =
            readIDDataRepository.getResult(VIZResult::class.java)
                ?: throw IllegalStateException("VIZ result is not available")

        // Sections are collected into an untyped list, and only ResultPageItem entries are kept,
        // in their original order.
        pageItems.value =
            ArrayList<Any>().apply {
                sectionBuilder.addResultPageSections(this, flow, vizResult, vizResult.frontCaptureResult, true)
                sectionBuilder.addResultPageSections(this, flow, vizResult, vizResult.backCaptureResult, false)
            }.filterIsInstanceTo(ArrayList<ResultPageItem>()).apply {
                setBackgrounds()
            }
    }

}
