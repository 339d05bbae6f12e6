/*
 * Computes the Luhn check digit for a string of digits that does not yet contain it. Digits are
 * read from right to left, and every second one is doubled. A two-digit product is reduced to the
 * sum of its digits, and the result is the digit that brings the total up to a multiple of ten.
 * Example: "7992739871" sums to 67, so the result is 3.
 */
package ee.talrolor.smartid.manager.impl;

import android.text.TextUtils;

import ee.talrolor.smartid.manager.inter.LuhnChecksumManager;

public class LuhnChecksumManagerImpl implements LuhnChecksumManager
{
    @Override
    public int calculateCheckSum(String numericalString) throws IllegalArgumentException
    {
        // Null or empty input is rejected here; a character that is not a digit fails in parseInt
        // and is rethrown below as IllegalArgumentException.
        if (TextUtils.isEmpty(numericalString))
        {
            throw new IllegalArgumentException("Invalid input for Luhn checksum calculation: " + numericalString);
        }

        int sum = 0;
        // the rightmost digit is doubled first, as the check digit is not yet part of the input
        boolean alternate = true;
        int i = numericalString.length() - 1;
        while (i >= 0)
        {
            try
            {
                int n = Integer.parseInt(String.valueOf(numericalString.charAt(i)));
                n *= alternate ? 2 : 1;
                n = digitSum(n);
                sum += n;
                alternate = !alternate;
            }
            catch (NumberFormatException e)
            {
                throw new IllegalArgumentException("Invalid input for Luhn checksum calculation: " + e.getMessage());
            }
            --i;
        }

        int mod10 = sum % 10;
        // A sum already divisible by ten yields 0 rather than 10, so the result stays in 0 to 9.
        return (mod10 == 0) ? 0 : (10 - mod10);
    }

    /**
     * Doubled digits are at most 18, so a single step is enough: 16 becomes 1 + 6 = 7.
     */
    private static int digitSum(int intValue)
    {
        if (intValue > 9)
        {
            int hib = intValue / 10;
            int lob = intValue % 10;
            return digitSum(hib) + lob;
        }
        else return intValue;
    }
}
