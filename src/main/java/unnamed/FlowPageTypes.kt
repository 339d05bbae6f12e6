/*
 * Computes the page types that may be captured next in a VIZ flow, from the document types in play
 * and the last captured page. One-page flows filter their own allowed page types by document type.
 * Other flows map each document type either to its starting page, when no page has been captured,
 * or to the other side of the captured page's document type. A TD1 front result may also add the
 * identity card front. An empty result throws.
 */
package unnamed

import com.pelmelin.core.configuration.DocumentType
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.flows.base.DocumentTypeFlowInterface
import com.pelmelin.core.flows.base.Flow
import com.pelmelin.core.flows.base.VIZFlowInterface
import com.pelmelin.core.flows.base.VIZOnlyOnePageFlowInterface

object FlowPageTypes {

    @JvmStatic
    fun resolvePageTypes(
        flow: Flow?,
        internalDocumentTypes: List<InternalDocumentType>,
        pageType: PageType?
    ): List<PageType> {
        // A null or non-VIZ flow throws IllegalStateException. The smart cast then lets the later
        // interface checks use flow.
        flow as? VIZFlowInterface ?: throw IllegalStateException("Flow needs to be an instance of VIZFlowInterface!")
        val mutablePageTypes = mutableListOf<PageType>()

        // In one-page flows pageType is ignored. Allowed page types are kept in their own order
        // when InternalDocumentType.fromPageType gives one of internalDocumentTypes.
        if (flow is VIZOnlyOnePageFlowInterface) {
            flow.allowedPageTypes.forEach {
                if (internalDocumentTypes.contains(InternalDocumentType.fromPageType(it))) mutablePageTypes.add(it)
            }
        } else {
            internalDocumentTypes.forEach { documentType ->
                val nextPageType = if (pageType == null) {
                    // With no captured page, each document type adds its starting page. For
                    // example, [PASSPORT, CNIS] yields [PASSPORT_DATA_PAGE_FRONT, CNIS_FRONT]. Any
                    // unlisted type throws NoWhenBranchMatchedException.
                    when (documentType) {
                        InternalDocumentType.PASSPORT -> PageType.PASSPORT_DATA_PAGE_FRONT
                        InternalDocumentType.IDENTITY_CARD_TD1 -> PageType.IDENTITY_CARD_TD1_BACK
                        InternalDocumentType.IDENTITY_CARD_TD2 -> PageType.IDENTITY_CARD_TD2_FRONT
                        InternalDocumentType.IDENTITY_CARD -> PageType.IDENTITY_CARD_BACK
                        InternalDocumentType.CNIS -> PageType.CNIS_FRONT
                        InternalDocumentType.EU_DRIVING_LICENCE -> PageType.EU_DRIVING_LICENCE_FRONT
                        InternalDocumentType.DRIVING_LICENCE -> PageType.DRIVING_LICENCE_FRONT
                        InternalDocumentType.MACHINE_READABLE_VISA_TYPE_A -> PageType.MACHINE_READABLE_VISA_TYPE_A
                        InternalDocumentType.MACHINE_READABLE_VISA_TYPE_B -> PageType.MACHINE_READABLE_VISA_TYPE_B
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else if (documentType == InternalDocumentType.fromPageType(pageType)) {
                    // Only the document type matching the captured page contributes, and other
                    // types are skipped by return@forEach. Visa types are not listed here, so they
                    // reach error().
                    when (documentType) {
                        InternalDocumentType.PASSPORT -> PageType.PASSPORT_DATA_PAGE_BACK
                        InternalDocumentType.IDENTITY_CARD_TD1 -> PageType.IDENTITY_CARD_TD1_FRONT
                        InternalDocumentType.IDENTITY_CARD_TD2 -> PageType.IDENTITY_CARD_TD2_BACK
                        InternalDocumentType.IDENTITY_CARD -> PageType.IDENTITY_CARD_FRONT
                        InternalDocumentType.CNIS -> PageType.CNIS_BACK
                        InternalDocumentType.EU_DRIVING_LICENCE -> PageType.DRIVING_LICENCE_BACK
                        InternalDocumentType.DRIVING_LICENCE -> PageType.DRIVING_LICENCE_BACK
                        else -> error("Unexpected InternalDocumentType: $documentType")
                    }
                } else return@forEach
                mutablePageTypes.add(nextPageType)
            }

            // This applies only when the flow also implements DocumentTypeFlowInterface. The page
            // is appended after the loop, so it comes last in the list.
            if (mutablePageTypes.contains(PageType.IDENTITY_CARD_TD1_FRONT) && flow is DocumentTypeFlowInterface) {
                // A TD1 front page also offers the identity card front when identity cards are allowed.
                if (flow.allowedDocumentTypes.contains(DocumentType.IDENTITY_CARD)) {
                    mutablePageTypes.add(PageType.IDENTITY_CARD_FRONT)
                }
            }
        }

        // Returns a read-only copy. check throws IllegalStateException if no page type was found.
        return mutablePageTypes.toList().also {
            check(it.isNotEmpty()) { "Allowed page types should not be empty!" }
        }
    }
}
