package com.pelmelin.core.events

import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.PageType

/**
 * The VIZ scan screen has ended: status "succeeded", "cancelled" or "paused", with the document type and the page captured where it succeeded.
 */
class VIZScanFinished(
    val status: String,
    val internalDocumentType: InternalDocumentType? = null,
    val pageType: PageType? = null
) : ReadIDEvent()
