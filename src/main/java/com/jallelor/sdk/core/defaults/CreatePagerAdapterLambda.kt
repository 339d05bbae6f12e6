/*
 * Acts as a suspend function that returns its crop rectangle, size and rotation unchanged as a
 * Triple, passing them through two private helpers first.
 */
package com.jallelor.sdk.core.defaults

import android.util.Size
import com.jallelor.sdk.core.frame.CropRect

internal class CreatePagerAdapterLambda : suspend (CropRect, Size, Int) -> Triple<CropRect, Size, Int> {
    override suspend fun invoke(cropRect: CropRect, size: Size, rotation: Int): Triple<CropRect, Size, Int> {
        return dispatchCreatePager(cropRect, size, rotation)
    }

    private fun dispatchCreatePager(cropRect: CropRect, size: Size, rotation: Int): Triple<CropRect, Size, Int> {
        return finishCreate(cropRect, size, rotation)
    }

    /**
     * Only this step builds the result, keeping the argument order, so the Triple's first, second
     * and third match the input crop, size and rotation.
     */
    private fun finishCreate(cropRect: CropRect, size: Size, rotation: Int): Triple<CropRect, Size, Int> {
        return Triple(cropRect, size, rotation)
    }
}
