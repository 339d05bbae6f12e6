/*
 * Immutable pair of screen and physical orientations, constructible only inside this module.
 */
package unnamed

import nl.galtatia.logging.data.Orientation

class ReusableSmartIdErrorContext internal constructor(val screen: Orientation, val physical: Orientation)
