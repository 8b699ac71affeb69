package util;

import java.util.Base64;

/** Encodes the values a session keeps in the preferences: Base64, with the text reversed. */
public final class StringCodec {
    private StringCodec() {
    }

    public static String scramble(String value) {
        return new StringBuilder(value).reverse().toString();
    }

    public static String unscramble(String value) {
        return scramble(value);
    }

    public static String encodeBytes(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] decodeBytes(String value) {
        return Base64.getDecoder().decode(value);
    }
}
