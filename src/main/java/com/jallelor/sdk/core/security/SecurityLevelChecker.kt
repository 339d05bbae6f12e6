package com.jallelor.sdk.core.security

import android.content.Context
import com.jallelor.sdk.core.crypto.KeySecurityLevel
import java.security.PrivateKey

interface SecurityLevelChecker {
    fun getSecurityLevel(key: PrivateKey): KeySecurityLevel

    fun checkHardwareSupport(context: Context, runChecks: () -> Boolean)
}
