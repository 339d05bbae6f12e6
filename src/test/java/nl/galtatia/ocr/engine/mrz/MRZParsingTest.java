package nl.galtatia.ocr.engine.mrz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import nl.galtatia.ocr.engine.OCRResult;
import nl.galtatia.ocr.engine.mrz.icao.AllTDDataFactory;
import nl.galtatia.ocr.engine.mrz.icao.MRVBData;
import nl.galtatia.ocr.engine.mrz.icao.TD1Data;
import nl.galtatia.ocr.engine.mrz.icao.TD2Data;
import nl.galtatia.ocr.engine.mrz.icao.TD3Data;
import nl.galtatia.ocr.engine.mrz.icao.TDData;
import nl.galtatia.ocr.engine.mrz.vehicle.VehicleFraData;
import nl.galtatia.ocr.engine.mrz.vehicle.VehicleFraDataFactory;

import org.junit.Test;

/** Fields and check-digit verdicts from MRZ text (the ICAO 9303 specimens and a French vehicle zone). */
public class MRZParsingTest {

    private static OCRResult zone(String... lines) {
        return new OCRResult(lines, null, null, null, null);
    }

    private static OCRResult zone(float[][] scores, String... lines) {
        return new OCRResult(lines, scores, null, null, null);
    }

    @Test
    public void passportFieldsAndCheckDigits() {
        TDData data = new AllTDDataFactory().create(zone(
                "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<",
                "L898902C36UTO7408122F1204159ZE184226B<<<<<10"));
        assertTrue(data instanceof TD3Data);
        TD3Data td3 = (TD3Data) data;
        assertEquals("ERIKSSON", td3.getLastName());
        assertEquals("ANNA MARIA", td3.getFirstName());
        assertEquals("L898902C3", td3.getDocumentNumber());
        assertEquals("740812", td3.getDateOfBirth());
        assertEquals("120415", td3.getDateOfExpiry());
        assertTrue(td3.isDocumentNumberCheckDigitCorrect());
        assertTrue(td3.isDateOfBirthCheckDigitCorrect());
        assertTrue(td3.isDateOfExpiryCheckDigitCorrect());
        assertTrue(td3.isOptionalDataCheckDigitCorrect());
        assertTrue(td3.isCompositeCheckDigitCorrect());

        TD3Data misread = (TD3Data) new AllTDDataFactory().create(zone(
                "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<",
                "L898902C36UTO7408132F1204159ZE184226B<<<<<10"));
        assertFalse(misread.isDateOfBirthCheckDigitCorrect());
        assertFalse(misread.isCompositeCheckDigitCorrect());
        assertTrue(misread.isDocumentNumberCheckDigitCorrect());
    }

    @Test
    public void identityCardWithExtendedDocumentNumber() {
        TD1Data td1 = (TD1Data) new AllTDDataFactory().create(zone(
                "I<UTOD23145890<7349<<<<<<<<<<<",
                "7408122F1204159UTO<<<<<<<<<<<6",
                "ERIKSSON<<ANNA<MARIA<<<<<<<<<<"));
        assertEquals("D23145890734", td1.getDocumentNumber());
        assertEquals("9", td1.getDocumentNumberCheckDigit());
        assertTrue(td1.isDocumentNumberCheckDigitCorrect());
        assertTrue(td1.isCompositeCheckDigitCorrect());
        assertEquals(null, td1.getCustomValidator());
    }

    @Test
    public void twoLinesOf36AreTd2OrVisaByDocumentCode() {
        String line2 = "D231458907UTO7408122F1204159<<<<<<<6";
        assertTrue(new AllTDDataFactory().create(zone("I<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<", line2)) instanceof TD2Data);
        MRVBData visa = (MRVBData) new AllTDDataFactory().create(zone("V<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<", line2));
        assertEquals("D23145890", visa.getDocumentNumber());
        assertTrue(visa.isDocumentNumberCheckDigitCorrect());
    }

    @Test(expected = IllegalArgumentException.class)
    public void otherShapeIsRefused() {
        new AllTDDataFactory().create(zone("P<UTOERIKSSON<<ANNA", "L898902C36UTO740812"));
    }

    @Test
    public void vehicleAssumptionsReadDigitsInDates() {
        String line1 = "CRFRAAB123CD0VF1AB0001234567897150320" + "9M1<<<<";
        String line2 = "AA<<MAKER<<<<<<<<<MODEL<<<<<<<<1234567890106";
        VehicleFraData read = new VehicleFraDataFactory().create(zone(line1.replace("150320", "15O320"), line2));
        assertFalse(read.isDateOfFirstRegistrationCheckDigitCorrect());
        VehicleFraData assumed = new VehicleFraDataFactory().create(zone(line1.replace("150320", "15O320"), line2), true);
        assertEquals("150320", assumed.getDateOfFirstRegistration());
        assertTrue(assumed.assumptionsCorrect());
        assertTrue(assumed.isDateOfFirstRegistrationCheckDigitCorrect());
        assertTrue(assumed.isCompositeCheckDigitCorrect());
        assertEquals("AB123CD", assumed.getRegistrationNumber());
    }

    @Test
    public void vehicleMergeTakesTheBetterRegistrationNumber() {
        String line1 = "CRFRAAB123CD0VF1AB0001234567897150320" + "9M1<<<<";
        String line2 = "AA<<MAKER<<<<<<<<<MODEL<<<<<<<<1234567890106";
        float[][] low = scores(0.5F);
        float[][] high = scores(0.9F);
        VehicleFraData first = new VehicleFraDataFactory().create(zone(low, line1.replace("AB123CD", "AB128CD"), line2));
        VehicleFraData second = new VehicleFraDataFactory().create(zone(high, line1, line2));
        assertFalse(first.isRegistrationNumberCheckDigitCorrect());
        assertTrue(first.merge(second));
        assertEquals("AB123CD", first.getRegistrationNumber());
        assertTrue(first.isCompositeCheckDigitCorrect());
        assertFalse(second.merge(first));
    }

    private static float[][] scores(float score) {
        float[][] scores = new float[2][44];
        for (float[] line : scores) {
            Arrays.fill(line, score);
        }
        return scores;
    }
}
