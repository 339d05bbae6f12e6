/*
 * Lists the kinds of claim, each with a lowercase wire name returned by toString.
 */
package com.jallelor.sdk.core.claim;

import androidx.annotation.Keep;

@Keep
public enum ClaimType {
    ENROL {
        @Override
        public final String toString() {
            return "enrol";
        }
    },
    VERIFY {
        @Override
        public final String toString() {
            return "verify";
        }
    },
    ID_MATCH {
        @Override
        public final String toString() {
            return "id_match";
        }
    };

    /**
     * Compares against the constant names, ignoring case, so "verify", "ID_MATCH" and "id_match"
     * all resolve; any other input returns null.
     */
    public static ClaimType fromString(String str) {
        for (ClaimType type : values()) {
            if (type.name().equalsIgnoreCase(str)) {
                return type;
            }
        }
        return null;
    }
}
