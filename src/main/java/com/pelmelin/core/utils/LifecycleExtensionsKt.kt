/*
 * Runs block in the owner's lifecycleScope each time the lifecycle reaches minActiveState, which
 * defaults to STARTED, and cancels it when the lifecycle drops below, through repeatOnLifecycle.
 */
@file:JvmName("LifecycleExtensionsKt")

package com.pelmelin.core.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun LifecycleOwner.launchAndRepeat(minActiveState: Lifecycle.State = Lifecycle.State.STARTED, block: suspend CoroutineScope.() -> Unit)  {
    lifecycleScope.launch {
        repeatOnLifecycle(minActiveState, block)
    }
}

/**
 * Uses the fragment's view lifecycle, so work stops with the view. viewLifecycleOwner must be
 * available when this is called.
 */
internal fun Fragment.launchAndRepeatWithViewLifecycle(minActiveState: Lifecycle.State = Lifecycle.State.STARTED, block: suspend CoroutineScope.() -> Unit)  {
    viewLifecycleOwner.launchAndRepeat(minActiveState, block)
}
