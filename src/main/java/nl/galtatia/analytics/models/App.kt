package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Only buildVersion and versionIsPublished default to null; every other field must be given.
 */
data class App(
    @MemberRef(name = "buildVersion")
    val buildVersion: BuildVersion? = null,
    @MemberRef(name = "customerName")
    val customerName: String,
    /**
     * NOT_FOUND, FLUTTER, REACT_NATIVE
     */
    @MemberRef(name = "multiplatformFramework")
    val multiplatformFramework: MultiplatformFramework,
    /**
     * NOT_FOUND, FLUTTER, REACT_NATIVE
     */
    @MemberRef(name = "multiplatformWrapper")
    val multiplatformWrapper: MultiplatformWrapper,
    @MemberRef(name = "packageName")
    val packageName: String,
    @MemberRef(name = "version")
    val version: String,
    @MemberRef(name = "versionIsPublished")
    val versionIsPublished: Boolean? = null
) {
    /**
     * Each value string matches its constant name.
     */
    enum class MultiplatformFramework(val value: String) {
        @MemberRef(name = "NOT_FOUND") NOT_FOUND("NOT_FOUND"),
        @MemberRef(name = "FLUTTER") FLUTTER("FLUTTER"),
        @MemberRef(name = "REACT_NATIVE") REACT_NATIVE("REACT_NATIVE")
    }

    /**
     * Has the same constants as MultiplatformFramework but is a separate type, so one cannot be
     * passed for the other.
     */
    enum class MultiplatformWrapper(val value: String) {
        @MemberRef(name = "NOT_FOUND") NOT_FOUND("NOT_FOUND"),
        @MemberRef(name = "FLUTTER") FLUTTER("FLUTTER"),
        @MemberRef(name = "REACT_NATIVE") REACT_NATIVE("REACT_NATIVE")
    }
}
