package nl.galtatia.logging.data

/**
 * The capture trace of one VIZ page, which BaseLogger.log(ImageType, VIZCaptureTrace) stores in the
 * page's capture log; no line reads or sets a member of it.
 */
class VIZCaptureTrace
