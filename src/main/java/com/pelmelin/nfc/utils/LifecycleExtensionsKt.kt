/*
 * Runs a coroutine block only while a lifecycle is at least in the given state, STARTED by
 * default. repeatOnLifecycle restarts the block each time that state is reached and cancels it
 * when the lifecycle drops below that state.
 */
@file:JvmName("LifecycleExtensionsKt")

package com.pelmelin.nfc.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun LifecycleOwner.launchAndRepeat(
    state: Lifecycle.State = Lifecycle.State.STARTED, function: suspend CoroutineScope.() -> Unit
) {
    lifecycleScope.launch { repeatOnLifecycle(state, function) }
}

fun Fragment.launchAndRepeatWithViewLifecycle(
    state: Lifecycle.State = Lifecycle.State.STARTED, function: suspend CoroutineScope.() -> Unit
) {
    // Reading viewLifecycleOwner throws while the fragment has no view.
    val viewLifecycleOwner = viewLifecycleOwner
    viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.repeatOnLifecycle(state, function) }
}
