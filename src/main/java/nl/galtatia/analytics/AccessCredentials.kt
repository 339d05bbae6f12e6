package nl.galtatia.analytics

/**
 * How the analytics of a client-server session authenticate to the document server.
 */
sealed class AccessCredentials {
    data class AccessKey(val accessKey: String) : AccessCredentials()

    data class OAuthToken(val oAuthToken: String) : AccessCredentials()
}
