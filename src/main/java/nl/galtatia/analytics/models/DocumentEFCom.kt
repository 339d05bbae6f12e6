package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * DocumentEFCom
 *
 * Contains data read from the EF.COM section of the passport, read
 * during document scanning.
 */
data class DocumentEFCom (

    /**
     * ldsVersion (mandatory)
     */
    @SerializedName("ldsVersion")
    val ldsVersion: String,
    /**
     * tagList (mandatory)
     */
    @SerializedName("tagList")
    val tagList: String,
    /**
     * unicodeVersion (optional)
     */
    @SerializedName("unicodeVersion")
    val unicodeVersion: String? = null
)
