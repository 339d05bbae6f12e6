/*
 * Holds a Gson-mapped description of an app: its customer and package names, its version text, and
 * which framework and wrapper it uses. It may also carry build version levels and whether the
 * version is published, and both of these default to null.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class App(
    @SerializedName("buildVersion")
    val buildVersion: BuildVersion? = null,
    @SerializedName("customerName")
    val customerName: String,
    /**
     * NOT_FOUND, FLUTTER, REACT_NATIVE
     */
    @SerializedName("multiplatformFramework")
    val multiplatformFramework: MultiplatformFramework,
    /**
     * NOT_FOUND, FLUTTER, REACT_NATIVE
     */
    @SerializedName("multiplatformWrapper")
    val multiplatformWrapper: MultiplatformWrapper,
    @SerializedName("packageName")
    val packageName: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("versionIsPublished")
    val versionIsPublished: Boolean? = null
) {
    enum class MultiplatformFramework(val value: String) {
        @SerializedName("NOT_FOUND") NOT_FOUND("NOT_FOUND"),
        @SerializedName("FLUTTER") FLUTTER("FLUTTER"),
        @SerializedName("REACT_NATIVE") REACT_NATIVE("REACT_NATIVE")
    }

    /**
     * Has the same three texts as MultiplatformFramework but is a separate type, so one enum's
     * values cannot be assigned to the other.
     */
    enum class MultiplatformWrapper(val value: String) {
        @SerializedName("NOT_FOUND") NOT_FOUND("NOT_FOUND"),
        @SerializedName("FLUTTER") FLUTTER("FLUTTER"),
        @SerializedName("REACT_NATIVE") REACT_NATIVE("REACT_NATIVE")
    }
}
