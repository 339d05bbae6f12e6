package com.pelmelin.core.resultpage.model

import androidx.annotation.StringRes
import com.pelmelin.core.configuration.UIResources

/**
 * Result page item that shows a text resource as a bullet point.
 */
data class ResultPageBulletPoint(
    val uiResources: UIResources,
    @StringRes val valueResId: Int,
    val paddingTop: Boolean = false, // Whether extra top padding is applied
) : ResultPageItem()
