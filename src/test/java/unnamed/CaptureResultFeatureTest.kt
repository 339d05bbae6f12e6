package unnamed

import android.graphics.Bitmap
import nl.galtatia.mrtd.model.CaptureMode
import nl.galtatia.mrtd.model.Feature
import nl.galtatia.mrtd.model.Rect
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A feature's image is cut from the captured page, clipped to the page where the feature's place reaches past it.
 */
@RunWith(RobolectricTestRunner::class)
class CaptureResultFeatureTest {

    @Test
    fun featureImageIsClippedToThePage() {
        val page = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888)
        val result = DocumentCaptureResult(CaptureMode.MANUAL, null, page, null, null, null, null, null, null, 0)

        val face = result.extractFeature(Feature(true, Rect(-10, 20, 50, 60), Feature.Result.PASSED))!!

        assertEquals(40, face.width)
        assertEquals(40, face.height)
        assertNull(result.extractFeature(Feature(true, null, Feature.Result.FAILED)))
    }
}
