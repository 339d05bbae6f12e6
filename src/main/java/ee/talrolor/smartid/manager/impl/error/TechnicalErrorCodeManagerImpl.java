/*
 * Builds technical error codes shaped as error digits, 'X', component id plus class id, 'X', line
 * number, followed by a Luhn check digit. createTechnicalErrorCode assembles the text, and
 * buildCheckedCode gets the check digit from the service's Luhn checksum manager, then recomputes
 * it to verify the result. Before either computation, every character other than a digit or '.' is
 * replaced by '1', so the 'X' separators count as 1s.
 */
package ee.talrolor.smartid.manager.impl.error;

import android.text.TextUtils;

import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorCodeManager;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;
import ee.talrolor.smartid.util.Log;

public class TechnicalErrorCodeManagerImpl implements TechnicalErrorCodeManager {

    private final ServiceAccess serviceAccess;
    private final Log log = Log.getInstance(this);
    private final char separator = 'X';

    public TechnicalErrorCodeManagerImpl(final ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
    }


    @Override
    public String createTechnicalErrorCode(final long errorCode,
                                           final TechnicalErrorComponentId componentId,
                                           final TechnicalErrorClassId classId,
                                           final int stackIndex) {
        // The caller's stackIndex is passed on increased by one, and the returned line number
        // becomes the last segment of the code.
        final String codeLineNumber = String.valueOf(
                serviceAccess.getCodeLineNumberManager().getCurrentCallLineNumber_uf8zWAT56FaG6Afn(stackIndex + 1));
        // Math.abs drops the sign, so errorCode -42 and 42 give the same leading segment.
        final String result = buildCheckedCode(String.valueOf(Math.abs(errorCode))
                + separator
                + componentId.getId() + classId.getId()
                + separator
                + codeLineNumber);
        componentId.getId();
        classId.getId();


        return result;
    }

    /**
     * If computing the digit throws, the whole code collapses to "?". If the digit is empty or
     * fails verification, the code keeps its body and ends in "?" instead of a digit.
     */
    private String buildCheckedCode(final String codeWithoutCheckDigit) {
        final String luhnCheckDigit = calculateLuhnChecksum(codeWithoutCheckDigit);
        if (luhnCheckDigit == null) {
            return "?";
        }
        String result = TextUtils.isEmpty(luhnCheckDigit) ? codeWithoutCheckDigit + "?" : codeWithoutCheckDigit + luhnCheckDigit;
        if (!isChecksumValid(result)) {
            result = codeWithoutCheckDigit + "?";
        }
        return result;
    }

    private String calculateLuhnChecksum(final String digits) {
        try {
            return String.valueOf(serviceAccess.getLuhnChecksumManager().calculateCheckSum(normalizeDigits(digits)));
        } catch (Throwable e) {
            return null;
        }
    }

    private boolean isChecksumValid(final String code) {
        boolean validCode = false;
        try {
            // Example: "12X34X5d" normalizes to "1213415d", and the body "1213415" is checked
            // against d. Any exception, such as a last character that is not a digit, leaves the
            // result false.
            final String codeExceptLastDigit = stripEnds(normalizeDigits(code));
            final int checkDigit = parseCheckDigit(normalizeDigits(code));
            final int result = serviceAccess.getLuhnChecksumManager().calculateCheckSum(codeExceptLastDigit);
            if (result == checkDigit) {
                validCode = true;
            }
        } catch (Throwable ignored) {


        }
        return validCode;
    }

    private static String normalizeDigits(String originalString) {
        return originalString.replaceAll("[^\\d.]", "1");
    }

    private static int parseCheckDigit(String code) {
        return Integer.parseInt(code.substring(code.length() - 1));
    }


    private static String stripEnds(String code) {
        return code.substring(0, code.length() - 1);
    }

}
