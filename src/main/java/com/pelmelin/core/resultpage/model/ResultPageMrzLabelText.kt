/*
 * A row pairing a string label with a required text value, an optional bitmap and text color; its
 * background starts as the single-row drawable until regrouped.
 */
package com.pelmelin.core.resultpage.model

import android.graphics.Bitmap
import androidx.annotation.StringRes
import com.pelmelin.core.configuration.UIResources
import com.smart_id.R

data class ResultPageMrzLabelText(
    val uiResources: UIResources,
    @StringRes
    val labelResId: Int,
    val value: String,
    val bitmap: Bitmap? = null,
    val textColor: UIResources.ReadIDColor? = null,
    override var backgroundResource: Int = R.drawable.readid_row_background_single
) : ResultPageItem(
    backgroundResource
)
