package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * All three criteria are required: one result each for glare, fingers and blur.
 */
data class QualityCriteria(

    /**
     * Glare analysis result
     */
    @field:MemberRef(name = "noGlare")
    val noGlare:QualityCriterion,

    /**
     * Objects and fingers analysis result
     */
    @field:MemberRef(name = "noFinger")
    val noFinger:QualityCriterion,

    /**
     * Blur analysis result
     */
    @field:MemberRef(name = "sharpImage")
    val sharpImage:QualityCriterion
)
