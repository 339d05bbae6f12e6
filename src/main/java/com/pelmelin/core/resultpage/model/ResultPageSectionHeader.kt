package com.pelmelin.core.resultpage.model

import com.pelmelin.core.configuration.UIResources

/**
 * Holds the values of the read document's section header
 */

internal data class ResultPageSectionHeader(
    val uiResources: UIResources,
    val titleResId: Int,
) : ResultPageItem()
