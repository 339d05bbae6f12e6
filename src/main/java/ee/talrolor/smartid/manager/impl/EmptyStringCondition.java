/*
 * A validator condition that holds when AccountCreationManagerImpl.isEmptyString accepts the
 * string captured at construction; the check runs again on each onlyIf call.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.manager.inter.ValueValidator;

public final class EmptyStringCondition implements ValueValidator.ValueValidatorConditions {

    public final String value;

    public EmptyStringCondition(String value) {
        this.value = value;
    }

    @Override
    public boolean onlyIf() {
        return AccountCreationManagerImpl.isEmptyString(this.value);
    }
}
