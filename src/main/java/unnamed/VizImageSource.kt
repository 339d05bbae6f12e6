package unnamed

/**
 * Which VIZ page an image of the session is: the front, the back, or a custom page.
 */
enum class VizImageSource {
    VIZ_IMAGE_FRONT,
    VIZ_IMAGE_BACK,
    VIZ_IMAGE_CUSTOM
}
