/*
 * Maps library settings from JSON, where only coreLibVersion is required. Features map string keys
 * to LibFeature values, and the server authentication method is one of two fixed strings.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class Lib (

    @SerializedName("baseUrl")
    val baseUrl: String? = null,

    @SerializedName("coreLibVersion")
    val coreLibVersion: String,

    @SerializedName("features")
    val features: Map<String, LibFeature>? = null,

    @SerializedName("serverAuthenticationMethod")
    val serverAuthenticationMethod: ServerAuthenticationMethod? = null

) {

    enum class ServerAuthenticationMethod(val value: String) {
        @SerializedName("STATIC")
        STATIC("STATIC"),
        @SerializedName("OAUTH2")
        OAUTH2("OAUTH2")
    }

}
