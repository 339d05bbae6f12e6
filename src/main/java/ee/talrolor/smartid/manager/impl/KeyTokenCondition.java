/*
 * A validator condition that holds when AccountCreationManagerImpl.isKeyToken accepts the string
 * captured at construction; the check runs again on each onlyIf call.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.manager.inter.ValueValidator;

public final class KeyTokenCondition implements ValueValidator.ValueValidatorConditions {

    public final String value;

    public KeyTokenCondition(String value) {
        this.value = value;
    }

    @Override
    public boolean onlyIf() {
        return AccountCreationManagerImpl.isKeyToken(this.value);
    }
}
