/*
 * Gson-mapped wrapper carrying a list of this package's Exception records under the key
 * exceptions.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class ExceptionOccurredData(
    @field:SerializedName("exceptions")
    val exceptions: List<Exception>
)
