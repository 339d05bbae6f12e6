package unnamed

import org.jmrtd.AccessKeySpec

/**
 * Applied to the session's NFC state, it stores the held key spec there.
 */
class AccessKeySpecSetter(private val accessKeySpec: AccessKeySpec) : (NfcState) -> Unit {
  override fun invoke(it: NfcState) {
    it.accessKey = accessKeySpec
  }
}
