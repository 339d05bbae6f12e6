/*
 * Declares a byte-array transformation that can fail with WrappedException, together with a
 * KeySecurityLevel source and a PublicKeyImpl output.
 */
package com.jallelor.sdk.core.keystore;

import com.jallelor.sdk.core.crypto.KeySecurityLevel;
import com.jallelor.sdk.core.crypto.WrappedException;
import com.jallelor.sdk.crypto.PublicKeyImpl;

public interface ByteTransformer {
    KeySecurityLevel getSource();

    PublicKeyImpl getOutput();

    byte[] transform(byte[] input) throws WrappedException;
}
