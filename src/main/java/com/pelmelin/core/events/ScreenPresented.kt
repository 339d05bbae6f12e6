package com.pelmelin.core.events

import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.PageType

/**
 * A screen of the flow is shown, with the document type and page it is for where it has one.
 */
class ScreenPresented(
    val screenName: String,
    val internalDocumentType: InternalDocumentType? = null,
    val pageType: PageType? = null
) : ReadIDEvent()
