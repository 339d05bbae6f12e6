package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * Pairs the OCR-recognized characters with their substitution. Each side carries its own score,
 * and all four fields are required.
 */
data class OcrSubstitutions(
    /**
     * Characters after the substitution
     */
    @field:SerializedName("correct")
    val correct: String,

    /**
     * Score of the corrected characters
     */
    @field:SerializedName("correctScore")
    val correctScore: Float,

    /**
     * Characters as recognized by the OCR
     */
    @field:SerializedName("recognized")
    val recognized: String,

    /**
     * Score of the recognized characters
     */
    @field:SerializedName("recognizedScore")
    val recognizedScore: Float
)
