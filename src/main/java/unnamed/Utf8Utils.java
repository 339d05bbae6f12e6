package unnamed;

final class Utf8Utils {

    public static final int FLAG;

    static {
        FLAG = 0;
        if (UnsafeSupport.hasArrayOperations() && UnsafeSupport.hasBufferOperations()) {
            int mode = EncodingMode.CURRENT;
        }
    }

    /**
     * Returns the state of an incomplete multi-byte sequence whose lead byte is at
     * {@code index - 1} and which runs up to {@code limit}, or -1 if it is malformed.
     */
    static int partialState(byte[] bytes, int index, int limit) {
        int remaining = limit - index;
        byte byte1 = bytes[index - 1];
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining != 2) {
                    throw new AssertionError();
                }
                byte byte2 = bytes[index];
                byte byte3 = bytes[index + 1];
                if (byte1 <= -12 && byte2 <= -65 && byte3 <= -65) {
                    return byte3 << 16 ^ (byte2 << 8 ^ byte1);
                }
            } else {
                byte byte2 = bytes[index];
                if (byte1 <= -12 && byte2 <= -65) {
                    return byte2 << 8 ^ byte1;
                }
            }
        } else if (byte1 <= -12) {
            return byte1;
        }
        return -1;
    }

    /**
     * Encodes {@code in} as UTF-8 into {@code out}, starting at {@code offset} and writing at most
     * {@code length} bytes. Returns the index one past the last byte written.
     */
    static int encodeUtf8(String in, byte[] out, int offset, final int length) {
        int utf16Length = in.length();
        int j = offset;
        int i = 0;
        int safeLimit = offset + length;
        // Since ASCII characters are single bytes in UTF-8, a simple tight loop will fill the
        // bytes array first.
        for (char c;
             i < utf16Length && i + j < safeLimit && (c = in.charAt(i)) < 0x80;
             i++) {
            out[j + i] = (byte) c;
        }
        if (i == utf16Length) {
            return j + utf16Length;
        }
        j += i;
        for (char c; i < utf16Length; i++) {
            c = in.charAt(i);
            if (c < 0x80 && j < safeLimit) {
                out[j++] = (byte) c;
            } else if (c < 0x800 && j <= safeLimit - 2) { // 11 bits, two UTF-8 bytes
                out[j++] = (byte) ((0xF << 6) | (c >>> 6));
                out[j++] = (byte) (0x80 | (0x3F & c));
            } else if ((c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c) && j <= safeLimit - 3) {
                // Maximum single-char code point is 0xFFFF, 16 bits, three UTF-8 bytes
                out[j++] = (byte) ((0xF << 5) | (c >>> 12));
                out[j++] = (byte) (0x80 | (0x3F & (c >>> 6)));
                out[j++] = (byte) (0x80 | (0x3F & c));
            } else if (j <= safeLimit - 4) {
                // Minimum code point represented by a surrogate pair is 0x10000, 17 bits,
                // four UTF-8 bytes
                final char low;
                if (i + 1 == in.length()
                        || !Character.isSurrogatePair(c, (low = in.charAt(++i)))) {
                    throw new InvalidSurrogateException(--i, utf16Length);
                }
                int codePoint = Character.toCodePoint(c, low);
                out[j++] = (byte) ((0xF << 4) | (codePoint >>> 18));
                out[j++] = (byte) (0x80 | (0x3F & (codePoint >>> 12)));
                out[j++] = (byte) (0x80 | (0x3F & (codePoint >>> 6)));
                out[j++] = (byte) (0x80 | (0x3F & codePoint));
            } else {
                // There is not enough room left in the buffer. An unpaired surrogate fails as
                // malformed input; anything else fails for lack of space.
                if ((Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE)
                        && (i + 1 == in.length()
                        || !Character.isSurrogatePair(c, in.charAt(i + 1)))) {
                    throw new InvalidSurrogateException(i, utf16Length);
                }
                throw new ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + j);
            }
        }
        return j;
    }

    /**
     * Returns true if the bytes from {@code index} up to {@code limit} are valid UTF-8.
     */
    static boolean isValidUtf8(byte[] bytes, int index, int limit) {
        // Skip the leading run of ASCII bytes.
        for (; index < limit && bytes[index] >= 0; index++) {
        }
        if (index < limit) {
            while (index < limit) {
                int next = index + 1;
                int byte1 = bytes[index];
                check: {
                    if (byte1 < 0) {
                        if (byte1 < -32) { // Two-byte form.
                            if (next < limit) {
                                if (byte1 >= -62) {
                                    index += 2;
                                    if (bytes[next] > -65) {
                                        return false;
                                    }
                                    continue;
                                }
                                return false;
                            }
                        } else if (byte1 < -16) { // Three-byte form.
                            if (next < limit - 1) {
                                byte byte2 = bytes[next];
                                if (byte2 <= -65
                                        // overlong?
                                        && (byte1 != -32 || byte2 >= -96)
                                        // check for illegal surrogate codepoints
                                        && (byte1 != -19 || byte2 < -96)) {
                                    next = index + 3;
                                    index += 2;
                                    if (bytes[index] > -65) {
                                        return false;
                                    }
                                    break check;
                                }
                                return false;
                            }
                            byte1 = partialState(bytes, next, limit);
                        } else { // Four-byte form.
                            if (next < limit - 2) {
                                int byte2 = bytes[next];
                                if (byte2 <= -65) {
                                    byte2 += 112;
                                    if ((byte1 << 28) + byte2 >> 30 == 0 && bytes[index + 2] <= -65) {
                                        next = index + 4;
                                        index += 3;
                                        if (bytes[index] <= -65) {
                                            break check;
                                        }
                                        return false;
                                    }
                                }
                                return false;
                            }
                            byte1 = partialState(bytes, next, limit);
                        }
                        // A sequence cut off by the limit leaves a non-zero state.
                        return byte1 == 0;
                    }
                }
                index = next;
            }
        }
        return true;
    }

    /**
     * Returns the number of bytes needed to encode the given string as UTF-8.
     */
    static int encodedLength(String sequence) {
        int utf16Length = sequence.length();
        int result = utf16Length;
        int i = 0;
        // This loop optimizes for pure ASCII.
        for (; i < utf16Length && sequence.charAt(i) < 0x80; i++) {
        }

        // This loop optimizes for chars less than 0x800.
        for (; i < utf16Length; i++) {
            char c = sequence.charAt(i);
            if (c < 0x800) {
                result += (0x7f - c) >>> 31; // branch free!
            } else {
                int utf8Length = 0;
                int remainingLength = sequence.length();
                for (; i < remainingLength; i++) {
                    char ch = sequence.charAt(i);
                    if (ch < 0x800) {
                        utf8Length += (0x7f - ch) >>> 31; // branch free!
                    } else {
                        utf8Length += 2;
                        if (Character.isSurrogate(ch)) {
                            // Check that we have a well-formed surrogate pair.
                            int cp = Character.codePointAt(sequence, i);
                            if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                                throw new InvalidSurrogateException(i, remainingLength);
                            }
                            i++;
                        }
                    }
                }
                result += utf8Length;
                break;
            }
        }

        if (result < utf16Length) {
            // The byte count overflowed int.
            throw new IllegalArgumentException(
                    "UTF-8 length does not fit in int: " + (result + (1L << 32)));
        }
        return result;
    }
}
