package com.jallelor.sdk.core.textconfig;

/**
 * Reads an EXIF rational given as numerator/denominator text, such as "1/50", into a double.
 */
public final class DoubleParser {

    public double parse(String text) {
        int slash = text.indexOf('/');
        double numerator = Double.parseDouble(text.substring(0, slash).trim());
        double denominator = Double.parseDouble(text.substring(slash + 1).trim());
        return numerator / denominator;
    }
}
