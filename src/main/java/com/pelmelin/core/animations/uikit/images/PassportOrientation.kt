/*
 * Passport orientations, each paired with a rotation: portrait 0, landscape 90 degrees.
 */
package com.pelmelin.core.animations.uikit.images

enum class PassportOrientation(
    val rotationDegrees: Float,
) {
    PORTRAIT(rotationDegrees = 0f),
    LANDSCAPE(rotationDegrees = 90f),
}
