/*
 * Builds tinted passport illustrations from vector drawables, with every color taken from
 * UIResources. The front and the inner pages stack two tinted layers in a CompositeDrawable: a
 * base shape, then its ornaments or page content. The back is a single tinted drawable. The data
 * page and the empty page both reuse the inner-page builder and differ only in the content layer
 * they pass.
 */
package com.pelmelin.core.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.pelmelin.core.components.CompositeDrawable
import com.pelmelin.core.configuration.UIResources
import com.smart_id.R

/**
 * The cover shape takes the passport color and is added first. The ornaments take the symbol color
 * and are added second.
 */
internal fun getPassportFrontDrawable(context: Context, uiResources: UIResources): Drawable? {

    val passportColor = uiResources.get(context, UIResources.ReadIDColor.PASSPORT_COLOR)
    val passportSymbolColor = uiResources.get(context, UIResources.ReadIDColor.PASSPORT_SYMBOL_COLOR)

    return CompositeDrawable().apply {
        addDrawable(context.resources.getTintedDrawable(R.drawable.readid_svg_passport_front_only, passportColor))
        addDrawable(context.resources.getTintedDrawable(R.drawable.readid_svg_passport_front_ornaments, passportSymbolColor))
    }
}

/**
 * Unlike the front, this has no ornament layer, so it can return null directly if the resource
 * fails to load.
 */
internal fun getPassportBackDrawable(context: Context, uiResources: UIResources): Drawable? {

    val passportColor = uiResources.get(context, UIResources.ReadIDColor.PASSPORT_COLOR)

    return context.resources.getTintedDrawable(R.drawable.readid_svg_passport_back, passportColor)
}

/**
 * contentResourceId selects the layer added over the page shape. That layer is tinted with the
 * inner page content color, while the shape takes the inner page color.
 */
internal fun getPassportInnerCustomPageDrawable(context: Context, uiResources: UIResources, @DrawableRes contentResourceId: Int): Drawable? {

    val passportInnerPageColor = uiResources.get(context, UIResources.ReadIDColor.PASSPORT_INNER_PAGE_COLOR)
    val passportInnerPageContentColor = uiResources.get(context, UIResources.ReadIDColor.PASSPORT_INNER_PAGE_CONTENT_COLOR)


    return CompositeDrawable().apply {
        addDrawable(context.resources.getTintedDrawable(R.drawable.readid_svg_passport_page_only, passportInnerPageColor))
        addDrawable(context.resources.getTintedDrawable(contentResourceId, passportInnerPageContentColor))
    }
}
internal fun getPassportInnerDataPageDrawable(context: Context, uiResources: UIResources): Drawable? {
    return getPassportInnerCustomPageDrawable(context,uiResources,R.drawable.readid_svg_passport_data_page_content)
}

internal fun getPassportInnerEmptyPageDrawable(context: Context, uiResources: UIResources): Drawable? {
    return getPassportInnerCustomPageDrawable(context,uiResources,R.drawable.readid_svg_passport_page_border)
}


/**
 * Gives null when no drawable is found for the resource. Otherwise it tints the loaded drawable in
 * place with the given color and returns it.
 */
internal fun Resources.getTintedDrawable(@DrawableRes resourceId: Int, @ColorInt color: Int): Drawable? = ResourcesCompat.getDrawable(this, resourceId, null)?.apply { setTint(color) }
