/*
 * A label-and-value row: a string label with an optional argument, a value given as text or a
 * string resource id (0 when unset), an optional second value of the same kind, a value color and
 * a status.
 */
package com.pelmelin.core.resultpage.model

import androidx.annotation.StringRes
import com.pelmelin.core.configuration.UIResources
import com.smart_id.R

data class ResultPageLabelText(
    val uiResources: UIResources,
    @StringRes
    val labelResId: Int,
    val labelArgument: Any? = null,
    val value: String? = null,
    @StringRes
    val valueResId: Int = 0,
    val valueColor: UIResources.ReadIDColor? = null,
    val value2: String? = null,
    @StringRes
    val value2ResId: Int = 0,
    val status: Status = Status.NONE,
    override var backgroundResource: Int = R.drawable.readid_row_background_single
) : ResultPageItem(
    backgroundResource
)
