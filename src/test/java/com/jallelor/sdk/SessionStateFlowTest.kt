package com.jallelor.sdk

import com.jallelor.sdk.api.JalleLor
import com.jallelor.sdk.core.crypto2.SessionParams
import com.jallelor.sdk.core.defaults.ConvertedFlow
import com.jallelor.sdk.core.defaults.FilteredFlow
import com.jallelor.sdk.core.defaults.SessionImpl
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionStateFlowTest {

    @Test
    fun aSessionSeesOnlyTheStatesPublishedForIt() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val mine = JalleLor.createSession(context, "http://127.0.0.1:0/", "token-a") as SessionImpl
        val other = JalleLor.createSession(context, "http://127.0.0.1:0/", "token-b")
        val published = flowOf(
            SessionParams(other, JalleLor.State.Connecting),
            SessionParams(mine, JalleLor.State.Starting)
        )
        assertEquals(listOf<JalleLor.State?>(JalleLor.State.Starting), ConvertedFlow(FilteredFlow(published, mine)).toList())
    }
}
