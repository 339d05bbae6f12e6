package unnamed

import nl.galtatia.logging.data.MRZOCR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The analytics log's MRZ record: an ICAO zone is read through jmrtd's MRZInfo, a one-line driving licence zone by position. */
class LogHelperMrzTest {

    @Test
    fun icaoZoneIsReadThroughTheMrzParser() {
        val mrzocr = LogHelper.instance.parseMrz(
            "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408122F1204159ZE184226B<<<<<10\n", MRZOCR())
        assertEquals("ICAO_MRTD", mrzocr.documentType)
        assertEquals(2, mrzocr.mrzLineCount)
        assertEquals(44, mrzocr.mrzLineLength)
        assertEquals("UTO", mrzocr.issuingStateOrOrganization)
        assertEquals(true, mrzocr.issuingStateOrOrganizationEqualsNationality)
        assertEquals(true, mrzocr.genderPresent)
        assertEquals("74", mrzocr.yearOfBirth)
        assertEquals(8, mrzocr.primaryIdentifierCount)
        assertTrue(mrzocr.ocrUsed!!)
    }

    @Test
    fun drivingLicenceLineIsReadByPosition() {
        val mrzocr = LogHelper.instance.parseMrz("D1NLD1234567890123456789012345", MRZOCR())
        assertEquals("EU_EDL", mrzocr.documentType)
        assertEquals("D1", mrzocr.documentCode)
        assertEquals("NLD", mrzocr.issuingStateOrOrganization)
        assertEquals("1", mrzocr.documentVersion)
        assertNull(mrzocr.ocrUsed)
    }
}
