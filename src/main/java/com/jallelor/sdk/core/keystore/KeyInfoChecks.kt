package com.jallelor.sdk.core.keystore

import android.os.Build
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.KeySpec

object KeyInfoChecks {
  /**
   * Returns `true` if the key is held in secure hardware.
   *
   * On Android S and later the reported security level is checked, before that the
   * `isInsideSecureHardware` flag is used.
   */
  @Throws(InvalidKeySpecException::class)
  fun isInsideSecureHardware(keyStoreKeyInfo: KeyInfo): Boolean {
    // API 31 is Android S. KeyInfo.isInsideSecureHardware is deprecated there, so the reported
    // security level is read instead.
    if (Build.VERSION.SDK_INT >= 31) {
      return isSecureLevel(keyStoreKeyInfo)
    }
    return keyStoreKeyInfo.isInsideSecureHardware
  }

  /** Returns `true` if the security level is a trusted environment or StrongBox. */
  private fun isSecureLevel(keyStoreKeyInfo: KeyInfo): Boolean {
    if (keyStoreKeyInfo.securityLevel == KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT) {
      return true
    }
    // Any other level, such as software or unknown, counts as not secure.
    return keyStoreKeyInfo.securityLevel == KeyProperties.SECURITY_LEVEL_STRONGBOX
  }

  /** Reads the [KeyInfo] of a private key through the given keystore provider. */
  @Throws(InvalidKeySpecException::class)
  fun getKeyInfo(privateKey: PrivateKey, keystoreProvider: String): KeyInfo {
    // The key's own algorithm selects the factory. A key this provider cannot describe makes
    // getKeySpec throw InvalidKeySpecException.
    val keySpec: KeySpec = KeyFactory.getInstance(privateKey.algorithm, keystoreProvider)
      .getKeySpec(privateKey, KeyInfo::class.java)
    return keySpec as KeyInfo
  }
}
