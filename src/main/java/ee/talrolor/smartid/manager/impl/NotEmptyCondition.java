/*
 * Lets a value validator apply its check only when the given text is non-empty.
 */
package ee.talrolor.smartid.manager.impl;

import android.text.TextUtils;

import ee.talrolor.smartid.manager.inter.ValueValidator;

class NotEmptyCondition implements ValueValidator.ValueValidatorConditions {

    private String text;

    NotEmptyCondition(final String text) {
        this.text = text;
    }

    @Override
    public boolean onlyIf() {
        // TextUtils.isEmpty counts both null and zero-length text as empty, so either makes this
        // false.
        return !TextUtils.isEmpty(text);
    }

}
