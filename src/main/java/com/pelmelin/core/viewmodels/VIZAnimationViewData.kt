/*
 * Carries the UI resources with the page type and the document type, as data for an animation
 * view.
 */
package com.pelmelin.core.viewmodels

import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.PageType
import com.pelmelin.core.configuration.UIResources

class VIZAnimationViewData(
    uiResources: UIResources,
    val pageType: PageType,
    val internalDocumentType: InternalDocumentType
) : AnimationViewData(uiResources) {
}
