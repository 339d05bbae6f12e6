/*
 * An image row for the result page: a bitmap with optional size and content-description resource
 * ids (0 when unset), transition and screen names, and an enlarge-icon flag.
 */
package com.pelmelin.core.resultpage.model

import android.graphics.Bitmap
import com.pelmelin.core.configuration.UIResources
import com.smart_id.R

data class ResultPageImage(
    val uiResources: UIResources,
    val bitmap: Bitmap,
    val widthResId: Int = 0,
    val heightResId: Int = 0,
    val contentDescriptionResId: Int = 0,
    val transitionName: String,
    val screenName: String,
    val showEnlargeIcon: Boolean = true,
    override var backgroundResource: Int = R.drawable.readid_row_background_single
) : ResultPageItem(
    backgroundResource
)
