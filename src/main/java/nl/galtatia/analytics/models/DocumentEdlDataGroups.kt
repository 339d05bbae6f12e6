package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Every field defaults to null, so any subset of groups can be held. Data-class equality and
 * hashCode cover all seven fields.
 */
data class DocumentEdlDataGroups(
    @field:MemberRef("dg1")
    val dg1: EdlDocumentDG1? = null,
    @field:MemberRef("dg5")
    val dg5: EdlDocumentDG5? = null,
    @field:MemberRef("dg6")
    val dg6: EdlDocumentDG6? = null,
    @field:MemberRef("dg11")
    val dg11: EdlDocumentDG11? = null,
    @field:MemberRef("dg12")
    val dg12: EdlDocumentDG12? = null,
    @field:MemberRef("efCom")
    val efCom: DocumentEFCom? = null,
    @field:MemberRef("efSod")
    val efSod: DocumentEFSod? = null,
)
