package com.pelmelin.core.animations.uikit.images

import android.os.Looper
import android.view.ViewGroup.LayoutParams
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The instruction animations' phone image composes in an activity at the size it is given. */
@RunWith(RobolectricTestRunner::class)
class DocumentImagesTest {

    @Test
    fun phoneImageComposesAtItsSize() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val view = ComposeView(activity)
        view.setContent {
            Column {
                PortraitPhone(width = 100.dp, height = 200.dp) {}
            }
        }
        activity.setContentView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val density = activity.resources.displayMetrics.density
        assertEquals(Math.round(100 * density), view.width)
        assertEquals(Math.round(200 * density), view.height)
    }
}
