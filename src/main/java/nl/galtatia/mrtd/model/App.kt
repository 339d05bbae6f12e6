package nl.galtatia.mrtd.model

import java.io.Serializable

/**
 * No equals is defined, so instances compare by identity.
 */
class App(
    /**
     * The app version
     */
    val appVersion: String?,
    /**
     * The name of the customer
     */
    val customerName: String?,
    /**
     * The package name (i.e. the id) of the application
     */
    val packageName: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
