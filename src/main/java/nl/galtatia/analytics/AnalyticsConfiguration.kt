package nl.galtatia.analytics

/**
 * The analytics settings of the running session; null credentials when the session has none (client-only).
 */
object AnalyticsConfiguration {
    @Volatile
    var accessCredentials: AccessCredentials? = null
}
