package nl.galtatia.mrtd.model

import java.io.Serializable

/**
 * A rectangle in image pixels: left and top corner, width and height.
 */
data class Rect(val x: Int, val y: Int, val width: Int, val height: Int) : Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }
}
