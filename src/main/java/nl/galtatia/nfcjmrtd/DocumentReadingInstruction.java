package nl.galtatia.nfcjmrtd;

import androidx.annotation.Keep;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.jmrtd.lds.icao.ICAOCountry;

@Keep
public class DocumentReadingInstruction {

    /**
     * Catch-all generation key: it sorts after every real yyyyMMdd key and parses to a date far in
     * the future, so it is always the last entry and matches any later issue date.
     */
    private static final String LATEST_GENERATION = "30000000";

    private static final String TAG = "ReadingInstruction";


    /**
     * State in which the passport is held.
     * <ul>
     * <li>UNKNOWN: do not know how the passport should be shown to the hand-held device.</li>
     * <li>PASSPORT_OUTSIDE_FRONT_COVER: passport should be opened and the outside of the front cover should be shown to the hand-held device.</li>
     * <li>PASSPORT_INSIDE_FRONT_COVER: passport should be opened and the inside of the front cover should be shown to the hand-held device.</li>
     * <li>PASSPORT_INSIDE_BACK_COVER: passport should be opened and the inside of the back cover should be shown to the hand-held device.</li>
     * <li>PASSPORT_DATA_PAGE: passport should be opened and the data page should be shown to hand-held device.</li>
     * <li>PASSPORT_CHIP_PAGE: passport should be opened and the chip page should be shown to the hand-held device.</li>
     * <li>ID_CARD: the ID-card should be shown to the hand-held device with the front side facing the device.</li>
     * <li>EDL: the driving license should be shown to the hand-held device.</li>
     * </ul>
     */
    @Keep
    public enum ReadingInstruction {UNKNOWN, PASSPORT_OUTSIDE_FRONT_COVER, PASSPORT_INSIDE_FRONT_COVER, PASSPORT_INSIDE_BACK_COVER, PASSPORT_DATA_PAGE, PASSPORT_CHIP_PAGE, ID_CARD, EDL, NO_CHIP}

    /**
     * The default term of validity used to estimate the date of issue of a document. It is used if no
     * validity exceptions are known for the issuing country, or if the date of birth is not known (in which
     * case the age of the holder at passport issuance cannot be determined).
     */
    private static final Validity DEFAULT_VALIDITY = new Validity(10, 0);

    /**
     * Exceptions to the standard reading instructions for P-type documents. The exceptions are keyed per
     * issuing country. Per country, the exceptions are keyed per the "generation" of the document. The
     * generation is determined by the date of issue (as derived using the date of birth, the date-of-expiry
     * and the history of the document).
     */
    private static final HashMap<String, TreeMap<String, ReadingInstruction[]>> PASSPORT_EXCEPTIONS;

    /**
     * Validity exceptions to specific document types that are used in stead of the default exceptions in
     * case the date of birth has been specified.
     */
    static final HashMap<String, Validity[]> PASSPORT_VALIDITY_EXCEPTIONS;

    /**
     * Each generation key is an exclusive upper bound on the date of issue; a document uses the
     * first key, in ascending order, that lies after its issue date.
     */
    static
    {
        // Exceptions per document generation for documents starting with a 'P<'
        // Note that this map also supports exceptions per issuing country that need to be
        // made irrespective of the document generation (assuming only one generation per issuing
        // country).
        TreeMap<String, ReadingInstruction[]> ins;

        PASSPORT_EXCEPTIONS = new HashMap<>();

        // Generic exception for Cypriot passports.
        ins = new TreeMap<>();
        ins.put(LATEST_GENERATION, new ReadingInstruction[] {ReadingInstruction.PASSPORT_OUTSIDE_FRONT_COVER, ReadingInstruction.PASSPORT_INSIDE_FRONT_COVER});
        PASSPORT_EXCEPTIONS.put("CYP", ins);

        // German passports issued since March 1, 2017 have the chip in the data page
        ins = new TreeMap<>();
        // Passports issued before this date use the first entry; those issued on or after it fall
        // through to the latest generation.
        ins.put("20170301", new ReadingInstruction[] {ReadingInstruction.PASSPORT_OUTSIDE_FRONT_COVER, ReadingInstruction.PASSPORT_INSIDE_FRONT_COVER});
        ins.put(LATEST_GENERATION, new ReadingInstruction[] {ReadingInstruction.PASSPORT_OUTSIDE_FRONT_COVER, ReadingInstruction.PASSPORT_DATA_PAGE});
        PASSPORT_EXCEPTIONS.put("D<<", ins);

        // Norwegian passports have the chip in the data page.
        ins = new TreeMap<>();
        ins.put(LATEST_GENERATION, new ReadingInstruction[] {ReadingInstruction.PASSPORT_DATA_PAGE});
        PASSPORT_EXCEPTIONS.put("NOR", ins);

        // US passports have the chip in the inside of the back cover
        ins = new TreeMap<>();
        ins.put(LATEST_GENERATION, new ReadingInstruction[] {ReadingInstruction.PASSPORT_INSIDE_BACK_COVER});
        PASSPORT_EXCEPTIONS.put("USA", ins);


        // Validity exceptions for specific document types, used when the date of birth is known.
        PASSPORT_VALIDITY_EXCEPTIONS = new HashMap<>();

        // German passports: 6 years validity if issued up to the age of 23, otherwise 10 years
        PASSPORT_VALIDITY_EXCEPTIONS.put("D<<", new Validity[] {new Validity(6, 23), new Validity(10, 0)});
    }


    /**
     * Determines the way the MRTD (passport) should be (or where the chip should be) presented to the
     * handheld-device.
     *
     * @param documentCode     MRZ document code indicating the type of document.
     * @param issuingCountry   MRZ issuing country of the document.
     * @param dateOfBirth      MRZ date of birth.
     * @param dateOfExpiry     MRZ date of expiry.
     * @return The Reading-instruction which defines how to hold the MRTD.
     */
    public static ReadingInstruction[] getInstructions(final String documentCode, final String issuingCountry, final String dateOfBirth, final String dateOfExpiry) {
        // Each sanitizer returns null on malformed input; a null code ends in UNKNOWN.
        final String code = sanitizeDocumentCode(documentCode);
        final String country = sanitizeIssuingCountry(issuingCountry);
        final String dob = sanitizeDate(dateOfBirth);
        final String doe = sanitizeDate(dateOfExpiry);

        //ID-cards
        if (code != null && code.matches("^[ACIV].")) {
            return new ReadingInstruction[]{ReadingInstruction.ID_CARD};

            // Driving licenses
        } else if (code != null && code.matches("^[D].")) {
            return new ReadingInstruction[]{ReadingInstruction.EDL};

            // Passports in general
        } else if (code != null && code.matches("^[P].")) {
            final ReadingInstruction[] exc = getExceptions(country, dob, doe);
            if (exc == null) {
                // Default order for passports when no country exception applies or the issue date
                // cannot be estimated.
                return new ReadingInstruction[]{ReadingInstruction.PASSPORT_OUTSIDE_FRONT_COVER, ReadingInstruction.PASSPORT_DATA_PAGE, ReadingInstruction.PASSPORT_INSIDE_BACK_COVER};
            }
            return exc;

            // Unknown document
        } else {
            return new ReadingInstruction[]{ReadingInstruction.UNKNOWN};
        }
    }

    /**
     * Sanitizes a document code string so that it can be safely used internally.
     *
     * @param str The string to sanitize.
     * @return The sanitized string.
     */
    static String sanitizeDocumentCode(final String str) {
        String ret = str;

        if (ret != null) {
            ret = ret.toUpperCase();
            // Keeps only two characters: the first from ACDIPV, the second a digit, letter or '<'.
            // "P<" is kept, "X<" and "P" become null.
            if (ret.length() != 2 || !ret.matches("^[ACDIPV][0-9A-Z<]")) {
                ret = null;
            }
        }
        return ret;
    }

    /**
     * Sanitizes an issuing country string (alpha-3 format) so that it can be safely used internally.
     *
     * @param str The string to sanitize.
     * @return The sanitized string.
     */
    static String sanitizeIssuingCountry(final String str) {
        String ret = str;

        if (ret != null) {
            ret = ret.toUpperCase();
            if (ret.length() != 3) {
                ret = null;
            } else {
                try {
                    // Lookup rejects unknown codes with IllegalArgumentException, which is turned
                    // into null.
                    ret = ICAOCountry.getInstance(ret).toAlpha3Code();
                } catch (final IllegalArgumentException e) {
                    ret = null;
                }
            }
        }
        return ret;
    }

    /**
     * Sanitizes a date (date-of-birth or date-of-expiry) string so that it can be safely used internally.
     *
     * @param str The string to sanitize.
     * @return The sanitized string.
     */
    static String sanitizeDate(final String str) {
        String ret = str;

        if (ret != null) {
            ret = ret.toUpperCase();
            // Accepts 6 or 8 digits that also parse as a date; anything else becomes null.
            if (!((ret.length() == 6 && ret.matches("^[0-9]{6}$")) || (ret.length() == 8 && ret.matches("^[0-9]{8}$"))) || stringToCalendar(str) == null) {
                ret = null;
            }
        }
        return ret;
    }

    /**
     * Returns the exceptions, if any, that were determined for the specified document.
     *
     * @param country   The sanitized issuing country.
     * @param dob       The sanitized date of birth of the document.
     * @param doe       The sanitized date of expiry of the document.
     * @return An array indicating the reading instructions in case an exception was determined for the
     *         specified document. <code>null</code> is returned if no exception could be determined.
     */
    private static ReadingInstruction[] getExceptions(final String country, final String dob, final String doe) {
        // A null or unlisted country finds no entry, so null is returned.
        final TreeMap<String, ReadingInstruction[]> ins = PASSPORT_EXCEPTIONS.get(country);

        if (ins != null) {
            // Perform an early return in case of just one generation for the specified country (including the default generation)
            if (ins.size() == 1) {
                return ins.values().iterator().next();
            }

            // Try to determine the date-of-issue to determine the generation, and hence the reading instructions, of the document.
            Calendar dateOfIssue = getDateOfIssue(stringToCalendar(dob), stringToCalendar(doe), PASSPORT_VALIDITY_EXCEPTIONS.get(country));

            if (dateOfIssue != null) {
                // TreeMap iterates keys in ascending order, and for 8-digit yyyyMMdd keys string
                // order equals date order. Issued 2016-05-10 matches "20170301"; issued 2018
                // matches the latest generation.
                for (final Map.Entry<String, ReadingInstruction[]> entry : ins.entrySet()) {
                    final Calendar gen = stringToCalendar(entry.getKey());
                    if (gen != null && dateOfIssue.before(gen)) {
                        return entry.getValue();
                    }
                }
            }
        }

        // Also reached when a multi-generation country has no usable expiry date.
        return null;
    }

    /**
     * Determine the date-of-issue of the document based on the date-of-birth, the date-of-expiry and the
     * declared history of the document.
     *
     * @param dob       The date-of-birth.
     * @param doe       The date-of-expiry.
     * @param periods   The declared term of validity "periods" of the document, or <code>null</code> if not applicable.
     * @return The estimated date-of-issue; if no period matches the age of the holder, the earliest candidate.
     *         <code>null</code> if the date-of-expiry is not known.
     */
    static Calendar getDateOfIssue(Calendar dob, final Calendar doe, Validity[] periods) {
        Calendar earliest = null;

        if (doe != null) {
            // Without a birth date the age check is impossible, and without country periods the
            // default 10 years applies.
            if (dob == null || periods == null) {
                periods = new Validity[] {DEFAULT_VALIDITY};
            }

            for (Validity val : periods) {
                final Calendar doi = Calendar.getInstance();
                // Issue date is the expiry date minus the validity years plus one day: expiry
                // 2027-03-15 with 10 years gives 2017-03-16.
                doi.set(Calendar.YEAR, doe.get(Calendar.YEAR) - val.years);
                doi.set(Calendar.MONTH, doe.get(Calendar.MONTH));
                doi.set(Calendar.DAY_OF_MONTH, doe.get(Calendar.DAY_OF_MONTH));
                doi.add(Calendar.DAY_OF_MONTH, 1);
                doi.add(Calendar.HOUR_OF_DAY, doe.get(Calendar.HOUR_OF_DAY));
                doi.set(Calendar.MINUTE, doe.get(Calendar.MINUTE));
                doi.set(Calendar.SECOND, doe.get(Calendar.SECOND));
                doi.set(Calendar.MILLISECOND, doe.get(Calendar.MILLISECOND));

                // Without a birth date only the single default period exists, so its candidate is
                // final.
                if (dob == null) {
                    return doi;
                }

                final int age = getDateOfIssueAge(dob, doi);
                // Example: born 2000-06-01, expiry 2025-05-01; the 6-year candidate 2019-05-02
                // gives age 18, which is within 23, so it is chosen.
                if (age >= 0 && (val.maxAge <= 0 || val.maxAge >= age)) {
                    return doi;
                }

                // If no period fits the holder's age, the earliest candidate (the longest
                // validity) is returned.
                if (earliest == null || doi.before(earliest)) {
                    earliest = doi;
                }
            }
        }

        return earliest;
    }

    /**
     * Counts whole years from birth to issue, counting the birthday itself; an issue date before
     * birth gives -1.
     */
    private static int getDateOfIssueAge(final Calendar dob, final Calendar doi) {
        final Calendar tmp = (Calendar) dob.clone();
        int age;

        for (age = -1; !tmp.after(doi); ++age) {
            tmp.add(Calendar.YEAR, 1);
        }

        return age;
    }

    /**
     * Translates an MRZ date string to a Calendar instance.
     *
     * @param str The string to convert.
     * @return A Calendar instance with the time set to the specified date.
     */
    static Calendar stringToCalendar(final String str) {
        if (str != null) {
            try {
                final Calendar cal = Calendar.getInstance();

                // For two-digit years SimpleDateFormat picks the century that places the date
                // within 80 years before and 20 after now, so the result depends on the current
                // date.
                if (str.length() == 6) {
                    cal.setTime(new SimpleDateFormat("yyMMdd", Locale.US).parse(str));
                    return cal;
                } else if (str.length() == 8) {
                    cal.setTime(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(str));
                    return cal;
                }
            } catch (final ParseException e) {
                // not a valid date, null is returned
            }
        }
        return null;
    }


    /**
     * years is the term of validity; maxAge is the highest age at issue it applies to, with 0 or
     * less meaning any age.
     */
    static class Validity {
        private int years;
        private int maxAge;

        Validity(int years, int maxAge) {
            this.years = years;
            this.maxAge = maxAge;
        }
    }
}
