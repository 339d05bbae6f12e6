package com.pelmelin.core.configuration

/**
 * Orientations the SDK's screens may take; each opens its own activity.
 */
enum class ScreenOrientation {
    ALLOW_ALL,
    PORTRAIT_ONLY,
    LANDSCAPE_ONLY,
    INHERIT
}
