package com.jallelor.sdk.core.keystore;

import com.jallelor.sdk.core.crypto.CaptureMode2;
import com.jallelor.sdk.core.crypto.PemPublicKey;
import com.jallelor.sdk.core.crypto.WrappedException;

public interface ByteTransformer {
    CaptureMode2 getSource();

    PemPublicKey getOutput();

    /**
     * Converts the input bytes; any failure is reported as WrappedException.
     */
    byte[] transform(byte[] input) throws WrappedException;
}
