/*
 * Maps the library's document chip position onto this package's DocumentNFCLocation; the JvmName
 * lets Java call it as a static method of ChipUtilsKt.
 */
@file:JvmName("ChipUtilsKt")

package com.pelmelin.core.utils

import com.pelmelin.core.results.DocumentNFCLocation
import nl.galtatia.nfclocation.DocNFCLocation

/**
 * ID_CARD and EDL are renamed to middle-position constants, and the when has no else, so new
 * library constants must be added here.
 */
fun DocNFCLocation.convertDocNFCLocation(): DocumentNFCLocation {
    return when(this) {
        DocNFCLocation.PASSPORT_FRONT_MIDDLE -> DocumentNFCLocation.PASSPORT_FRONT_MIDDLE
        DocNFCLocation.PASSPORT_FRONT_LOW -> DocumentNFCLocation.PASSPORT_FRONT_LOW
        DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE -> DocumentNFCLocation.PASSPORT_INNER_BACK_MIDDLE
        DocNFCLocation.ID_CARD -> DocumentNFCLocation.IDENTITY_CARD_MIDDLE
        DocNFCLocation.EDL -> DocumentNFCLocation.EU_DRIVING_LICENCE_MIDDLE
    }
}
