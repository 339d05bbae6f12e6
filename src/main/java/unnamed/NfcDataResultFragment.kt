/*
 * Shows NFC read results on a result page. The init block builds a lazily resolved
 * checkNfcDependencies view model whose owner is this fragment, reached through
 * FragmentOwnerLambda and FragmentProviderLambda. Once the view exists, each resultData value is
 * passed to setResultData.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.pelmelin.core.fragments.BaseResultPageFragment
import kotlin.Lazy

/**
 * Fragment that shows the data read over NFC.
 */
class NfcDataResultFragment : BaseResultPageFragment() {

    private val viewModel: Lazy<*>

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the owner lazy is resolved by whichever thread
     * reads it first.
     */
    init {
        val ownerProducer = FragmentProviderLambda(this)
        val owner = lazy(LazyThreadSafetyMode.NONE, FragmentOwnerLambda(ownerProducer))
        val viewModelClass = checkNfcDependencies::class
        val storeProducer = ViewModelStoreOwnerLambda(owner)
        val extrasProducer = long5(owner)
        val factoryProducer = ViewModelFactoryProducer(this, owner)
        // viewModel keeps the Lazy returned by setEdition from the class and the store, factory
        // and extras producers.
        viewModel = setEdition(viewModelClass, storeProducer, factoryProducer, extrasProducer)
    }

    override val screenName: String
        get() = "nfc_data_result"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (viewModel.value as checkNfcDependencies).resultData.observe(viewLifecycleOwner) {
            // A null result value throws NullPointerException here.
            setResultData(it!!)
        }
    }

    override fun onResume() {
        // The start event is tracked before super.onResume runs.
        trackFragmentStartedEvent()
        super.onResume()
    }
}
