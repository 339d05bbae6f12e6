package com.pelmelin.core.viewmodels

import androidx.lifecycle.ViewModel
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.core.utils.SideEffect

/**
 * Base of the screens' view models: a navigation request is handed once to the screen that
 * observes it (ScreenFragment.observeNavigation).
 */
open class NavigableViewModel : ViewModel() {

    internal val navigation = SideEffect<NavigationRequest>()

    internal fun navigateTo(request: NavigationRequest) {
        navigation(request)
    }
}
