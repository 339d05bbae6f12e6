/*
 * Holds yaw, pitch and roll as nullable integers, each null until assigned.
 */
package unnamed

class HeadPose {
    internal var yaw: Int? = null
    internal var pitch: Int? = null
    internal var roll: Int? = null
}
