/*
 * Decrypts strings with AES in CBC mode with PKCS5 padding. Each decrypt decodes its text to bytes
 * with Decoder.StringDecoder, forces the key string to exactly 16 characters with padToLength, and
 * hands both to decryptBytes, which applies the shared iv and reads the plaintext as UTF-8. The
 * one-argument form uses a built-in key and falls back to its input on any error, while the
 * two-argument form takes the key from the caller and throws.
 */
package org.dalribex.mobileotp.db.crypto;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    /**
     * AES in CBC mode needs a 16-byte IV, its block size; decryptBytes uses this same array for
     * every call.
     */
    private static byte[] iv = {0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1, 0x1};

    // Returns the input unchanged when it cannot be decrypted.
    public static String decrypt(String value) {
        // Any failure in decoding, key setup or decryption is swallowed, and value is only
        // reassigned after decryptBytes returns, so the caller gets its own input back.
        try {
            String encyptStr = "REPLACE_WITH_KEY";
            encyptStr = padToLength(encyptStr, 16); // KEY length must be equaled 16
            value = decryptBytes(new Decoder.StringDecoder().decode(value), encyptStr.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
        }
        return value;
    }
    /**
     * Normalizes a key to exactly len characters: null becomes len zeros, a longer string keeps
     * its last len characters, and a shorter one is left-padded with '0'. For example, with len 5,
     * "abc" gives "00abc" and "abcdefg" gives "cdefg".
     */
    public static String padToLength(String encyptStr, int len) {
        String fillzero = "";
        if (encyptStr == null) {
            encyptStr = "";
            for (int i = 0; i < len; i++) encyptStr += '0';
        } else if (encyptStr.length() != len) {
            if (encyptStr.length() > len) {
                encyptStr = encyptStr.substring(encyptStr.length() - len);
            } else {
                // The bound stays fixed because encyptStr is only reassigned after the loop; "abc"
                // to 5 runs twice.
                for (int i = 0; i < len - encyptStr.length(); i++) {
                    fillzero += '0';
                }
                encyptStr = fillzero + encyptStr;
            }
        }
        return encyptStr;
    }
    /**
     * Same steps as the one-argument form but keyed by the caller's secret, and every failure
     * propagates instead of returning the input.
     */
    public static String decrypt(String value, String secret) throws IOException, NoSuchPaddingException, InvalidAlgorithmParameterException, NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException, InvalidKeyException, ClassNotFoundException {
        Decoder.ByteDecoder decoder = new Decoder.StringDecoder();
        byte[] bytes = decoder.decode(value);
        String encyptStr = secret;
        encyptStr = padToLength(encyptStr, 16); // KEY length must be equaled 16
        return decryptBytes(bytes, encyptStr.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * AES accepts 16, 24 or 32 key bytes; the 16 padded characters become 16 bytes only when each
     * is a single byte in UTF-8.
     */
    public static String decryptBytes(byte[] encrypted, byte[] secret) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException, ClassNotFoundException {
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        SecretKeySpec keySpec = new SecretKeySpec(secret, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        // doFinal removes the PKCS5 padding; a wrong key or altered input commonly fails here with
        // BadPaddingException.
        byte[] original = cipher.doFinal(encrypted);
        return new String(original, StandardCharsets.UTF_8);
    }
}
