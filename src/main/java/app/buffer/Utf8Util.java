/*
 * UTF-8 and hex helpers. toCharIndex counts how many UTF-16 chars the first endIndex code points
 * of a byte array take, validating each sequence as it goes. parseHexDigit turns one hex character
 * into its value, and writeTo hands a range of bytes from the receiver to a buffer. getHexDigits
 * exposes the lowercase digit table.
 */
package app.buffer;

import h9.t_2;

import pa.b_2;
import pa.e_2;

import s9.j_2;

public abstract class Utf8Util {
    /**
     * The lowercase hex characters in value order. getHexDigits returns this array itself, not a
     * copy.
     */
    private static final char[] HEX_DIGITS;

    static {
        char[] digits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        HEX_DIGITS = digits;
    }

    /**
     * Callers must check for -1 before using the result as an index.
     */
    public static final int toCharIndex(byte[] bytes, int endIndex) {
        return utf8CodePointIndex(bytes, endIndex);
    }

    public static final int parseHexDigit(char c) {
        return decodeHexDigit(c);
    }

    /**
     * Returns the number of UTF-16 chars taken by the first endIndex code points of the UTF-8 bytes,
     * or -1 if a malformed sequence or a control character other than '\n' and '\r' comes first.
     */
    private static final int utf8CodePointIndex(byte[] bytes, int endIndex) {
        // Example with "a😀b" and endIndex 2: 'a' adds 1 and the four-byte emoji adds 2, so the
        // check at codePointCount 2 returns 3 before 'b' is read. If endIndex exceeds the number
        // of code points, the total for the whole array is returned.
        int length = bytes.length;
        int i = 0;
        int result = 0;
        int codePointCount = 0;
        while (i < length) {
            byte byte0 = bytes[i];
            if (byte0 >= 0) {
                int nextCount = codePointCount + 1;
                // The endIndex check runs before validation, so a bad character just past the
                // requested count does not produce -1.
                if (codePointCount == endIndex) {
                    return result;
                }
                // Rejects control characters other than LF and CR, meaning 0..31 and 127..159.
                if ((byte0 != 10 && byte0 != 13
                        && ((byte0 >= 0 && byte0 <= 31) || (127 <= byte0 && byte0 <= 159)))
                        || byte0 == 65533) {
                    return -1;
                }
                result += byte0 < 65536 ? 1 : 2;
                i++;
                // Fast path for a run of ASCII bytes.
                while (true) {
                    codePointCount = nextCount;
                    if (i >= length) {
                        break;
                    }
                    // A negative byte ends this ASCII loop and falls back to the multibyte
                    // dispatch below.
                    byte b1 = bytes[i];
                    if (b1 < 0) {
                        break;
                    }
                    i++;
                    nextCount = codePointCount + 1;
                    if (codePointCount == endIndex) {
                        return result;
                    }
                    if ((b1 != 10 && b1 != 13
                            && ((b1 >= 0 && b1 <= 31) || (127 <= b1 && b1 <= 159)))
                            || b1 == 65533) {
                        return -1;
                    }
                    result += b1 < 65536 ? 1 : 2;
                }
                continue;
            }
            int nextCount;
            // An arithmetic shift of a negative byte by 5 gives -2 only for a 110xxxxx lead byte,
            // which starts a two-byte sequence.
            if (byte0 >> 5 == -2) {
                int last = i + 1;
                if (length <= last) {
                    if (codePointCount == endIndex) {
                        return result;
                    }
                    return -1;
                }
                byte b1 = bytes[last];
                // Continuation bytes must have the form 10xxxxxx.
                if ((b1 & 0xc0) != 128) {
                    if (codePointCount == endIndex) {
                        return result;
                    }
                    return -1;
                }
                // XOR with the constant clears the sign-extended marker bits of the lead and
                // continuation bytes. For example, C3 A9 gives 0xE9 = 233.
                int codePoint = b1 ^ 0xf80 ^ byte0 << 6;
                // Values below 128 are overlong two-byte forms and are rejected.
                if (codePoint < 128) {
                    if (codePointCount == endIndex) {
                        return result;
                    }
                    return -1;
                }
                nextCount = codePointCount + 1;
                if (codePointCount == endIndex) {
                    return result;
                }
                if ((codePoint != 10 && codePoint != 13
                        && ((codePoint >= 0 && codePoint <= 31) || (127 <= codePoint && codePoint <= 159)))
                        || codePoint == 65533) {
                    return -1;
                }
                result += codePoint < 65536 ? 1 : 2;
                t_2 unit = t_2.a;
                i += 2;
            } else if (byte0 >> 4 == -2) {
                // A 1110xxxx lead byte starts a three-byte sequence. Results below 2048 are
                // overlong and 0xD800..0xDFFF are surrogates; both are rejected.
                int last = i + 2;
                if (length <= last) {
                    if (codePointCount == endIndex) {
                        return result;
                    }
                    return -1;
                }
                byte b1 = bytes[i + 1];
                if ((b1 & 0xc0) != 128) {
                    if (codePointCount == endIndex) {
                        return result;
                    }
                    return -1;
                }
                byte b2 = bytes[last];
                if ((b2 & 0xc0) != 128) {
                    if (codePointCount == endIndex) {
                        return result;
                    }
                    return -1;
                }
                int codePoint = b2 ^ 0xfffe1f80 ^ b1 << 6 ^ byte0 << 12;
                if (codePoint < 2048) {
                    if (codePointCount == endIndex) {
                        return result;
                    }
                    return -1;
                }
                if (55296 <= codePoint && codePoint <= 57343) {
                    if (codePointCount == endIndex) {
                        return result;
                    }
                    return -1;
                }
                nextCount = codePointCount + 1;
                if (codePointCount == endIndex) {
                    return result;
                }
                if ((codePoint != 10 && codePoint != 13
                        && ((codePoint >= 0 && codePoint <= 31) || (127 <= codePoint && codePoint <= 159)))
                        || codePoint == 65533) {
                    return -1;
                }
                result += codePoint < 65536 ? 1 : 2;
                t_2 unit = t_2.a;
                i += 3;
            } else {
                // Only 11110xxx is left as a valid lead byte here. Any other negative byte, such
                // as a stray continuation byte, ends the scan.
                if (byte0 >> 3 != -2) {
                    if (codePointCount == endIndex) {
                        return result;
                    }
                    return -1;
                }
                int last = i + 3;
                if (length <= last) {
                    if (codePointCount == endIndex) {
                        return result;
                    }
                    return -1;
                }
                byte b1 = bytes[i + 1];
                if ((b1 & 0xc0) != 128) {
                    if (codePointCount == endIndex) {
                        return result;
                    }
                    return -1;
                }
                byte b2 = bytes[i + 2];
                if ((b2 & 0xc0) != 128) {
                    if (codePointCount == endIndex) {
                        return result;
                    }
                    return -1;
                }
                byte b3 = bytes[last];
                if ((b3 & 0xc0) != 128) {
                    if (codePointCount == endIndex) {
                        return result;
                    }
                    return -1;
                }
                int codePoint = b3 ^ 0x381f80 ^ b2 << 6 ^ b1 << 12 ^ byte0 << 18;
                // Values above U+10FFFF, surrogate values and results below 65536 (overlong forms)
                // are all rejected.
                if (codePoint > 1114111) {
                    if (codePointCount == endIndex) {
                        return result;
                    }
                    return -1;
                }
                if (55296 <= codePoint && codePoint <= 57343) {
                    if (codePointCount == endIndex) {
                        return result;
                    }
                    return -1;
                }
                if (codePoint < 65536) {
                    if (codePointCount == endIndex) {
                        return result;
                    }
                    return -1;
                }
                nextCount = codePointCount + 1;
                if (codePointCount == endIndex) {
                    return result;
                }
                if ((codePoint != 10 && codePoint != 13
                        && ((codePoint >= 0 && codePoint <= 31) || (127 <= codePoint && codePoint <= 159)))
                        || codePoint == 65533) {
                    return -1;
                }
                // Code points from 65536 up take a UTF-16 surrogate pair, so they count as 2.
                result += codePoint < 65536 ? 1 : 2;
                t_2 unit = t_2.a;
                i += 4;
            }
            codePointCount = nextCount;
        }
        return result;
    }

    /**
     * Passes offset and byteCount unchanged to buffer.l, together with the receiver's k() result.
     * Any range check is left to l.
     */
    public static final void writeTo(e_2 $this$writeTo, b_2 buffer, int offset, int byteCount) {
        j_2.f($this$writeTo, "<this>");
        j_2.f(buffer, "buffer");
        buffer.l($this$writeTo.k(), offset, byteCount);
    }

    /**
     * Accepts 0-9, a-f and A-F. Letters map to 10..15 by subtracting the base of their range, so
     * 'C' gives 67 - 65 + 10 = 12. Any other char throws IllegalArgumentException naming that
     * char.
     */
    private static final int decodeHexDigit(char c) {
        int result;
        if ('0' <= c && c <= '9') {
            result = c - 48;
        } else {
            int base = 97;
            if (!('a' <= c && c <= 'f')) {
                base = 65;
                if (!('A' <= c && c <= 'F')) {
                    throw new IllegalArgumentException(j_2.m("Unexpected hex digit: ", Character.valueOf(c)));
                }
            }
            result = c - base + 10;
        }
        return result;
    }

    public static final char[] getHexDigits() {
        return HEX_DIGITS;
    }
}
