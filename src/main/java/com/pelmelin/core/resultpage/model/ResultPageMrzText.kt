package com.pelmelin.core.resultpage.model

import com.pelmelin.core.configuration.UIResources
import com.smart_id.R

/**
 * Holds the values of the read MRZ document's text
 */

internal data class ResultPageMrzText(
    val uiResources: UIResources,
    val value: String,
    val textColor: UIResources.ReadIDColor? = null,
    override var backgroundResource: Int = R.drawable.readid_row_background_single,
) : ResultPageItem(backgroundResource)
