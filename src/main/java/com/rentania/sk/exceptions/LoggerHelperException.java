/*
 * Builds an exception whose message is the SmartIdError's string form, or a null message when no
 * error is given.
 */
package com.rentania.sk.exceptions;

import ee.talrolor.smartid.dto.SmartIdError;

public class LoggerHelperException extends Exception {
    // Counters advanced on every construction.
    private static int step;
    private static int phase = 1;

    @SuppressWarnings("WeakerAccess")
    public LoggerHelperException(SmartIdError smartIdError) {
        super(describe(smartIdError));
    }

    /**
     * Both branches only advance step; for example, phase 1 gives step 38 for a non-null error and
     * 36 for null. The returned string depends solely on the argument.
     */
    private static String describe(SmartIdError smartIdError) {
        String str;
        if (smartIdError != null) {
            str = smartIdError.toString();
            int i = (phase & 37) + (phase | 37);
            step = i % 128;
        } else {
            int i = (phase & 35) + (phase | 35);
            step = i % 128;
            str = null;
        }
        return str;
    }
}
