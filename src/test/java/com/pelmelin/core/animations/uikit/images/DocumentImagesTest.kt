package com.pelmelin.core.animations.uikit.images

import android.os.Looper
import android.view.ViewGroup.LayoutParams
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.pelmelin.core.composables.ReadIDTheme
import com.pelmelin.core.configuration.UIResources
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The instruction animations' phone image and the four passport pages (cover with its globe, label and NFC symbol, photo
 * page with its MRZ, blank page, rotated barcode page) compose in an activity at their sizes.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentImagesTest {

    @Test
    fun phoneAndPassportPagesComposeAtTheirSizes() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val view = ComposeView(activity)
        view.setContent {
            ReadIDTheme(UIResources()) {
                Column {
                    PortraitPhone(width = 40.dp, height = 80.dp) {}
                    PassportCoverPage(width = 40.dp, orientation = PassportOrientation.PORTRAIT)
                    PassportPhotoPage(width = 40.dp)
                    PassportBlankPage(width = 40.dp)
                    PassportBarcodePage(width = 40.dp)
                }
            }
        }
        activity.setContentView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // The phone is 80 high; the cover and barcode pages are width / 0.704 high (the barcode page's rotation is drawn
        // only), the photo and blank pages 0.704 * width.
        val density = activity.resources.displayMetrics.density
        assertEquals(40 * density, view.width.toFloat(), 1f)
        assertEquals((80 + 2 * 40 / 0.704f + 2 * 0.704f * 40) * density, view.height.toFloat(), 3f)
    }
}
