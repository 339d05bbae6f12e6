package com.pelmelin.core

import android.content.pm.PackageManager
import com.pelmelin.core.configuration.CANNFCAccessKey
import com.pelmelin.core.configuration.DocumentType
import com.pelmelin.core.configuration.ICAONFCAccessKey
import com.pelmelin.core.configuration.InternalDocumentType
import com.pelmelin.core.configuration.NFCAccessKey
import com.pelmelin.nfc.flows.NFCOnlyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A flow started by ReadIDUI.createIntent reads its own kind of document, whatever the flow before it read. */
@RunWith(RobolectricTestRunner::class)
class FlowDocumentTypeTest {

    @After
    fun clear() {
        ReadIDUI.clearAllData()
    }

    /** A client-server NFC flow, as the app's plugin makes. */
    private fun flow(key: NFCAccessKey) = NFCOnlyFlow(key, null).apply { setOAuthToken("oauth-token") }

    @Test
    fun aPassportFlowAfterAnIdentityCardFlowReadsAPassport() {
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ReadIDUI.createIntent(application, flow(CANNFCAccessKey("123456", DocumentType.IDENTITY_CARD_TD1)))
        ReadIDUI.createIntent(application, flow(ICAONFCAccessKey("L898902C3", "740812", "120415", DocumentType.PASSPORT)))

        assertEquals(InternalDocumentType.PASSPORT, ReadIDData.internalDocumentType)
    }
}
