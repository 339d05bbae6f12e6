package ee.talrolor.tse.v11.internal.dto;

import ee.talrolor.tse.v11.internal.util.Util;

/** A PIN may not be a run of the value (e.g. of "0123456789..."); a null PIN breaks the rule. */
public class PinValidationRuleIsContainedIn extends PinValidationRule {
    private final String value;

    public PinValidationRuleIsContainedIn(String value) {
        this.value = value;
    }

    @Override
    public boolean isValid(String input) {
        if (input == null) {
            return false;
        }
        return value == null || !Util.containsIgnoreCase(value, input);
    }
}
