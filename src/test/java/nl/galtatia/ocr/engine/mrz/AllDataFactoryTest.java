package nl.galtatia.ocr.engine.mrz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import nl.galtatia.ocr.engine.OCRResult;
import nl.galtatia.ocr.engine.mrz.cnis.CNISData;
import nl.galtatia.ocr.engine.mrz.edl.EDLData;
import nl.galtatia.ocr.engine.mrz.edl.EDLFraData;
import nl.galtatia.ocr.engine.mrz.icao.TD2Data;
import nl.galtatia.ocr.mrzocrview.DefaultCorrectnessCriterion;

import org.junit.Test;

/** The zone layouts that AllDataFactory adds to the ICAO ones: French identity card (CNIS) and driving licences. */
public class AllDataFactoryTest {

    private static OCRResult zone(String... lines) {
        return new OCRResult(lines, null, null, null, null);
    }

    private static final String CNIS_LINE_1 = "IDFRABERTHIER<<<<<<<<<<<<<<<<<753003";
    private static final String CNIS_LINE_2 = "8806923102858CORINNE<<<<<<<6512068F6";

    @Test
    public void frenchIdentityCardFieldsAndCheckDigits() {
        MRZData data = new AllDataFactory().create(zone(CNIS_LINE_1, CNIS_LINE_2));
        assertTrue(data instanceof CNISData);
        CNISData cnis = (CNISData) data;
        assertEquals("ID", cnis.getDocumentCode());
        assertEquals("FRA", cnis.getIssuingCountry());
        assertEquals("BERTHIER", cnis.getLastName());
        assertEquals("CORINNE", cnis.getFirstName());
        assertEquals("753", cnis.getIssuingDepartment());
        assertEquals("003", cnis.getIssuingOffice());
        assertEquals("880692310285", cnis.getDocumentNumber());
        assertEquals("8806", cnis.getDateOfIssue());
        assertEquals("651206", cnis.getDateOfBirth());
        assertEquals("F", cnis.getGender());
        assertTrue(cnis.isDocumentNumberCheckDigitCorrect());
        assertTrue(cnis.isDateOfBirthCheckDigitCorrect());
        assertTrue(cnis.isCompositeCheckDigitCorrect());
        assertTrue(new DefaultCorrectnessCriterion().isCorrect(zone(CNIS_LINE_1, CNIS_LINE_2)));
    }

    @Test
    public void wrongCheckDigitIsRejected() {
        // one letter of the last name misread: only the composite check digit, which covers line 1, fails
        OCRResult misread = zone("IDFRABERTHEER<<<<<<<<<<<<<<<<<753003", CNIS_LINE_2);
        CNISData cnis = (CNISData) new AllDataFactory().create(misread);
        assertTrue(cnis.isDocumentNumberCheckDigitCorrect());
        assertFalse(cnis.isCompositeCheckDigitCorrect());
        assertFalse(new DefaultCorrectnessCriterion().isCorrect(misread));

        EDLData edl = (EDLData) new AllDataFactory().create(zone("D1NLD15094962111<<<<<<<<<<<<<5"));
        assertFalse(edl.isCompositeCheckDigitCorrect());
    }

    @Test
    public void drivingLicencesFrenchOrOther() {
        MRZData other = new AllDataFactory().create(zone("D1NLD15094962111<<<<<<<<<<<<<4"));
        assertFalse(other instanceof EDLFraData);
        EDLData edl = (EDLData) other;
        assertEquals("D1", edl.getDocumentCode());
        assertEquals("NLD1", edl.getDiscretionaryData().substring(0, 4));
        assertTrue(edl.isCompositeCheckDigitCorrect());

        EDLFraData fra = (EDLFraData) new AllDataFactory().create(zone("D1FRA13AA000026181231MARTIN<<9"));
        assertEquals("FRA", fra.getIssuingCountry());
        assertEquals("13AA00002", fra.getDocumentNumber());
        assertEquals("181231", fra.getDateOfExpiry());
        assertEquals("MARTIN", fra.getLastName());
        assertTrue(fra.isCompositeCheckDigit1Correct());
        assertTrue(fra.isCompositeCheckDigitCorrect());
    }

    @Test
    public void otherTwoLineZonesStayIcaoAndUnknownZonesAreRefused() {
        OCRResult td2 = zone("I<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<", "D231458907UTO7408122F1204159<<<<<<<6");
        assertTrue(new AllDataFactory().create(td2) instanceof TD2Data);

        OCRResult unknown = zone("X1NLD15094962111<<<<<<<<<<<<<4", "X1NLD15094962111<<<<<<<<<<<<<4");
        assertFalse(new AllDataFactory().canCreate(unknown));
        assertFalse(new DefaultCorrectnessCriterion().isCorrect(unknown));
        try {
            new AllDataFactory().create(unknown);
            fail();
        } catch (IllegalArgumentException expected) {
            // no layout has two lines of 30
        }
    }
}
