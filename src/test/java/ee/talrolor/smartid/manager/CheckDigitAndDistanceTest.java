package ee.talrolor.smartid.manager;

import static org.junit.Assert.assertEquals;

import ee.talrolor.smartid.manager.impl.LuhnChecksumManagerImpl;
import ee.talrolor.smartid.manager.impl.txverification.LevenshteinDistanceManagerImpl;

import org.junit.Test;

/** The rules under the verification codes: Luhn check digit and edit distance. */
public class CheckDigitAndDistanceTest {

    @Test
    public void luhnCheckDigitDoublesFromTheRight() {
        LuhnChecksumManagerImpl luhn = new LuhnChecksumManagerImpl();
        assertEquals(3, luhn.calculateCheckSum("7992739871"));
        assertEquals(0, luhn.calculateCheckSum("0"));
        assertEquals(8, luhn.calculateCheckSum("1"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void luhnRejectsNonDigits() {
        new LuhnChecksumManagerImpl().calculateCheckSum("12a4");
    }

    @Test
    public void editDistanceCountsInsertionsDeletionsAndSubstitutions() {
        LevenshteinDistanceManagerImpl levenshtein = new LevenshteinDistanceManagerImpl();
        assertEquals(3, levenshtein.distance("kitten", "sitting"));
        assertEquals(4, levenshtein.distance("", "1234"));
        assertEquals(1, levenshtein.distance("1234", "1244"));
    }
}
