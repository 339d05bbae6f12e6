/*
 * Result page row for one driving licence category with its icon and its issue and expiry dates,
 * using the single-row background unless another is given.
 */
package com.pelmelin.core.resultpage.model

import androidx.annotation.DrawableRes
import com.pelmelin.core.configuration.UIResources
import com.smart_id.R

data class ResultPageDrivingLicenceCategory(
    val uiResources: UIResources,
    @DrawableRes val imageResId: Int,
    val name: String,
    val dateOfIssuance: String,
    val dateOfExpiry: String,
    override var backgroundResource: Int = R.drawable.readid_row_background_single,
) : ResultPageItem(backgroundResource)
