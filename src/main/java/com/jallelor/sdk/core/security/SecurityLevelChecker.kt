package com.jallelor.sdk.core.security

import android.content.Context
import com.jallelor.sdk.core.crypto.CaptureMode2
import java.security.PrivateKey

interface SecurityLevelChecker {
    fun getSecurityLevel(key: PrivateKey): CaptureMode2

    fun checkHardwareSupport(context: Context, runChecks: () -> Boolean)
}
