/*
 * Creates sessions by handing every argument unchanged to a new SessionImpl, and keeps a shared,
 * periodically refreshed copy of the runtime's maximum memory.
 */
package com.jallelor.sdk.core.callback

import android.content.Context
import com.jallelor.sdk.core.capture.IndexListener
import com.jallelor.sdk.core.defaults.CaptureFlow
import com.jallelor.sdk.core.frame.ResultHolder
import com.jallelor.sdk.core.parameters.JsonFactory

internal class SessionFactory : SessionFactoryApi {

	override fun createSession(
		context: Context,
		resultHolder: ResultHolder,
		url: String,
		token: String,
		session: CaptureFlow.ReadIdSession,
		mobileJsonFactory: JsonFactory,
		indexListener: IndexListener,
		userAgent: String,
		callback: SessionListener.Callback
	): SessionListener {
		return SessionImpl(
			context,
			resultHolder,
			url,
			token,
			session,
			mobileJsonFactory,
			indexListener,
			userAgent,
			callback
		)
	}

	companion object {
		@JvmField
		var cachedMaxMemory: Int = 0
		@JvmField
		var callCounter: Int = 0

		/**
		 * Returns the runtime's max memory, refreshing the cached value only every 7932570 calls.
		 */
		@JvmStatic
		fun cachedMaxMemory(): Int {
			// The first call sees 0 and refreshes at once; later ones refresh at multiples of
			// 7932570, and writes to these public fields elsewhere shift that timing.
			val tickValue = callCounter++
			if (tickValue % 7932570 == 0) {
				// maxMemory returns a Long, and toInt keeps only its low 32 bits.
				cachedMaxMemory = java.lang.Runtime.getRuntime().maxMemory().toInt()
			}
			return cachedMaxMemory
		}
	}
}
