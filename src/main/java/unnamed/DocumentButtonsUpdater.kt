/*
 * Rebuilds the fragment's document buttons from a Buttons state. It clears the container, then
 * inflates one themed button per item and routes each click back to the fragment's
 * onDocumentSelected. Colours and all-caps come from the state's uiResources. The fragment's
 * bindings must be set, so this can only run while its view exists.
 */
package unnamed

import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.children
import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.utils.ColorUtils
import com.smart_id.R

class DocumentButtonsUpdater(
    private val fragment: DocumentSelectionFragment
) : (DocumentSelectionViewModel.Buttons) -> Unit {

    override fun invoke(buttons: DocumentSelectionViewModel.Buttons) {
        val bindings = fragment.bindings!!
        // Clearing first makes each call replace the buttons rather than add to them; an empty
        // items list leaves the container empty.
        bindings.buttonContainer.removeAllViews()
        buttons.items.forEach { btn ->
            val uiResources = buttons.uiResources
            val container = fragment.bindings!!.buttonContainer
            val context = fragment.requireContext()

            val layoutInflater = fragment.layoutInflater
            val inflated = layoutInflater.inflate(R.layout.readid_button_document_selection, container, false)
            // The inflated root must be a ViewGroup whose first child is the Button; the whole
            // root is what gets added at the end.
            val button = (inflated as ViewGroup).children.first() as Button
            // The view takes the item's own id, so two items with one id give two views sharing
            // that id.
            button.id = btn.id
            button.setText(btn.text)
            // The listener captures this item, so the click passes its own internalDocumentTypes
            // to the fragment.
            button.setOnClickListener { fragment.onDocumentSelected(btn) }

            // Each colour list maps the normal, pressed and disabled entries from uiResources; the
            // background then combines the fill and border lists.
            val buttonColors = ColorUtils.getColorStateList(
                context,
                uiResources,
                UIResources.ReadIDColor.PRIMARY_BUTTON_COLOR,
                UIResources.ReadIDColor.PRIMARY_BUTTON_PRESSED_COLOR,
                UIResources.ReadIDColor.PRIMARY_BUTTON_DISABLED_COLOR
            )
            val borderColors = ColorUtils.getColorStateList(
                context,
                uiResources,
                UIResources.ReadIDColor.PRIMARY_BUTTON_BORDER_COLOR,
                UIResources.ReadIDColor.PRIMARY_BUTTON_PRESSED_BORDER_COLOR,
                UIResources.ReadIDColor.PRIMARY_BUTTON_DISABLED_BORDER_COLOR
            )
            val textColors = ColorUtils.getColorStateList(
                context,
                uiResources,
                UIResources.ReadIDColor.PRIMARY_BUTTON_TEXT_COLOR,
                UIResources.ReadIDColor.PRIMARY_BUTTON_PRESSED_TEXT_COLOR,
                UIResources.ReadIDColor.PRIMARY_BUTTON_DISABLED_TEXT_COLOR
            )
            button.background = ColorUtils.getButtonBackground(context, buttonColors, borderColors)
            button.setTextColor(textColors)
            button.isAllCaps = uiResources.get(context, UIResources.ReadIDBoolean.BUTTON_ALL_CAPS)

            // Views are added in the order of items, so the list order is the on-screen order.
            bindings.buttonContainer.addView(inflated)
        }
    }
}
