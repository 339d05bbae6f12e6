/*
 * Checks input values and, when a check fails, reports a SmartIdError to the UI and returns true.
 * When the check passes or is skipped, the method returns false. Every failing path fetches the
 * listener registered under the tag for the given listener class and gives it, with the error, to
 * the service access's callback manager. Overloads taking ValueValidatorConditions run their check
 * only when the conditions object is null or its onlyIf() returns true. The shorter overloads pass
 * null for it. The two allowOne methods report nothing and return either a listed value or the
 * fallback.
 */
package ee.talrolor.smartid.manager.impl;

import android.text.TextUtils;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.ServiceListener;
import ee.talrolor.smartid.manager.inter.ValueValidator;

public class ValueValidatorImpl implements ValueValidator {
    private static int scratchCounter;
    private static int flowCounter = 1;

    /**
     * Supplies the callback manager and listener access that every notify method uses to reach the
     * UI.
     */
    private final ServiceAccess serviceAccess;

    public ValueValidatorImpl(ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
    }

    /**
     * Scans allowedValues in order with TextUtils.equals, so a null fieldValue matches a null
     * entry, and returns the first match or else defaultValue. Example: fieldValue "B" with
     * allowed {"A","B"} returns "B". A null fieldValue with no null entry returns defaultValue.
     */
    @Override
    public String allowOneFromSetIncludingNullOrUseFallback(String fieldValue, String defaultValue, String... allowedValues) {
        int zero = 2 % 2;
        int flow = flowCounter;
        int next = flow + 63;
        scratchCounter = next % 128;
        int parity = next % 2;
        // An empty allowedValues array skips the loop and yields defaultValue. A null array throws
        // NullPointerException when its length is read.
        int length = allowedValues.length;
        int after = flow + 65;
        scratchCounter = after % 128;
        int afterParity = after % 2;
        for (int index = 0; index < length; index++) {
            String allowedValue = allowedValues[index];
            if (TextUtils.equals(allowedValue, fieldValue)) {
                int found = scratchCounter + 125;
                flowCounter = found % 128;
                int foundParity = found % 2;
                return allowedValue;
            }
        }
        return defaultValue;
    }

    /**
     * Same lookup, but a null result is replaced by defaultValue. This only changes the outcome
     * when a null entry matched a null fieldValue; then defaultValue is returned instead of null.
     */
    @Override
    public String allowOneNonNullFromSetOrUseFallback(String fieldValue, String defaultValue, String... allowedValues) {
        int zero = 2 % 2;
        String allowOneFromSetIncludingNullOrUseFallback = allowOneFromSetIncludingNullOrUseFallback(fieldValue, defaultValue, allowedValues);
        if (allowOneFromSetIncludingNullOrUseFallback != null) {
            int next = scratchCounter + 75;
            flowCounter = next % 128;
            int parity = next % 2;
            return allowOneFromSetIncludingNullOrUseFallback;
        }
        int next = flowCounter + 7;
        scratchCounter = next % 128;
        int parity = next % 2;
        return defaultValue;
    }

    /**
     * Reports the error only when every string is empty by TextUtils.isEmpty, and returns false at
     * the first non-empty one. A null or zero-length paramsToCheck counts as all empty and is
     * reported. Example: ("", null) notifies and returns true, while ("", "x") returns false.
     */
    @Override
    public boolean notifyIfAllEmpty(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, String... paramsToCheck) {
        int zero = 2 % 2;
        if (paramsToCheck != null) {
            int next = scratchCounter + 55;
            flowCounter = next % 128;
            int parity = next % 2;
            int length = paramsToCheck.length;
            for (int index = 0; index < length; index++) {
                int loopNext = scratchCounter + 39;
                flowCounter = loopNext % 128;
                int loopParity = loopNext % 2;
                if (!TextUtils.isEmpty(paramsToCheck[index])) {
                    int found = scratchCounter + 83;
                    int flow = flowCounter = found % 128;
                    int foundParity = found % 2;
                    int after = flow + 79;
                    scratchCounter = after % 128;
                    if (after % 2 != 0) {
                        throw null;
                    }
                    return false;
                }
            }
        }
        // The listener is looked up under tag for the given listener class and passed with the
        // error to notifyErrorToUI.
        this.serviceAccess.getCallbackManager().notifyErrorToUI(tag, this.serviceAccess.getListenerAccess().getListener(tag, true, serviceListener), error);
        return true;
    }

    /**
     * Unconditional form that delegates with null conditions, so the emptiness check always runs.
     */
    @Override
    public boolean notifyIfEmpty(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, String value) {
        int zero = 2 % 2;
        int next = scratchCounter + 75;
        flowCounter = next % 128;
        int parity = next % 2;
        boolean notifyIfEmpty = notifyIfEmpty(tag, serviceListener, error, (ValueValidatorConditions) null, value);
        int after = flowCounter + 59;
        scratchCounter = after % 128;
        if (after % 2 != 0) {
            int crash = 58 / 0;
        }
        return notifyIfEmpty;
    }

    /**
     * Non-null conditions whose onlyIf() is false skip the check and return false without
     * notifying. Otherwise a null or empty value is reported and the method returns true.
     */
    @Override
    public boolean notifyIfEmpty(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, ValueValidatorConditions valueValidatorConditions, String value) {
        int zero = 2 % 2;
        int next = scratchCounter + 17;
        flowCounter = next % 128;
        int parity = next % 2;
        if (valueValidatorConditions != null && !valueValidatorConditions.onlyIf()) {
            int skip = flowCounter + 27;
            scratchCounter = skip % 128;
            int skipParity = skip % 2;
            return false;
        }
        if (!TextUtils.isEmpty(value)) {
            int present = scratchCounter + 33;
            flowCounter = present % 128;
            int presentParity = present % 2;
            return false;
        }
        this.serviceAccess.getCallbackManager().notifyErrorToUI(tag, this.serviceAccess.getListenerAccess().getListener(tag, true, serviceListener), error);
        return true;
    }

    /**
     * A true condition passes with false. A false condition is reported as the error and returns
     * true.
     */
    @Override
    public boolean notifyIfFalse(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, boolean condition) {
        int zero = 2 % 2;
        int scratch = scratchCounter;
        int next = scratch + 97;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        if (condition) {
            scratch += 81;
            flowCounter = scratch % 128;
            int parity = scratch % 2;
            return false;
        }
        this.serviceAccess.getCallbackManager().notifyErrorToUI(tag, this.serviceAccess.getListenerAccess().getListener(tag, true, serviceListener), error);
        return true;
    }

    @Override
    public boolean notifyIfLongerThanXChars(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, int maxLength, String value) {
        int zero = 2 % 2;
        int next = scratchCounter + 109;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        // Reports only when maxLength is non-negative, value is non-null and value is longer than
        // maxLength. A negative maxLength or a null value is never reported. Example: with
        // maxLength 5, "abcdef" (6 chars) notifies and returns true, while "abcde" returns false.
        if (maxLength >= 0 && value != null && value.length() > maxLength) {
            int tooLong = scratchCounter + 101;
            flowCounter = tooLong % 128;
            int tooLongParity = tooLong % 2;
            this.serviceAccess.getCallbackManager().notifyErrorToUI(tag, this.serviceAccess.getListenerAccess().getListener(tag, true, serviceListener), error);
            return true;
        }
        int after = scratchCounter + 19;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            int crash = 11 / 0;
        }
        return false;
    }

    /**
     * Unconditional form of notifyIfNotOneOf that delegates with null conditions.
     */
    @Override
    public boolean notifyIfNotOneOf(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, String paramValue, String... paramsToCheck) {
        int zero = 2 % 2;
        int next = scratchCounter + 33;
        flowCounter = next % 128;
        int parity = next % 2;
        boolean notifyIfNotOneOf = notifyIfNotOneOf(tag, serviceListener, error, (ValueValidatorConditions) null, paramValue, paramsToCheck);
        int after = flowCounter + 53;
        scratchCounter = after % 128;
        if (after % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return notifyIfNotOneOf;
    }

    /**
     * Reports only a null reference. Any non-null object passes, including an empty string.
     */
    @Override
    public boolean notifyIfObjectNull(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, Object value) {
        int zero = 2 % 2;
        int scratch = scratchCounter;
        int next = scratch + 25;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if (value != null) {
            scratch += 71;
            flowCounter = scratch % 128;
            int parity = scratch % 2;
            return false;
        }
        this.serviceAccess.getCallbackManager().notifyErrorToUI(tag, this.serviceAccess.getListenerAccess().getListener(tag, true, serviceListener), error);
        return true;
    }

    /**
     * Skipped with false when conditions exist and onlyIf() is false. Otherwise it passes when
     * paramValue equals any entry by TextUtils.equals, with null matching null. A null or empty
     * paramsToCheck gives no match, so the error is reported.
     */
    @Override
    public boolean notifyIfNotOneOf(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, ValueValidatorConditions valueValidatorConditions, String paramValue, String... paramsToCheck) {
        int zero = 2 % 2;
        boolean skipped = false;
        if (valueValidatorConditions != null) {
            int next = flowCounter + 9;
            scratchCounter = next % 128;
            int parity = next % 2;
            if (!valueValidatorConditions.onlyIf()) {
                int skip = flowCounter + 7;
                scratchCounter = skip % 128;
                return skipped;
            }
        }
        if (paramsToCheck != null) {
            int next = scratchCounter + 83;
            flowCounter = next % 128;
            int parity = next % 2;
            for (String allowedValue : paramsToCheck) {
                if (TextUtils.equals(allowedValue, paramValue)) {
                    int found = flowCounter + 87;
                    scratchCounter = found % 128;
                    int foundParity = found % 2;
                    return false;
                }
            }
        }
        this.serviceAccess.getCallbackManager().notifyErrorToUI(tag, this.serviceAccess.getListenerAccess().getListener(tag, true, serviceListener), error);
        return true;
    }

    /**
     * Byte-array counterpart of notifyIfEmpty that delegates with null conditions.
     */
    @Override
    public boolean notifyIfEmpty(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, byte[] data) {
        int zero = 2 % 2;
        int next = flowCounter + 13;
        scratchCounter = next % 128;
        if (next % 2 != 0) {
            notifyIfEmpty(tag, serviceListener, error, (ValueValidatorConditions) null, data);
            ((Object) null).hashCode();
            throw null;
        }
        return notifyIfEmpty(tag, serviceListener, error, (ValueValidatorConditions) null, data);
    }

    @Override
    public boolean notifyIfEmpty(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, ValueValidatorConditions valueValidatorConditions, byte[] data) {
        int zero = 2 % 2;
        if (valueValidatorConditions != null) {
            int next = scratchCounter + 9;
            flowCounter = next % 128;
            int parity = next % 2;
            if (!valueValidatorConditions.onlyIf()) {
                int skip = flowCounter + 1;
                scratchCounter = skip % 128;
                return false;
            }
        }
        // Null and zero-length arrays are both reported as empty. Any array with at least one byte
        // passes, whatever its contents.
        if (data != null && data.length > 0) {
            int present = flowCounter + 99;
            scratchCounter = present % 128;
            int presentParity = present % 2;
            return false;
        }
        this.serviceAccess.getCallbackManager().notifyErrorToUI(tag, this.serviceAccess.getListenerAccess().getListener(tag, true, serviceListener), error);
        return true;
    }
}
