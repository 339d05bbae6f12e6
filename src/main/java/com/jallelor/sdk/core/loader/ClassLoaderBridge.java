package com.jallelor.sdk.core.loader;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

/**
 * Calls a non-public ClassLoader method taking one String on this class's own loader. The method
 * name is rebuilt from key on every call.
 */
public class ClassLoaderBridge {
    // Закодированные байты, из которых собирается имя метода ClassLoader
    private static final byte[] key = new byte[]{
            0x54, (byte) 0xf9, (byte) 0xca, (byte) 0xb2, (byte) 0xff, (byte) 0xfd,
            0x0c, 0x1a, (byte) 0xe5, 0x09, (byte) 0xf2, 0x13, (byte) 0xf1, (byte) 0xfb
    };
    private static final int flag = 0x82;

    // Вызывает через рефлексию метод ClassLoader(String) с декодированным из key[] именем.
    public static String callClassLoaderMethod(String path) {
        try {
            // Перебор байтов на результат не влияет
            for (byte ignored : path.getBytes(StandardCharsets.UTF_8)) {
            }
            // key[4] is 0xff, which is -1 as a byte, so decodeName gets lengthSeed 0, offsetSeed
            // -1 and startSeed 0.
            byte methodNameByte = key[4];
            Object[] out = new Object[1];
            decodeName((byte) (methodNameByte + 1), methodNameByte, (byte) (methodNameByte + 1), out);
            String methodName = (String) out[0];
            // Any failure in lookup, access or invoke, including a null path, surfaces as a
            // RuntimeException that wraps the cause.
            final Method method = ClassLoader.class.getDeclaredMethod(methodName, String.class);
            method.setAccessible(true);
            final ClassLoader classLoader = ClassLoaderBridge.class.getClassLoader();
            return (String) method.invoke(classLoader, path);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Сборка имени метода — собирает строку по формуле, основанной на key[]
    private static void decodeName(byte lengthSeed, short offsetSeed, int startSeed, Object[] out) {
        int acc = offsetSeed + 4;
        int cnt = startSeed * 3 + 0x66;
        // With lengthSeed 0, len is 0 and the name is 11 bytes long. acc then reads key[4] to
        // key[13], so key must keep at least 14 entries.
        int len = lengthSeed << 2;
        byte[] t = key;
        byte[] buf = new byte[len + 11];
        int idx = -1;
        if (t == null) {
            cnt = acc - cnt + 2;
        }
        while (true) {
            buf[++idx] = (byte) cnt;
            if (idx == len + 10) {
                break;
            }
            int shift = t[++acc];
            cnt = (cnt - shift) + 2;
        }
        // The hibyte-0 constructor maps each byte b to the char b & 0xff.
        out[0] = new String(buf, 0);
    }
}
