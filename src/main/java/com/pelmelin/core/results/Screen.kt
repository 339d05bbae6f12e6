package com.pelmelin.core.results

/**
 * The screen of the SDK when the process ended
 *
 * @property DOCUMENT_SELECTION The screen where the user selects which document is being scanned
 * @property VIZ_ANIMATION The screen where an animation is shown before the document scanning
 * @property VIZ_SCAN The camera screen where the MRZ is read from the document
 * @property VIZ_CONFIRMATION The screen where the user confirms the scanned data
 * @property VIZ_MANUAL_INPUT The screen where the user manually enters the document data
 * @property VIZ_RESULT The result of the VIZ scanning step
 * @property NFC_ANIMATION The screen where an NFC placement animation is shown
 * @property NFC_READ The screen where the contactless NFC chip of the document is read
 * @property NFC_RESULT The result of the NFC reading step
 */
enum class Screen {
    /**
     * Screens are grouped by step: document selection, then VIZ screens, then NFC screens.
     * Ordinals follow this order.
     */
    DOCUMENT_SELECTION,
    VIZ_ANIMATION,
    VIZ_SCAN,
    VIZ_CONFIRMATION,
    VIZ_MANUAL_INPUT,
    /**
     * Each step has a result screen: VIZ_RESULT here and NFC_RESULT below.
     */
    VIZ_RESULT,
    NFC_ANIMATION,
    NFC_READ,
    NFC_RESULT
}
