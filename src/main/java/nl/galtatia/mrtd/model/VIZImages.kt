package nl.galtatia.mrtd.model

import java.io.Serializable

/**
 * The page images captured in the VIZ part of a session.
 */
class VIZImages : Serializable {

    fun copy(): VIZImages = VIZImages()

    companion object {
        private const val serialVersionUID = 1L
    }
}
