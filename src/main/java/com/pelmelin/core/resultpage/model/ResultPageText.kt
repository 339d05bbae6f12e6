package com.pelmelin.core.resultpage.model

import androidx.annotation.StringRes
import com.pelmelin.core.configuration.UIResources

/**
 * Holds the values of the read document's text
 */

internal data class ResultPageText(
    val uiResources: UIResources,
    @StringRes
    val valueResId: Int,
    override var backgroundResource: Int = 0,
) : ResultPageItem(backgroundResource)
