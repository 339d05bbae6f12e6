package unnamed

import android.os.Bundle
import android.view.View
import com.pelmelin.core.fragments.BaseResultPageFragment

class PhotosResultFragment : BaseResultPageFragment() {

    private val viewModel: Lazy<VizResultViewModel>

    /**
     * Nothing is resolved here. The view model is created on the first read of viewModel.value.
     */
    init {
        val ownerProducer = FragmentOwnerProducer(this)
        val ownerLazy = lazy(onTabSelected.NONE, OwnerLazyInitializer(ownerProducer))
        val viewModelClass = commitSession.kotlinClassOf(VizResultViewModel::class.java)
        val storeProducer = ViewModelStoreProducer(ownerLazy)
        val extrasProducer = CreationExtrasProducer(ownerLazy)
        val factoryProducer = ViewModelFactoryProducer(this, ownerLazy)
        viewModel = setEdition(viewModelClass, storeProducer, factoryProducer, extrasProducer) as Lazy<VizResultViewModel>
    }

    override val screenName = "viz_photos_result"

    /**
     * The start event is tracked before super.onResume runs.
     */
    override fun onResume() {
        trackFragmentStartedEvent()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ends updates with the view. A null page list throws.
        viewModel.value.pageItems.observe(viewLifecycleOwner, {
            setResultData(it!!)
        })
    }
}
