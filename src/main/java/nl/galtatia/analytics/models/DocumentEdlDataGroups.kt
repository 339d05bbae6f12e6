/*
 * Holds the data groups read from one document as a Gson-mapped value: each JSON key fills the
 * field named in its SerializedName, and any key absent from the input leaves that field null.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor that Gson can
 * call.
 */
data class DocumentEdlDataGroups(
    @field:SerializedName("dg1")
    val dg1: EdlDocumentDG1? = null,
    @field:SerializedName("dg5")
    val dg5: EdlDocumentDG5? = null,
    @field:SerializedName("dg6")
    val dg6: EdlDocumentDG6? = null,
    @field:SerializedName("dg11")
    val dg11: EdlDocumentDG11? = null,
    @field:SerializedName("dg12")
    val dg12: EdlDocumentDG12? = null,
    @field:SerializedName("efCom")
    val efCom: DocumentEFCom? = null,
    @field:SerializedName("efSod")
    val efSod: DocumentEFSod? = null,
)
