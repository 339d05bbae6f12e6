/*
 * Maps each supported UI language to a language-only Locale with no country.
 */
package com.pelmelin.core.configuration;

import androidx.annotation.Keep;

import java.util.Locale;

/**
 * The language enum
 */
@Keep
public enum Language {
    EN,
    NL,
    ES,
    FR;

    public final Locale getLocale() {
        switch (this) {
            case NL:
                return new Locale("nl");
            case FR:
                return new Locale("fr");
            case ES:
                return new Locale("es");
            // EN and any constant without its own case share the English branch.
            case EN:
            default:
                return new Locale("en");
        }
    }
}
