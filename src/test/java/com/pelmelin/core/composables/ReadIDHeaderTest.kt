package com.pelmelin.core.composables

import android.os.Looper
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.pelmelin.core.animations.uikit.images.EuFlagContent
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.nfc.animations.TouchPoint
import com.smart_id.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Compose screens' header under their theme, above the NFC animation's touch point and the EU flag of the document images: the header image is the back button. */
@RunWith(RobolectricTestRunner::class)
class ReadIDHeaderTest {

    @Test
    fun tapOnHeaderImageGoesBack() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        var backPresses = 0
        val view = ComposeView(activity)
        view.setContent {
            ReadIDTheme(UIResources()) {
                Column {
                    ReadIDHeader(backButtonOnClick = { backPresses++ })
                    TouchPoint(size = 48.dp)
                    EuFlagContent(48.dp)
                }
            }
        }
        activity.setContentView(view)
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val x = view.width / 2f
        val y = activity.resources.getDimensionPixelSize(R.dimen.readid_header_height) / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(1, backPresses)
    }
}
