package nl.galtatia.nfcjmrtd;

import static org.junit.Assert.assertArrayEquals;

import nl.galtatia.nfcjmrtd.DocumentReadingInstruction.ReadingInstruction;

import org.junit.Test;

/** Where to hold a document to the phone, from its MRZ document code, issuing country and dates. */
public class DocumentReadingInstructionTest {

    @Test
    public void instructionsFollowDocumentTypeCountryAndGeneration() {
        assertArrayEquals(new ReadingInstruction[]{ReadingInstruction.ID_CARD},
                DocumentReadingInstruction.getInstructions("I<", "NLD", "740812", "320415"));
        assertArrayEquals(new ReadingInstruction[]{ReadingInstruction.PASSPORT_INSIDE_BACK_COVER},
                DocumentReadingInstruction.getInstructions("P<", "USA", "740812", "320415"));
        assertArrayEquals(new ReadingInstruction[]{ReadingInstruction.PASSPORT_OUTSIDE_FRONT_COVER,
                        ReadingInstruction.PASSPORT_DATA_PAGE, ReadingInstruction.PASSPORT_INSIDE_BACK_COVER},
                DocumentReadingInstruction.getInstructions("P<", "NLD", "740812", "320415"));
        assertArrayEquals(new ReadingInstruction[]{ReadingInstruction.UNKNOWN},
                DocumentReadingInstruction.getInstructions("X<", "NLD", "740812", "320415"));
    }

    @Test
    public void germanPassportGenerationComesFromTheEstimatedIssueDate() {
        ReadingInstruction[] coverChip = {ReadingInstruction.PASSPORT_OUTSIDE_FRONT_COVER, ReadingInstruction.PASSPORT_INSIDE_FRONT_COVER};
        ReadingInstruction[] dataPageChip = {ReadingInstruction.PASSPORT_OUTSIDE_FRONT_COVER, ReadingInstruction.PASSPORT_DATA_PAGE};
        // adult holder, 10 years: expiry 2026-05-01 means issued 2016-05-02, before 1 March 2017
        assertArrayEquals(coverChip, DocumentReadingInstruction.getInstructions("P<", "D<<", "19700101", "20260501"));
        // adult holder, expiry 2028-05-01: issued 2018
        assertArrayEquals(dataPageChip, DocumentReadingInstruction.getInstructions("P<", "D<<", "19700101", "20280501"));
        // holder aged 20 at issue gets 6 years: expiry 2022-05-01 means issued 2016-05-02
        assertArrayEquals(coverChip, DocumentReadingInstruction.getInstructions("P<", "D<<", "19960101", "20220501"));
        // holder aged 22 at issue: 6 years gives an issue date in 2018 (10 years would give 2014)
        assertArrayEquals(dataPageChip, DocumentReadingInstruction.getInstructions("P<", "D<<", "19960101", "20240501"));
    }
}
