/*
 * Suspending function object that merges a size-and-orientation pair with a second size into one
 * triple, and it never actually suspends.
 */
package com.jallelor.sdk.core.defaults

import android.util.Size
import com.jallelor.sdk.core.camera.Orientation2 as Orientation
import kotlin.Pair

internal object PagerAdapterCoroutine :
    suspend (Pair<Size, Orientation>, Size) -> Triple<Size, Orientation, Size> {

    override suspend fun invoke(
        pairedSize: Pair<Size, Orientation>,
        screenSize: Size
    ): Triple<Size, Orientation, Size> {
        return buildAdapter(pairedSize, screenSize)
    }

    private fun buildAdapter(
        pairedSize: Pair<Size, Orientation>,
        screenSize: Size
    ): Triple<Size, Orientation, Size> {
        // The order is the pair's size, then its orientation, then screenSize, and consumers read
        // these by position.
        return Triple(pairedSize.first, pairedSize.second, screenSize)
    }
}
