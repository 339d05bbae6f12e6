package com.pelmelin.core.utils;

import static org.junit.Assert.assertEquals;

import com.pelmelin.core.configuration.DocumentInfo;
import com.pelmelin.core.results.NFCChipSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nl.galtatia.mrtd.model.ReadIDSession;

/** NFC pre-check: a document's chip support, where the location service does not know it, from its code and country. */
@RunWith(RobolectricTestRunner.class)
public class ChipSupportTest {

    private static NFCChipSupport chipSupport(String documentCode, String issuingCountry) {
        NFCChipSupport[] result = new NFCChipSupport[1];
        ChipUtils.INSTANCE.getNFCChipSupport(RuntimeEnvironment.getApplication(), new ReadIDSession(),
                new DocumentInfo(documentCode, issuingCountry, "900101", "300101"), support -> result[0] = support);
        return result[0];
    }

    @Test
    public void visasAndFrenchD1LicencesHaveNoChipOthersStayUnknown() {
        assertEquals(NFCChipSupport.NO_NFC_CHIP, chipSupport("V", "NLD"));
        assertEquals(NFCChipSupport.NO_NFC_CHIP, chipSupport("D1", "FRA"));
        assertEquals(NFCChipSupport.UNKNOWN, chipSupport("D1", "NLD"));
        assertEquals(NFCChipSupport.UNKNOWN, chipSupport("P", "NLD"));
    }
}
