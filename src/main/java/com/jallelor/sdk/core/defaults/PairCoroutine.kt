/*
 * Suspending function object that pairs a size with an orientation, size first, returning at once
 * without ever suspending.
 */
package com.jallelor.sdk.core.defaults

import android.util.Size
import com.jallelor.sdk.core.camera.Orientation2 as Orientation
import kotlin.Pair

internal object PairCoroutine : suspend (Size, Orientation) -> Pair<Size, Orientation> {

    override suspend fun invoke(size: Size, orientation: Orientation): Pair<Size, Orientation> {
        return buildPair(size, orientation)
    }

    private fun buildPair(size: Size, orientation: Orientation): Pair<Size, Orientation> {
        return size to orientation
    }
}
