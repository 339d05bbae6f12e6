package com.pelmelin.core.resultpage.model

import androidx.annotation.StringRes
import com.pelmelin.core.configuration.UIResources

/**
 * Holds the values of the read document's title
 */

internal data class ResultPageTitle(
    val uiResources: UIResources,
    @StringRes val valueResId: Int,
) : ResultPageItem()
