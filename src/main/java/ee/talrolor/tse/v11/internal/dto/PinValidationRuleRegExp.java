package ee.talrolor.tse.v11.internal.dto;

import java.util.regex.Pattern;

/** A PIN may not match the pattern; a null PIN breaks the rule. */
public class PinValidationRuleRegExp extends PinValidationRule {
    private final Pattern pattern;

    public PinValidationRuleRegExp(String regExp) {
        pattern = Pattern.compile(regExp);
    }

    @Override
    public boolean isValid(String input) {
        if (input == null) {
            return false;
        }
        return !pattern.matcher(input).find();
    }
}
