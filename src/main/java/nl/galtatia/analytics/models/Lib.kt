package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Only coreLibVersion is required. The features map holds at most one LibFeature per string key.
 */
data class Lib (

    @MemberRef(name = "baseUrl")
    val baseUrl: String? = null,

    @MemberRef(name = "coreLibVersion")
    val coreLibVersion: String,

    @MemberRef(name = "features")
    val features: Map<String, LibFeature>? = null,

    @MemberRef(name = "serverAuthenticationMethod")
    val serverAuthenticationMethod: ServerAuthenticationMethod? = null

) {

    /**
     * The value strings equal the constant names.
     */
    enum class ServerAuthenticationMethod(val value: String) {
        @MemberRef(name = "STATIC")
        STATIC("STATIC"),
        @MemberRef(name = "OAUTH2")
        OAUTH2("OAUTH2")
    }

}
