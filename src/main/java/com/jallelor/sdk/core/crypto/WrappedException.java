/*
 * Checked exception that carries another Exception as its cause and adds nothing else.
 */
package com.jallelor.sdk.core.crypto;

public final class WrappedException extends Exception {
    public WrappedException(Exception exc) {
        super(exc);
    }
}
