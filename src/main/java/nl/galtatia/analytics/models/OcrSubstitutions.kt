package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Pairs the OCR-recognized characters with their substitution. Each side carries its own score,
 * and all four fields are required.
 */
data class OcrSubstitutions(
    /**
     * Characters after the substitution
     */
    @field:MemberRef(name = "correct")
    val correct: String,

    /**
     * Score of the corrected characters
     */
    @field:MemberRef(name = "correctScore")
    val correctScore: Float,

    /**
     * Characters as recognized by the OCR
     */
    @field:MemberRef(name = "recognized")
    val recognized: String,

    /**
     * Score of the recognized characters
     */
    @field:MemberRef(name = "recognizedScore")
    val recognizedScore: Float
)
