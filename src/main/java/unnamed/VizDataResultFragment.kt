/*
 * Shows VIZ data results on the base result page, feeding each list from DataResultViewModel into
 * setResultData.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.pelmelin.core.fragments.BaseResultPageFragment

class VizDataResultFragment : BaseResultPageFragment() {

    private val viewModel: DataResultViewModel by viewModels()

    override fun onResume() {
        // The started event is logged on every resume, before the base onResume runs.
        trackFragmentStartedEvent()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.resultItems.observe(viewLifecycleOwner, FunctionObserver {
            // A null list would throw here.
            setResultData(it!!)
        })
    }

    override fun getScreenName(): String {
        return "viz_data_result"
    }
}
