package com.pelmelin.core.fragments

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import activities.PortraitActivity
import com.pelmelin.core.ReadIDData
import com.pelmelin.core.ReadIDUI
import com.pelmelin.core.utils.NavigationRequest
import com.pelmelin.mrz.flows.VIZOnlyOnePageFlow
import com.smart_id.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A screen tracks its button-succeeded event when it is left forward after its primary button was
 * pressed, not when it moves on by itself; its secondary button reaches secondaryButtonPressed.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenButtonsTest {

    class ButtonScreen : ScreenFragment() {
        var buttonSucceeded = 0
        var secondaryPressed = 0

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            LinearLayout(requireContext()).apply {
                addView(Button(context).apply { id = R.id.primaryButton })
                addView(Button(context).apply { id = R.id.secondaryButton })
            }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            initScreenViews(view, R.string.readid_viz_confirmation_primary_button, R.string.readid_viz_confirmation_secondary_button)
        }

        override fun primaryButtonPressed() {
            navigateTo(NavigationRequest.NextToFragment(ButtonScreen::class.java))
        }

        override fun secondaryButtonPressed() {
            secondaryPressed++
        }

        override fun trackFragmentButtonSucceededEvent() {
            buttonSucceeded++
        }
    }

    @After
    fun clear() {
        ReadIDUI.clearAllData()
    }

    @Test
    fun buttonSucceededOnlyAfterThePrimaryButton() {
        ReadIDData.setFlow(VIZOnlyOnePageFlow())
        Robolectric.buildActivity(PortraitActivity::class.java).setup().use { controller ->
            val screen = ButtonScreen()
            controller.get().supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, screen).commitNow()

            screen.navigateTo(NavigationRequest.NextToFragment(ButtonScreen::class.java))
            assertEquals(0, screen.buttonSucceeded)
            shadowOf(Looper.getMainLooper()).idle()
            val next = controller.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ButtonScreen

            next.requireView().findViewById<Button>(R.id.secondaryButton)!!.performClick()
            assertEquals(1, next.secondaryPressed)
            assertEquals(0, next.buttonSucceeded)

            next.requireView().findViewById<Button>(R.id.primaryButton)!!.performClick()
            assertEquals(1, next.buttonSucceeded)
        }
    }
}
