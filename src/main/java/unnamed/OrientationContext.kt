package unnamed

import nl.galtatia.logging.data.Orientation

/**
 * How the screen was turned and how the device was held at one moment, as the log keeps it.
 */
class OrientationContext(val screen: Orientation, val physical: Orientation)
