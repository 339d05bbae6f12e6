/*
 * Turns result-page data into UI entries: optional text becomes a label only when non-empty, and a
 * driving category code becomes a drawable id, or 0 if the code is not recognised.
 */
package com.pelmelin.nfc.viewmodels

import com.pelmelin.core.configuration.UIResources
import com.pelmelin.core.resultpage.model.ResultPageLabelText
import com.smart_id.R
import java.util.Locale
import nl.galtatia.mrtd.model.CategoryInfo

/**
 * Changes the given list in place; null and empty text both add nothing.
 */
fun addLabel(
    list: ArrayList<ResultPageLabelText>,
    resources: UIResources,
    labelId: Int,
    text: String?
) {
    text?.let {
        if (text.isNotEmpty()) list.add(ResultPageLabelText(resources, labelId, null, text))
    }
}

fun getCategoryIcon(driverClass: CategoryInfo): Int {
    // Locale.ROOT keeps the upper-casing independent of the device locale, so "b+" matches "B+";
    // an unknown code such as "X" gives null and then 0.
    return when (driverClass.drivingCategory.uppercase(Locale.ROOT)) {
        "A" -> R.drawable.readid_a
        "A1", "A2" -> R.drawable.readid_a1
        "B+" -> R.drawable.readid_bplus
        "B" -> R.drawable.readid_b
        "C" -> R.drawable.readid_c
        "D" -> R.drawable.readid_d
        "AM" -> R.drawable.readid_am
        "B1" -> R.drawable.readid_b1
        "C1" -> R.drawable.readid_c1
        "D1" -> R.drawable.readid_d1
        "BE" -> R.drawable.readid_be
        "CE" -> R.drawable.readid_ce
        "C1E" -> R.drawable.readid_c1e
        "D1E" -> R.drawable.readid_d1e
        "DE" -> R.drawable.readid_de
        "T" -> R.drawable.readid_t
        else -> null
    } ?: 0
}
