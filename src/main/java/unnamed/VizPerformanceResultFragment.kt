/*
 * A result page that fills itself from the view model's elements once its view exists, and records
 * a started event each time it resumes.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.pelmelin.core.fragments.BaseResultPageFragment

class VizPerformanceResultFragment : BaseResultPageFragment()
{
    private val viewModel: VizPerformanceViewModel by viewModels()

    override fun getScreenName(): String
    {
        return "viz_performance_result"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // elements!! requires the LiveData never to emit null; each emission is passed to
        // setResultData.
        viewModel.elements.observe(viewLifecycleOwner) { elements ->
            setResultData(elements!!)
        }
    }
    override fun onResume()
    {
        // Sent before super.onResume on every resume, not only the first one.
        trackFragmentStartedEvent()
        super.onResume()
    }
}
