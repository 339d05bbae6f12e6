package com.pelmelin.core.repositories

import nl.galtatia.logging.android.RemoteLogger
import nl.galtatia.logging.data.NFCDeviceOrientation.PresentedOrientation
import nl.galtatia.mrtd.model.ReadIDSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The NFC screens' log entries go into the session's log message through RemoteLogger. */
@RunWith(RobolectricTestRunner::class)
class LoggingRepositoryTest {

    private val data = ReadIDDataRepository()

    @After
    fun clearSession() {
        data.readIDSession = null
    }

    @Test
    fun aScreenShownInPortraitAndThenLandscapeIsLoggedAsBoth() {
        val app = RuntimeEnvironment.getApplication()
        data.readIDSession = ReadIDSession()
        val repository = LoggingRepository(app, data)

        repository.logNFCDeviceOrientationPresented(true)
        repository.logNFCDeviceOrientationPresented(false)

        val logged = RemoteLogger.create(app, data.readIDSession).logMessage.nfc!!.deviceOrientation!!
        assertEquals(PresentedOrientation.BOTH, logged.presented)
    }
}
