/*
 * Converts the capture library's values into this module's own types. A page capture configuration
 * becomes a PageType, and the library's feature and quality criterion results become this module's
 * Feature and QualityCriterion. Every function accepts a nullable receiver and returns null for
 * null input, so callers can apply them directly to optional results. The result enums are mapped
 * one to one by when expressions without an else branch, so a new library result constant stops
 * compilation until it is mapped here.
 */
package com.pelmelin.mrz.utils

import android.graphics.Bitmap
import com.pelmelin.core.configuration.PageType
import com.pelmelin.mrz.results.Feature
import com.pelmelin.mrz.results.QualityCriterion
import nl.galtatia.ocr.vizcapture.api.PageCaptureConfiguration

/**
 * Matching compares description values, not instances, so any configuration whose description
 * equals a listed constant's description maps to that page type. For example, a configuration
 * carrying PASSPORT_DATA_PAGE_FRONT's description yields PageType.PASSPORT_DATA_PAGE_FRONT.
 * Branches are tried in order and the first match wins, and a description matching none of them
 * throws.
 */
internal fun PageCaptureConfiguration?.toPageType(): PageType? = when (this?.description) {
    // A null receiver makes description null through the safe call, so it lands here and returns
    // null instead of reaching the throwing else branch.
    null -> null

    PageCaptureConfiguration.PASSPORT_DATA_PAGE_FRONT.description -> PageType.PASSPORT_DATA_PAGE_FRONT
    PageCaptureConfiguration.PASSPORT_DATA_PAGE_BACK.description -> PageType.PASSPORT_DATA_PAGE_BACK

    PageCaptureConfiguration.IDENTITY_CARD_TD1_FRONT.description -> PageType.IDENTITY_CARD_TD1_FRONT
    PageCaptureConfiguration.IDENTITY_CARD_TD1_BACK.description -> PageType.IDENTITY_CARD_TD1_BACK
    PageCaptureConfiguration.IDENTITY_CARD_TD2_FRONT.description -> PageType.IDENTITY_CARD_TD2_FRONT
    PageCaptureConfiguration.IDENTITY_CARD_TD2_BACK.description -> PageType.IDENTITY_CARD_TD2_BACK
    PageCaptureConfiguration.IDENTITY_CARD_FRONT.description -> PageType.IDENTITY_CARD_FRONT
    PageCaptureConfiguration.IDENTITY_CARD_BACK.description -> PageType.IDENTITY_CARD_BACK
    PageCaptureConfiguration.CNIS_FRONT.description -> PageType.CNIS_FRONT
    PageCaptureConfiguration.CNIS_BACK.description -> PageType.CNIS_BACK

    PageCaptureConfiguration.EU_DRIVING_LICENCE_FRONT.description -> PageType.EU_DRIVING_LICENCE_FRONT
    PageCaptureConfiguration.DRIVING_LICENCE_FRONT.description -> PageType.DRIVING_LICENCE_FRONT
    PageCaptureConfiguration.DRIVING_LICENCE_BACK.description -> PageType.DRIVING_LICENCE_BACK

    PageCaptureConfiguration.MACHINE_READABLE_VISA_TYPE_A.description -> PageType.MACHINE_READABLE_VISA_TYPE_A
    PageCaptureConfiguration.MACHINE_READABLE_VISA_TYPE_B.description -> PageType.MACHINE_READABLE_VISA_TYPE_B

    else -> throw IllegalArgumentException("Unknown PageCaptureConfiguration: $this")
}

/**
 * The bitmap is attached as given and is not checked against the result. When the receiver is
 * null, the bitmap is dropped and null is returned.
 */
internal fun nl.galtatia.mrtd.model.Feature?.toFeature(bitmap: Bitmap?): Feature? = this?.let {
    Feature(
        it.isRequired,
        when (it.result) {
            nl.galtatia.mrtd.model.Feature.Result.PASSED -> Feature.Result.PASSED
            nl.galtatia.mrtd.model.Feature.Result.FAILED -> Feature.Result.FAILED
            nl.galtatia.mrtd.model.Feature.Result.DEGRADED -> Feature.Result.DEGRADED
        },
        bitmap
    )
}

/**
 * Unlike the feature mapping, this one also covers DISABLED and carries no image.
 */
internal fun nl.galtatia.mrtd.model.QualityCriterion?.toQualityCriterion(): QualityCriterion? = this?.let {
    QualityCriterion(
        it.isRequired,
        when (it.result) {
            nl.galtatia.mrtd.model.QualityCriterion.Result.PASSED -> QualityCriterion.Result.PASSED
            nl.galtatia.mrtd.model.QualityCriterion.Result.FAILED -> QualityCriterion.Result.FAILED
            nl.galtatia.mrtd.model.QualityCriterion.Result.DEGRADED -> QualityCriterion.Result.DEGRADED
            nl.galtatia.mrtd.model.QualityCriterion.Result.DISABLED -> QualityCriterion.Result.DISABLED
        }
    )
}
