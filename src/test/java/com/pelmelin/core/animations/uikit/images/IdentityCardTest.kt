package com.pelmelin.core.animations.uikit.images

import android.os.Looper
import android.view.ViewGroup.LayoutParams
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelmelin.core.animations.uikit.utils.rememberLengthState
import com.pelmelin.core.composables.ReadIDTheme
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.results.DocumentNFCLocation
import com.pelmelin.mrz.animations.utils.Document
import com.pelmelin.nfc.animations.utils.Document as NfcDocument
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The identity card and driving licence images, with their MRZ lines, compose in an activity at their cards' aspect ratios; an MRZ line shows as many characters as fit its width; the VIZ animation draws a card's page below its two shadows, the NFC animation the card of the given type. */
@RunWith(RobolectricTestRunner::class)
class IdentityCardTest {

    @Test
    fun cardsTakeTheirAspectRatios() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val view = ComposeView(activity)
        view.setContent {
            ReadIDTheme(UIResources()) {
                Column {
                    TD1BackIdentityCard(width = 200.dp)
                    CNISFrontIdentityCard(200.dp)
                    EUFrontDrivingLicence(size = 200.dp)
                }
            }
        }
        activity.setContentView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val density = activity.resources.displayMetrics.density
        val expected = (0.6306075f + 0.7047619f + 0.631f) * 200 * density
        assertEquals(expected, view.height.toFloat(), 2f)
    }

    @Test
    fun mrzLineShowsWhatFitsItsWidth() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val line = "I" + "<".repeat(29)
        var narrow: MutableState<Int>? = null
        var wide: MutableState<Int>? = null
        val view = ComposeView(activity)
        view.setContent {
            Column {
                Box(Modifier.width(20.dp)) { narrow = rememberLengthState(line, TextStyle(fontSize = 10.sp)) }
                Box(Modifier.width(300.dp)) { wide = rememberLengthState(line, TextStyle(fontSize = 10.sp)) }
            }
        }
        activity.setContentView(view)
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertTrue(narrow!!.value in 1 until line.length)
        assertEquals(line.length, wide!!.value)
    }

    @Test
    fun vizDocumentDrawsCardBelowItsTwoShadowsAndNothingForPlainIdentityCard() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val view = ComposeView(activity)
        view.setContent {
            ReadIDTheme(UIResources()) {
                Column {
                    Document(PageType.IDENTITY_CARD_TD1_BACK)
                    Document(PageType.IDENTITY_CARD_FRONT)
                }
            }
        }
        activity.setContentView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val density = activity.resources.displayMetrics.density
        assertEquals(3 * 0.6306075f * 150 * density, view.height.toFloat(), 3f)
    }

    @Test
    fun nfcDocumentDrawsTheCardOfItsTypeBelowItsTwoShadows() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val activity = controller.get()
        val view = ComposeView(activity)
        view.setContent {
            ReadIDTheme(UIResources()) {
                Column { NfcDocument(DocumentNFCLocation.IDENTITY_CARD_MIDDLE, InternalDocumentType.IDENTITY_CARD_TD2) }
            }
        }
        activity.setContentView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        controller.start().resume().visible()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        val density = activity.resources.displayMetrics.density
        assertEquals(3 * 0.7047619f * 150 * density, view.height.toFloat(), 3f)
    }
}
