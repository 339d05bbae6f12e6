/*
 * Builds a technical error code and seals it with a checksum. createTechnicalErrorCode joins the
 * absolute value, the line, the endpoint and a call line number fetched through the service
 * access, using "X" separators, then hands the string to appendChecksum. appendChecksum gets a
 * check value from the checksum manager over a digits-only copy, appends it, and re-verifies the
 * result with isValidChecksum; on any failure it appends "?" instead. The static counters
 * branchState and branchSeed are rewritten at almost every step and choose between paired
 * branches, and all instances and threads share them.
 */
package ee.talrolor.smartid.manager.impl;

import android.text.TextUtils;

import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.LuhnChecksumManager;
import ee.talrolor.smartid.manager.inter.TechnicalErrorCodeManager;
import ee.talrolor.smartid.util.Log;

public class TechnicalErrorCodeManagerImpl implements TechnicalErrorCodeManager {
    // Counters whose parity decides which branch runs; the odd/even traps below deliberately fail
    private static int branchState = 0;
    private static int branchSeed = 1;
    /**
     * Gives access to the line-number manager and the checksum manager; nothing here checks it for
     * null.
     */
    private final ServiceAccess serviceAccess;

    public TechnicalErrorCodeManagerImpl(ServiceAccess serviceAccess) {
        Log.getInstance(this);
        this.serviceAccess = serviceAccess;
    }

    // Replaces every character that is neither a digit nor a dot with "1"
    private static String replaceNonDigits(String str) {
        int i = branchState + 107;
        branchSeed = i % 128;
        int i2 = i % 2;
        String replaceAll = str.replaceAll("[^\\d.]", "1");
        int i3 = branchState + 37;
        branchSeed = i3 % 128;
        if (i3 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return replaceAll;
    }

    // Removes the trailing check digit
    private static String stripLastDigit(String str) {
        // An empty string makes either substring call throw StringIndexOutOfBoundsException, which
        // isValidChecksum catches and turns into false.
        String substring;
        int i = branchState + 83;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            substring = str.substring(1, str.length() << 1);
        } else {
            substring = str.substring(0, str.length() - 1);
        }
        int i2 = branchState + 123;
        branchSeed = i2 % 128;
        if (i2 % 2 == 0) {
            Object obj = null;
            obj.hashCode();
        }
        return substring;
    }

    // Parses the trailing check digit
    private static int parseLastDigit(String str) throws NumberFormatException {
        String substring;
        int i2 = branchSeed + 15;
        branchState = i2 % 128;
        if (i2 % 2 == 0) {
            substring = str.substring(str.length() - 1);
        } else {
            substring = str.substring(str.length() << 1);
        }
        // A trailing dot, or an empty input, makes this throw; isValidChecksum maps that to false.
        int parseInt = Integer.parseInt(substring);
        int i3 = branchSeed + 99;
        branchState = i3 % 128;
        int i4 = i3 % 2;
        return parseInt;
    }

    /**
     * Splits the code into a body and its final character, recomputes the checksum over the body
     * and compares it with that character. For example, with "42115111887", the body is
     * "4211511188" and the expected digit is 7, so the result is true only if calculateCheckSum
     * returns 7. Any exception along the way yields false rather than propagating.
     */
    private boolean isValidChecksum(String uniqueCode) {
        boolean z = false;
        int i3 = branchSeed + 107;
        branchState = i3 % 128;
        int i4 = i3 % 2;
        String stripped;
        try {
            stripped = stripLastDigit(replaceNonDigits(uniqueCode));
        } catch (Throwable th) {
            return false;
        }
        int i5 = branchState + 83;
        branchSeed = i5 % 128;
        int expected;
        ServiceAccess access;
        try {
            if (i5 % 2 != 0) {
                expected = parseLastDigit(replaceNonDigits(uniqueCode));
                access = this.serviceAccess;
            } else {
                expected = parseLastDigit(replaceNonDigits(uniqueCode));
                access = this.serviceAccess;
                int i6 = 83 / 0;
            }
        } catch (Throwable th) {
            return false;
        }
        int i7 = branchSeed + 41;
        branchState = i7 % 128;
        int checkSum;
        try {
            if (i7 % 2 != 0) {
                // The recomputation uses the body with its dots kept, the same input that
                // computeChecksum saw before the check value was appended.
                checkSum = access.getLuhnChecksumManager().calculateCheckSum(stripped);
                Object obj = null;
                obj.hashCode();
            } else {
                checkSum = access.getLuhnChecksumManager().calculateCheckSum(stripped);
            }
        } catch (Throwable th) {
            return false;
        }
        // z stays false unless the recomputed value equals the parsed last digit.
        if (checkSum == expected) {
            int i8 = branchSeed + 11;
            branchState = i8 % 128;
            int i9 = i8 % 2;
            int i10 = branchSeed + 27;
            branchState = i10 % 128;
            int i11 = i10 % 2;
            z = true;
        }
        int i12 = branchSeed + 105;
        branchState = i12 % 128;
        int i13 = i12 % 2;
        return z;
    }

    // Returns null when the checksum cannot be calculated
    private String computeChecksum(String value) {
        int generatedBulshwitDigits;
        int i = branchState + 95;
        branchSeed = i % 128;
        int i2 = i % 2;
        LuhnChecksumManager luhnChecksumManager;
        String digits;
        try {
            luhnChecksumManager = this.serviceAccess.getLuhnChecksumManager();
            digits = replaceNonDigits(value);
        } catch (Throwable th) {
            return null;
        }
        int i3 = branchSeed + 115;
        branchState = i3 % 128;
        int i4 = i3 % 2;
        try {
            generatedBulshwitDigits = luhnChecksumManager.calculateCheckSum(digits);
        } catch (Throwable th) {
            return null;
        }
        // The check value is written in decimal, so a result of 12 appends two characters, not
        // one.
        String value2 = String.valueOf(generatedBulshwitDigits);
        int i5 = branchState + 101;
        branchSeed = i5 % 128;
        if (i5 % 2 == 0) {
            Object obj2 = null;
            obj2.hashCode();
        }
        return value2;
    }

    /**
     * On a normal return the result is the value followed by either a verified check value or "?".
     */
    private String appendChecksum(String value) {
        int i = branchSeed + 19;
        branchState = i % 128;
        String computeChecksum = computeChecksum(value);
        if (i % 2 != 0) {
            Object obj = null;
            obj.hashCode();
        }
        // When no checksum could be computed, the value is returned with "?" appended.
        if (computeChecksum == null) {
            int i34 = branchSeed + 3;
            branchState = i34 % 128;
            if (i34 % 2 != 0) {
                Object obj4 = null;
                obj4.hashCode();
            }
            return value + "?";
        }
        if (TextUtils.isEmpty(computeChecksum)) {
            StringBuilder sb5 = new StringBuilder();
            sb5.append(value);
            int i22 = branchSeed + 115;
            branchState = i22 % 128;
            int i23 = i22 % 2;
            sb5.append("?");
            String sb6 = sb5.toString();
            int i28 = branchSeed + 93;
            branchState = i28 % 128;
            if ((i28 % 2 != 0 ? 'V' : 'a') != 'V') {
                return sb6;
            }
            Object obj2 = null;
            obj2.hashCode();
            return sb6;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        int i9 = branchState + 29;
        branchSeed = i9 % 128;
        sb.append(computeChecksum);
        String sb2 = sb.toString();
        if (i9 % 2 == 0) {
            Object obj3 = null;
            obj3.hashCode();
        }
        int i12 = branchState + 57;
        branchSeed = i12 % 128;
        // This self-check only sees the last character as the check digit. A check value of 12 is
        // therefore verified as digit 2 against a recomputation over the value plus "1", and the
        // code is kept only if those agree.
        boolean valid = isValidChecksum(sb2);
        if (i12 % 2 == 0) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        // A failed verification discards the appended value and falls back to the "?" marker, as
        // the null case does.
        if (!valid) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(value);
            int i15 = branchState + 57;
            branchSeed = i15 % 128;
            int i16 = i15 % 2;
            sb3.append("?");
            String sb4 = sb3.toString();
            int i18 = branchSeed + 79;
            branchState = i18 % 128;
            int i19 = i18 % 2;
            return sb4;
        }
        int i20 = branchState + 7;
        branchSeed = i20 % 128;
        if (i20 % 2 == 0) {
            Object[] objArr2 = null;
            int length2 = objArr2.length;
        }
        return sb2;
    }

    /**
     * Lays out the code as abs(value) "X" line endpoint "X" callLineNumber, then the check value.
     * For example, value -42, line "15", endpoint "/a" and line number 88 give "42X15/aX88" plus a
     * check value computed over "4211511188". Line and endpoint sit next to each other with no
     * separator between them.
     */
    @Override
    public String createTechnicalErrorCode(long value, String line, String endpoint, int lineOffset) {
        int i = branchSeed + 5;
        branchState = i % 128;
        int i2 = i % 2;
        // The line number is requested with the caller's offset raised by one. Unlike the checksum
        // steps, this call is outside any try block, so its exceptions reach the caller.
        int currentCallLineNumber_uf8zWAT56FaG6Afn = this.serviceAccess.getCodeLineNumberManager().getCurrentCallLineNumber_uf8zWAT56FaG6Afn(lineOffset + 1);
        String value2 = String.valueOf(currentCallLineNumber_uf8zWAT56FaG6Afn);
        // For Long.MIN_VALUE, Math.abs returns the value unchanged, so the code then starts with
        // "-". That minus sign becomes "1" only in the checksum input.
        long abs = Math.abs(value);
        StringBuilder sb = new StringBuilder();
        int i7 = branchState + 5;
        branchSeed = i7 % 128;
        if (i7 % 2 == 0) {
            sb.append(String.valueOf(abs));
            int i3 = 44 / 0;
        } else {
            sb.append(String.valueOf(abs));
        }
        sb.append("X");
        sb.append(line);
        sb.append(endpoint);
        int i11 = branchState + 111;
        branchSeed = i11 % 128;
        sb.append("X");
        sb.append(value2);
        if (i11 % 2 == 0) {
            Object[] objArr2 = null;
            int length = objArr2.length;
        }
        // The checksum covers the whole assembled string, separators included, after non-digits
        // are mapped to "1".
        String appendChecksum = appendChecksum(sb.toString());
        int i15 = branchSeed + 77;
        branchState = i15 % 128;
        if (i15 % 2 != 0) {
            Object[] objArr3 = null;
            int length2 = objArr3.length;
        }
        return appendChecksum;
    }
}
