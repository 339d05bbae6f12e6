package com.jallelor.sdk

import com.jallelor.sdk.core.geometry2.AbstractNfcSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionScopeTest {

    private class Session : AbstractNfcSession(null, Dispatchers.Unconfined) {
        val failures = mutableListOf<Throwable>()
        var stops = 0
        override fun doStop() { stops++ }
        override fun handleCoroutineException(t: Throwable) { failures += t }
    }

    @Test
    fun aFailingCoroutineIsReportedAndStopsTheSessionOnce() {
        val session = Session()
        val failure = IllegalStateException("frame lost")
        session.launch { throw failure }
        assertEquals(listOf<Throwable>(failure), session.failures)
        assertEquals(1, session.stops)
        assertTrue(session.job.isCancelled)
        session.stop()
        assertEquals(1, session.stops)
    }
}
