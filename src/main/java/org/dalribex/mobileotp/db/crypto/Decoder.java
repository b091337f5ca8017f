package org.dalribex.mobileotp.db.crypto;

import android.util.Base64;

/**
 * Turns the stored text form of a cipher text back into its bytes for AesCrypto.
 */
public class Decoder {

    /**
     * Gives the bytes that a stored text stands for.
     */
    public interface ByteDecoder {
        byte[] decode(String value);
    }

    /**
     * The stored values are Base64 text (padded, line breaks allowed).
     */
    public static class StringDecoder implements ByteDecoder {

        @Override
        public byte[] decode(String value) {
            // Base64.DEFAULT accepts padded, line-wrapped text; input that is not valid Base64
            // throws IllegalArgumentException.
            return Base64.decode(value, Base64.DEFAULT);
        }
    }
}
