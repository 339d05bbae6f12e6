package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.inter.ServiceListener;

/**
 * Members of ValueValidatorImpl that its callers use.
 */
public interface ValueValidator {

    String allowOneFromSetIncludingNullOrUseFallback(String fieldValue, String defaultValue, String... allowedValues);

    String allowOneNonNullFromSetOrUseFallback(String fieldValue, String defaultValue, String... allowedValues);

    boolean notifyIfAllEmpty(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, String... paramsToCheck);

    boolean notifyIfEmpty(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, String value);

    boolean notifyIfEmpty(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, ValueValidatorConditions valueValidatorConditions, String value);

    boolean notifyIfFalse(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, boolean condition);

    boolean notifyIfLongerThanXChars(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, int maxLength, String value);

    boolean notifyIfNotOneOf(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, String paramValue, String... paramsToCheck);

    boolean notifyIfObjectNull(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, Object value);

    boolean notifyIfNotOneOf(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, ValueValidatorConditions valueValidatorConditions, String paramValue, String... paramsToCheck);

    boolean notifyIfEmpty(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, byte[] data);

    boolean notifyIfEmpty(String tag, Class<? extends ServiceListener> serviceListener, SmartIdError error, ValueValidatorConditions valueValidatorConditions, byte[] data);

    /**
     * A condition that a check runs under: the check is skipped unless onlyIf() is true.
     */
    interface ValueValidatorConditions {
        boolean onlyIf();
    }
}
