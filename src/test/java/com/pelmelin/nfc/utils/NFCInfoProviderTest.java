package com.pelmelin.nfc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.pelmelin.core.configuration.DocumentInfo;
import com.pelmelin.core.configuration.DocumentType;
import com.pelmelin.core.configuration.ICAONFCAccessKey;
import com.pelmelin.core.results.NFCChipSupport;
import com.pelmelin.nfc.flows.NFCOnlyFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nl.galtatia.mrtd.model.ReadIDSession;

/** NFC pre-check through the SDK's entry: a client-server flow's own session answers; a client-only setup without the metadata database is refused. */
@RunWith(RobolectricTestRunner.class)
public class NFCInfoProviderTest {

    private static NFCOnlyFlow visaFlow() {
        return new NFCOnlyFlow(new ICAONFCAccessKey("NX12345X1", "900101", "300101", DocumentType.PASSPORT),
                new DocumentInfo("V", "NLD", "900101", "300101"));
    }

    @Test
    public void theFlowsSessionAnswersAndAClientOnlySetupNeedsTheMetadataDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NFCOnlyFlow clientServer = visaFlow();
        clientServer.setAccessKey("access-key");
        clientServer.setReadIDSession(new ReadIDSession());
        NFCChipSupport[] result = new NFCChipSupport[1];
        NFCInfoProvider.getNFCChipSupport(context, clientServer, support -> result[0] = support);
        assertEquals(NFCChipSupport.NO_NFC_CHIP, result[0]);

        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class,
                () -> NFCInfoProvider.getNFCChipSupport(context, visaFlow(), support -> { }));
        assertEquals("Detected Client-Only setup but the metadata database was not found.", refused.getMessage());
    }
}
