/*
 * Hashes a string with SHA-1 over its UTF-8 bytes and returns the 20-byte digest as 40 lowercase
 * hex characters, two per byte, high nibble first.
 */
package org.dalribex.mobileotp.db.crypto;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Util {

    public static String sha1(String username) throws NoSuchAlgorithmException, UnsupportedEncodingException
    {
        return digest(username, "SHA-1");
    }

    private static String digest(String input, String algo) throws NoSuchAlgorithmException, UnsupportedEncodingException
    {
        MessageDigest mDigest = MessageDigest.getInstance(algo);
        byte[] data = input.getBytes(StandardCharsets.UTF_8);
        mDigest.update(data, 0, data.length);
        byte[] result = mDigest.digest();
        return toHex(result);
    }

    private static String toHex(byte[] raw) {
        final StringBuilder hex = new StringBuilder();
        for (final byte b : raw) {
            // Runs twice per byte: first on the high nibble, masked with 0x0F to drop the sign
            // extension from >>>, then on the low nibble. For the byte 0xA3 it appends 'a' then
            // '3'.
            for (int i = ((b >>> 4) & 0x0F), j = 0; j < 2; i = (b & 0x0F), j++) {
                if ((i >= 0) && (i <= 9))
                {
                    i += '0';
                }
                else
                {
                    // Maps 10 to 15 onto 'a' to 'f'; for example 11 + ('a' - 10) gives 'b'.
                    i += 'a' - 10;
                }
                hex.append((char) i);
            }
        }
        return hex.toString();
    }
}
