package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * All three criteria are required: one result each for glare, fingers and blur.
 */
data class QualityCriteria(

    /**
     * Glare analysis result
     */
    @field:SerializedName("noGlare")
    val noGlare:QualityCriterion,

    /**
     * Objects and fingers analysis result
     */
    @field:SerializedName("noFinger")
    val noFinger:QualityCriterion,

    /**
     * Blur analysis result
     */
    @field:SerializedName("sharpImage")
    val sharpImage:QualityCriterion
)
