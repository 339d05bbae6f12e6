package ee.talrolor.tse.v11.internal.manager.impl.error;

import android.text.TextUtils;

/** The Luhn check digit of a string of digits. */
public class LuhnChecksumManagerImpl {
    public int calculateCheckSum(String numericalString) {
        if (TextUtils.isEmpty(numericalString)) {
            throw new IllegalArgumentException("Invalid input for Luhn checksum calculation: " + numericalString);
        }
        int sum = 0;
        // the rightmost digit is doubled first, as the check digit is not yet part of the input
        boolean alternate = true;
        for (int i = numericalString.length() - 1; i >= 0; i--) {
            char c = numericalString.charAt(i);
            if (c < '0' || c > '9') {
                throw new IllegalArgumentException("Invalid input for Luhn checksum calculation: " + numericalString);
            }
            int n = (c - '0') * (alternate ? 2 : 1);
            sum += n > 9 ? n - 9 : n;
            alternate = !alternate;
        }
        int mod10 = sum % 10;
        return mod10 == 0 ? 0 : 10 - mod10;
    }
}
