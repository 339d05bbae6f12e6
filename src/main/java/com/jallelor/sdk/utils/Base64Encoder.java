package com.jallelor.sdk.utils;

import android.util.Base64;

public final class Base64Encoder {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
