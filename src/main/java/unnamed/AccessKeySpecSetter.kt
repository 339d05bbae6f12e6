package unnamed

import org.jmrtd.AccessKeySpec

/**
 * Applied to a SessionConfig, it stores the held key spec there.
 */
class AccessKeySpecSetter(private val accessKeySpec: AccessKeySpec) : (SessionConfig) -> Unit {
  override fun invoke(it: SessionConfig) {
    it.accessKeySpec = accessKeySpec
  }
}
