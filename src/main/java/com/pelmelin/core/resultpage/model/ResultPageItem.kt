/*
 * Sealed base of result page rows; a background of 0 means none.
 */
package com.pelmelin.core.resultpage.model

import androidx.annotation.DrawableRes

sealed class ResultPageItem(
    @DrawableRes
    open var backgroundResource: Int = 0
)
