package com.pelmelin.core.animations

/**
 * Where an object's touch point lies: its offset from the centre of the main image, as shares of
 * the image's width and height.
 */
interface TouchPointLocation {
    val offsetXPercentage: Float
    val offsetYPercentage: Float
}
