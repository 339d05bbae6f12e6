package com.jallelor.sdk.core.session

import android.content.Context
import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.defaults.SessionImpl

/** What a session needs from the SDK: the application context and the slot of the current session. */
interface SessionComponent {
    val context: Context
    var currentSession: JalleLor.Session?

    object Factory {
        @JvmStatic
        fun create(component: SessionComponent, options: JalleLor.Options, baseUrl: String, token: String): JalleLor.Session =
            SessionImpl(component, options, baseUrl, token).also { component.currentSession = it }
    }
}
