/*
 * Models one OCR result for Gson, with each property read from and written to the JSON key of the
 * same name.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * Only scores has no default, so code constructing this class must always pass the score list.
 */
data class OcrResult(
    @field:SerializedName("mrz")
    val mrz: MRZ? = null,
    @field:SerializedName("assumptionsUsed")
    val assumptionsUsed: String? = null,
    @field:SerializedName("customMrzValidator")
    val customMrzValidator: String? = null,
    @field:SerializedName("scores")
    val scores: List<Float>,
    @field:SerializedName("issuingStateOrOrganizationReplaced")
    val issuingStateOrOrganizationReplaced: String? = null
)
