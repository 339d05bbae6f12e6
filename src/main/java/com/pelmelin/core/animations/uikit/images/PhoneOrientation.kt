/*
 * Portrait or landscape; selects where the phone's punch hole is drawn.
 */
package com.pelmelin.core.animations.uikit.images

enum class PhoneOrientation {
    PORTRAIT,
    LANDSCAPE,
}
