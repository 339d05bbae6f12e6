/*
 * Immutable CAN page state of string resource ids; the view model treats canError 0 as no error.
 */
package unnamed

import androidx.annotation.StringRes
import com.pelmelin.core.configuration.UIResources

data class CanPageState(
    val uiResources: UIResources,
    @StringRes val canLabelTextId: Int,
    @StringRes val aboutTextId: Int,
    @StringRes val errorFieldNameId: Int,
    @StringRes val canError: Int
)
