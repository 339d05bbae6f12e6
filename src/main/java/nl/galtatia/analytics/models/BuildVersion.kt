/*
 * Holds three optional integer build levels, compile, min and target, each defaulting to null.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class BuildVersion(
    @SerializedName("compile")
    val compile: Int? = null,
    @SerializedName("min")
    val min: Int? = null,
    @SerializedName("target")
    val target: Int? = null
)
