/*
 * Maps each supported language to a new Locale built from its two-letter language code.
 */
package com.pelmelin.core.configuration;

import androidx.annotation.Keep;

import java.util.Locale;

@Keep
public enum SupportedLanguage {
    ENGLISH,
    DUTCH,
    SPANISH,
    FRENCH;

    public final Locale asLocale() {
        switch (this) {
            case DUTCH:
                return new Locale("nl");
            case FRENCH:
                return new Locale("fr");
            case SPANISH:
                return new Locale("es");
            // ENGLISH reaches this default branch and gets "en".
            default:
                return new Locale("en");
        }
    }
}
