package nl.galtatia.mrtd.model

import java.io.Serializable

/**
 * The page images captured in the VIZ part of a session: front, back and a custom page.
 */
class VIZImages(
    private val frontVizImage: VIZImage?,
    private val backVizImage: VIZImage?,
    private val customVizImage: VIZImage?,
) : Serializable {

    fun getFrontVizImage(): VIZImage? = frontVizImage

    fun getBackVizImage(): VIZImage? = backVizImage

    fun getCustomVizImage(): VIZImage? = customVizImage

    fun copy(): VIZImages = VIZImages(frontVizImage, backVizImage, customVizImage)

    companion object {
        private const val serialVersionUID = 1L
    }
}
