/*
 * Applies UIResources colors, images and flags to views as extension functions: primary and
 * secondary buttons, progress bars, text, and the root view with its header. Button styling builds
 * color state lists with normal, pressed and disabled entries through ColorUtils. The
 * start-reading button changes state: its first click re-initialises it as clicked, which swaps
 * the label, shows a spinner, fixes the pressed colors and announces the new text to accessibility
 * services. The header comes either from the override supplied by uiViewOverrides or from the
 * default layout, and its optional back view gets the back listener.
 */
package com.pelmelin.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.configuration.UIResources.ReadIDBoolean
import com.pelmelin.core.configuration.UIResources.ReadIDColor
import com.pelmelin.core.configuration.UIResources.ReadIDImage
import com.pelmelin.core.results.Screen
import com.smart_id.R
import unnamed.ButtonAccessibilityDelegate

internal object ReadIDViewDecorator {

    /**
     * The view must contain a tvStartReading view, because casting a null lookup to TextView
     * throws; the pbStartReading spinner is optional. Passing clicked as true draws the searching
     * state directly.
     */
    fun View.initStartReadingButton(uiResources: UIResources, clicked: Boolean = false, onClick: () -> Unit) {
        val textId =
            if (clicked) R.string.readid_nfc_read_primary_button_looking_for_chip else R.string.readid_nfc_read_primary_button
        val buttonText = resources.getString(textId)

        contentDescription = buttonText
        stylePrimaryButtonBackground(uiResources)

        // The first click rebuilds the view as clicked, which installs a new listener whose later
        // clicks only call onClick. onClick runs after the rebuild on every click.
        setOnClickListener {
            if (!clicked) {
                it.initStartReadingButton(uiResources, true, onClick)
            }
            onClick()
        }
        accessibilityDelegate = ButtonAccessibilityDelegate()
        if (clicked) {

            // This replaces the state-list background set above with one built from the pressed
            // colors, so the button keeps its pressed look while searching.
            background = ColorUtils.getButtonBackground(
                context,
                uiResources,
                ReadIDColor.PRIMARY_BUTTON_PRESSED_COLOR,
                ReadIDColor.PRIMARY_BUTTON_PRESSED_BORDER_COLOR
            )

            // Announce the "looking for chip" state for accessibility services
            val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (accessibilityManager.isEnabled) {
                // On API 30 and above the event is constructed directly; older releases use the
                // pooled obtain() factory.
                val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    AccessibilityEvent().apply {
                        eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                        packageName = this@initStartReadingButton.context.packageName
                        className = javaClass.name
                        text.add(this@initStartReadingButton.context.getString(R.string.readid_nfc_read_primary_button_looking_for_chip))
                    }
                } else {
                    AccessibilityEvent.obtain().apply {
                        eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                        packageName = this@initStartReadingButton.context.packageName
                        className = javaClass.name
                        text.add(this@initStartReadingButton.context.getString(R.string.readid_nfc_read_primary_button_looking_for_chip))
                    }
                }
                accessibilityManager.sendAccessibilityEvent(event)
            }
        }


        // The spinner is tinted with the pressed text color in both states, but it is visible only
        // once the button is clicked.
        findViewById<ProgressBar>(R.id.pbStartReading)?.also { indicator ->
            indicator.indeterminateDrawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                uiResources.get(indicator.context, ReadIDColor.PRIMARY_BUTTON_PRESSED_TEXT_COLOR),
                BlendModeCompat.SRC_IN
            )
            indicator.visibility = if(clicked) View.VISIBLE else View.GONE
        }

        (findViewById<View>(R.id.tvStartReading) as TextView).apply {
            text = buttonText
            stylePrimaryButtonText(uiResources)
            // The label first gets state-list text colors; in the clicked state, one fixed pressed
            // text color overrides them.
            if (clicked) {
                setTextColor(
                    uiResources.get(
                        context,
                        ReadIDColor.PRIMARY_BUTTON_PRESSED_TEXT_COLOR
                    )
                )
            }
        }

    }

    /**
     * Combines the two primary helpers, which stay separate so the start-reading button, a plain
     * View, can reuse the background styling.
     */
    fun Button.stylePrimaryButton(uiResources: UIResources) {
        stylePrimaryButtonBackground(uiResources)
        stylePrimaryButtonText(uiResources)
    }

    /**
     * Background, border and text each get their own normal, pressed and disabled colors, and the
     * all-caps flag comes from BUTTON_ALL_CAPS.
     */
    fun Button.styleSecondaryButton(uiResources: UIResources) {
        background = ColorUtils.getButtonBackground(
            context,
            ColorUtils.getColorStateList(context, uiResources, ReadIDColor.SECONDARY_BUTTON_COLOR, ReadIDColor.SECONDARY_BUTTON_PRESSED_COLOR, ReadIDColor.SECONDARY_BUTTON_DISABLED_COLOR),
            ColorUtils.getColorStateList(context, uiResources, ReadIDColor.SECONDARY_BUTTON_BORDER_COLOR, ReadIDColor.SECONDARY_BUTTON_PRESSED_BORDER_COLOR, ReadIDColor.SECONDARY_BUTTON_DISABLED_BORDER_COLOR)
        )
        setTextColor(
            ColorUtils.getColorStateList(context, uiResources, ReadIDColor.SECONDARY_BUTTON_TEXT_COLOR, ReadIDColor.SECONDARY_BUTTON_PRESSED_TEXT_COLOR, ReadIDColor.SECONDARY_BUTTON_DISABLED_TEXT_COLOR)
        )
        isAllCaps = uiResources.get(context, ReadIDBoolean.BUTTON_ALL_CAPS)
    }

    fun View.stylePrimaryButtonBackground(uiResources: UIResources) {
        background = ColorUtils.getButtonBackground(
            context,
            ColorUtils.getColorStateList(context, uiResources, ReadIDColor.PRIMARY_BUTTON_COLOR, ReadIDColor.PRIMARY_BUTTON_PRESSED_COLOR, ReadIDColor.PRIMARY_BUTTON_DISABLED_COLOR),
            ColorUtils.getColorStateList(context, uiResources, ReadIDColor.PRIMARY_BUTTON_BORDER_COLOR, ReadIDColor.PRIMARY_BUTTON_PRESSED_BORDER_COLOR, ReadIDColor.PRIMARY_BUTTON_DISABLED_BORDER_COLOR)
        )
    }

    fun TextView.stylePrimaryButtonText(uiResources: UIResources) {
        setTextColor(
            ColorUtils.getColorStateList(context, uiResources, ReadIDColor.PRIMARY_BUTTON_TEXT_COLOR, ReadIDColor.PRIMARY_BUTTON_PRESSED_TEXT_COLOR, ReadIDColor.PRIMARY_BUTTON_DISABLED_TEXT_COLOR)
        )
        isAllCaps = uiResources.get(context, ReadIDBoolean.BUTTON_ALL_CAPS)
    }

    /**
     * SRC_IN keeps the spinner's shape and replaces its color with LOADING_COLOR.
     */
    fun ProgressBar.styleProgressBar(uiResources: UIResources) {
        indeterminateDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(uiResources.get(context, ReadIDColor.LOADING_COLOR), BlendModeCompat.SRC_IN)
    }

    /**
     * Returns right after setting the background when the view has no header container. If an
     * overrides object exists but returns no header, the current header stays and no back listener
     * is set. The default header is inflated only when there is no overrides object at all.
     */
    fun View.styleRootView(uiResources: UIResources, screen: Screen, backClickListener: View.OnClickListener) {
        // Background
        setBackgroundColor(uiResources.get(context, ReadIDColor.BACKGROUND_COLOR))

        // Header
        val headerContainer = findViewById<FrameLayout>(R.id.header) ?: return

        val uiViewOverrides = uiResources.uiViewOverrides
        if (uiViewOverrides != null) {
            val header = uiViewOverrides.getHeaderOverride(headerContainer, screen)
            if (header != null) {
                headerContainer.removeAllViews()
                headerContainer.addView(header)
                header.setOnClickListenerOnOptionalBackView(backClickListener)
            }
        } else {
            // Inflated with the container as parent so it gets layout params, but not attached, so
            // it is added only after the old children are cleared.
            val headerView = LayoutInflater.from(context).inflate(R.layout.readid_header, headerContainer, false)
            headerContainer.removeAllViews()
            headerContainer.addView(headerView)

            // The header color, logo and back listener are applied only when the inflated root is
            // a ViewGroup. The logo image is applied only if ivLogo exists and is an ImageView.
            if (headerView is ViewGroup) {
                headerView.setBackgroundColor(uiResources.get(context, ReadIDColor.HEADER_COLOR))
                headerView.findViewById<View>(R.id.ivLogo)?.let {
                    if (it is ImageView)
                        uiResources.applyImage(it, ReadIDImage.HEADER_IMAGE)
                }
                headerView.setOnClickListenerOnOptionalBackView(backClickListener)
            }
        }
    }

    fun TextView.styleTitleView(uiResources: UIResources) {
        setTextColor(uiResources.get(context, ReadIDColor.TITLE_COLOR))
    }

    fun TextView.styleTextView(uiResources: UIResources) {
        setTextColor(uiResources.get(context, ReadIDColor.TEXT_COLOR))
    }

    /**
     * The back id is resolved by name at runtime, so an override header works with any layout that
     * declares an id named "back". getIdentifier returns 0 when no such id exists, and a missing
     * view is ignored.
     */
    private fun View.setOnClickListenerOnOptionalBackView(backClickListener: View.OnClickListener) {
        @SuppressLint("DiscouragedApi")
        val backId = context.resources.getIdentifier("back", "id", context.packageName)
        if (backId != 0) {
            val backView = findViewById<View>(backId)
            backView?.setOnClickListener(backClickListener)
        }
    }
}
