/*
 * Gson-mapped record with one optional string that defaults to null when not passed.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class EdlDocumentDG12(
    @field:SerializedName("saiBitString")
    val saiBitString: String? = null
)
