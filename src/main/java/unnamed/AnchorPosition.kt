/*
 * Three constants naming anchor positions; the enum holds no data or logic.
 */
package unnamed

enum class AnchorPosition {
    CENTER,

    TOP_LEFT,

    BOTTOM_RIGHT,
}
