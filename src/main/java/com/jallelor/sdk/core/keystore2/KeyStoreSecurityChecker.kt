package com.jallelor.sdk.core.keystore2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.security.keystore.KeyInfo
import com.jallelor.sdk.core.crypto.KeySecurityLevel
import com.jallelor.sdk.core.keystore.KeyInfoChecks
import com.jallelor.sdk.core.logging.Logger
import com.jallelor.sdk.core.security.SecurityLevelChecker
import com.jallelor.sdk.core.storage.KeyStoreWrapper
import com.jallelor.sdk.core.util.logTag
import java.security.PrivateKey

class KeyStoreSecurityChecker(
    private val keyStoreWrapper: KeyStoreWrapper,
    private val providerName: String = "AndroidKeyStore"
) : SecurityLevelChecker {

    /**
     * Any failure reading key info counts as not hardware-backed, so getSecurityLevel reports
     * SOFTWARE instead of throwing.
     */
    private fun isHardwareBacked(key: PrivateKey) =
        try {
            val keyInfo: KeyInfo = KeyInfoChecks.getKeyInfo(key, providerName)
            KeyInfoChecks.isInsideSecureHardware(keyInfo)
        } catch (exception: Exception) {
            Logger.log(logTag, "Error retrieving key info")
            false
        }

    override fun getSecurityLevel(key: PrivateKey): KeySecurityLevel {
        return if (isHardwareBacked(key)) {
            KeySecurityLevel.HARDWARE
        } else {
            KeySecurityLevel.SOFTWARE
        }
    }

    /**
     * runChecks is invoked only on StrongBox devices with a pending check; a false result leaves
     * the check pending, so it runs again on the next call.
     */
    override fun checkHardwareSupport(context: Context, runChecks: () -> Boolean) {
        if (hasStrongBoxSupport(context)) {
            if (keyStoreWrapper.isCheckPending()) {
                if (runChecks()) {
                    keyStoreWrapper.onCheckPassed()
                }
            }
        }
    }

    private fun hasStrongBoxSupport(context: Context): Boolean {
        // The StrongBox feature flag is queryable only from API 28.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            false
        } else {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)
        }
    }
}
