package com.pelmelin.core.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.pelmelin.core.ServiceLocator
import com.pelmelin.core.activities.BaseActivity
import com.smart_id.R
import kotlinx.coroutines.launch
import unnamed.RetrieveSessionCoroutine
import unnamed.ScreenSelectionViewModel

/**
 * The first screen of a flow: gets the session, then opens the flow's first screen in its place.
 */
class LoadingFragment : ScreenFragment() {

    private val viewModel: ScreenSelectionViewModel by ViewModelLazy(
        ScreenSelectionViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ServiceLocator.init(context, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.readid_fragment_loading, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            viewModel.viewModelScope.launch { RetrieveSessionCoroutine(viewModel).retrieveSession() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationState.collect { state ->
                    showProgress(state.isLoading)
                    val fragmentClass = state.fragmentClass
                    if (fragmentClass != null) {
                        parentFragmentManager.beginTransaction().remove(this@LoadingFragment).commit()
                        (activity as? BaseActivity)?.goTo(fragmentClass, true, null)
                    }
                }
            }
        }
        observeNavigation(viewModel)
    }
}
