package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.configuration.VIZResultDataMode
import com.pelmelin.core.flows.base.VIZFlowInterface
import com.pelmelin.core.resultpage.model.ResultPageItem
import com.pelmelin.core.resultpage.model.setBackgrounds
import com.pelmelin.mrz.utils.Correctness
import com.pelmelin.mrz.utils.addMrzSectionIfEnabled
import com.pelmelin.mrz.utils.vizResult
import nl.galtatia.ocr.engine.mrz.edl.EDLData
import nl.galtatia.ocr.engine.mrz.icao.TDData

/**
 * The VIZ result's data page: the fields read from the MRZ (all of them, optional data included,
 * when the flow's result data mode is ALL; none when it is NONE, which leaves only the MRZ text).
 */
internal class DataResultViewModel : ViewModel() {

    val resultItems = MutableLiveData<List<ResultPageItem>>()

    init {
        val repository = ServiceLocator.getReadIDDataRepository()
        val flow = repository.flow
        val mrzData = repository.vizResult?.mrzData
        val items = ArrayList<Any>()
        if (flow is VIZFlowInterface && mrzData != null) {
            val dataMode = flow.vizResultScreenConfiguration.vizResultDataMode
            when {
                dataMode == VIZResultDataMode.NONE -> items.addMrzSectionIfEnabled(flow, mrzData, Correctness.CORRECT)
                mrzData is TDData -> MrzResultPageBuilder.addMrzSections(items, mrzData, flow, dataMode == VIZResultDataMode.ALL)
                mrzData is EDLData -> EdlResultPageBuilder.addEdlSections(items, mrzData, flow)
                else -> items.addMrzSectionIfEnabled(flow, mrzData, Correctness.CORRECT)
            }
        }
        resultItems.value = items.filterIsInstance<ResultPageItem>().also { it.setBackgrounds() }
    }
}
