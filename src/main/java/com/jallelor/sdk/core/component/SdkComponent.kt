package com.jallelor.sdk.core.component

import android.content.Context
import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.keystore.ByteTransformer
import com.jallelor.sdk.core.keystore.KeyStoreManager
import com.jallelor.sdk.core.keystore2.EcdsaSigner
import com.jallelor.sdk.core.keystore2.KeyStoreKeyPairGenerator
import com.jallelor.sdk.core.keystore2.KeyStoreOpener
import com.jallelor.sdk.core.keystore2.KeyStoreSecurityChecker
import com.jallelor.sdk.core.session.SessionComponent
import com.jallelor.sdk.core.storage.KeyStoreWrapper

/** The SDK's application-wide component: its key material and its current session. */
class SdkComponent private constructor(override val context: Context) : SessionComponent {

    val keyMaterial: ByteTransformer by lazy {
        KeyStoreManager(
            context, KeyStoreOpener(), KeyStoreKeyPairGenerator(),
            KeyStoreSecurityChecker(KeyStoreWrapper()), EcdsaSigner()
        )
    }

    @Volatile
    override var currentSession: JalleLor.Session? = null

    companion object {
        @Volatile
        var current: SdkComponent? = null
            private set

        @JvmStatic
        fun of(context: Context): SdkComponent = synchronized(this) {
            current ?: SdkComponent(context.applicationContext).also { current = it }
        }

        /** Integer-keyed component calls: the key is the sum of the first and sixth argument. */
        @JvmStatic
        fun dispatch(selectorA: Int, b: Int, c: Int, d: Int, e: Int, selectorB: Int, args: Array<Any?>): Any? =
            when (selectorA + selectorB) {
                4 -> (args[0] as SdkComponent).keyMaterial
                else -> throw IllegalArgumentException()
            }
    }
}
