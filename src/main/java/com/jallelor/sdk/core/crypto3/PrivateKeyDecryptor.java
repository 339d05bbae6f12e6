/*
 * Declares one decrypt call that takes a private key and an iv byte array, returns bytes, and may
 * throw WrappedException.
 */
package com.jallelor.sdk.core.crypto3;

import com.jallelor.sdk.core.crypto.WrappedException;

import java.security.PrivateKey;

public interface PrivateKeyDecryptor {
    byte[] decrypt(PrivateKey privateKey, byte[] iv) throws WrappedException;
}
