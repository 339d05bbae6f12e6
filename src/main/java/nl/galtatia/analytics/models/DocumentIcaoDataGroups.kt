package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Each field defaults to null, so a partly filled document is representable. There are no fields
 * for dg5, dg6 or dg8 to dg10, so this class holds no such groups. Equality compares all twelve
 * fields.
 */
data class DocumentIcaoDataGroups(
    @field:MemberRef("dg1")
    val dg1: IcaoDocumentDG1? = null,
    @field:MemberRef("dg2")
    val dg2: IcaoDocumentDG2? = null,
    @field:MemberRef("dg3")
    val dg3: IcaoDocumentDG3? = null,
    @field:MemberRef("dg4")
    val dg4: IcaoDocumentDG4? = null,
    @field:MemberRef("dg7")
    val dg7: IcaoDocumentDG7? = null,
    @field:MemberRef("dg11")
    val dg11: IcaoDocumentDG11? = null,
    @field:MemberRef("dg12")
    val dg12: IcaoDocumentDG12? = null,
    @field:MemberRef("dg13")
    val dg13: IcaoDocumentDG13? = null,
    @field:MemberRef("dg14")
    val dg14: IcaoDocumentDG14? = null,
    @field:MemberRef("dg15")
    val dg15: IcaoDocumentDG15? = null,
    @field:MemberRef("efCom")
    val efCom: DocumentEFCom? = null,
    @field:MemberRef("efSod")
    val efSod: DocumentEFSod? = null,
)
