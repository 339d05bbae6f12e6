package nl.galtatia.logging.data

/**
 * A width and height in pixels as logged (screen resolution, image sizes); the log form of
 * nl.galtatia.mrtd.model.Dimension.
 */
class Dimension private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun of(width: Int, height: Int): Dimension = Dimension(width, height)
    }
}
