/*
 * Declares a settable long deadline and a byte-array transform that can throw CodecException.
 */
package com.jallelor.sdk.core.events;

import com.jallelor.sdk.core.callback.CodecException;

public interface Transport {
    long getDeadline();

    void setDeadline(long deadline);

    byte[] transform(byte[] data, boolean flag, String value) throws CodecException;
}
