package com.jallelor.sdk

import android.util.Size
import com.jallelor.sdk.core.camera.SizeSelector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreviewSizeTest {

    private val offered = listOf(Size(3840, 2160), Size(1920, 1080), Size(640, 480), Size(1280, 720))

    @Test
    fun thePreviewIsTheSmallestOfferedSizeWithinTheBounds() {
        val selector = SizeSelector()
        assertEquals(Size(1280, 720), selector.pickBest(0.5f, 1000, 600, 1920, 1080, offered))
        assertEquals(Size(1920, 1080), selector.pickBestDefault(0.5f, 1300, 700, offered))
        // 640x480 is the only size whose height is at least 0.6 of its width
        assertEquals(Size(640, 480), selector.pickBestDefault(0.6f, 0, 0, offered))
        assertNull(selector.pickBest(0.5f, 4000, 2200, 5000, 3000, offered))
        assertNull(selector.pickBestDefault(0.5f, 4000, 2200, offered))
    }
}
