/*
 * Shows a result page fed by a view model scoped to this fragment, and reports a started event
 * each time the fragment resumes.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.pelmelin.core.fragments.BaseResultPageFragment

class PhotosResultFragment : BaseResultPageFragment() {

    private val viewModel: Lazy<VizResultViewModel> = viewModels()

    override fun getScreenName() = "viz_photos_result"

    override fun onResume() {
        trackFragmentStartedEvent()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed; a
        // null item list throws at setResultData.
        viewModel.value.pageItems.observe(viewLifecycleOwner, {
            setResultData(it!!)
        })
    }
}
