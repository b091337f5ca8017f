/*
 * RSA helpers: they parse Base64 PKCS#8 private keys and X.509 public keys, and encrypt or decrypt
 * with RSA/ECB/PKCS1Padding, carrying ciphertext as Base64 text. encrypt turns a clear string into
 * Base64 ciphertext. The string form of decrypt decodes the Base64 and parses the key, then
 * delegates to the byte-array decrypt. When key parsing fails, the exception is printed and the
 * method returns null instead of throwing.
 */
package org.dalribex.mobileotp.network;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSAUtil {

    public static PrivateKey getPrivateKey(String base64PrivateKey) {

        PrivateKey privateKey = null;
        // Base64 is decoded before any try block, so malformed input throws
        // IllegalArgumentException from the decoder straight to the caller.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64PrivateKey.getBytes()));

        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            privateKey = keyFactory.generatePrivate(keySpec);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }

        return privateKey;
    }


    public static PublicKey getPublicKey(String base64PublicKey) {

        PublicKey pubKey = null;

        try {
            // The decode sits inside the try, but IllegalArgumentException is not one of the
            // caught types, so malformed Base64 still propagates.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.getDecoder().decode(base64PublicKey.getBytes()));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");

            pubKey = keyFactory.generatePublic(keySpec);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }

        // Null when the RSA algorithm or the key spec was rejected.
        return pubKey;
    }


    /**
     * Decrypt text using private key.
     */
    public String decrypt(String base64EncryptedString, String base64PrivateKey)
            throws IllegalBlockSizeException, InvalidKeyException, BadPaddingException, NoSuchAlgorithmException, NoSuchPaddingException {
        // Parses the private key anew on every call; the ciphertext must be standard Base64, as
        // produced by encrypt.
        return decrypt(Base64.getDecoder().decode(base64EncryptedString.getBytes()), getPrivateKey(base64PrivateKey));
    }


    /**
     * Decrypt byte array using private key.
     */
    public String decrypt(byte[] encryptedByte, PrivateKey privateKey) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

        // PKCS#1 v1.5 padding; for RSA the ECB mode handles a single block, so the input must be
        // exactly one key-size block. For example, a 2048-bit key takes 256 bytes of ciphertext.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);

        byte[] decryptedByte = cipher.doFinal(encryptedByte);
        // Decodes with the platform default charset, which matches encrypt's getBytes() only if
        // both sides share that default.
        return new String(decryptedByte);
    }


    /**
     * Encrypt clear string using public key.
     */
    public String encrypt(String clearString, String base64PublicKey) throws BadPaddingException, IllegalBlockSizeException, InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException {

        // Input must fit one padded block: a 2048-bit key allows at most 256 - 11 = 245 bytes, and
        // longer input makes doFinal throw IllegalBlockSizeException. The clear string is
        // converted with the platform default charset.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, getPublicKey(base64PublicKey));

        //Encrypt to Base64
        byte[] encryptedByte = cipher.doFinal(clearString.getBytes());
        // Standard Base64 alphabet with padding and no line breaks, the form the string decrypt
        // expects.
        return Base64.getEncoder().encodeToString(encryptedByte);
    }

}
