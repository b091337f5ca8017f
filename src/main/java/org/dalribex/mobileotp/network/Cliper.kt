package org.dalribex.mobileotp.network

import android.content.Context
import android.util.Base64

import java.nio.charset.StandardCharsets
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.dalribex.mobileotp.OTPApplication
import org.dalribex.mobileotp.db.crypto.AesCrypto
import org.dalribex.mobileotp.utils.PreferenceHelper

/**
 * The app's request encryption, in the conventions of AesCrypto: AES/CBC/PKCS5Padding, a key of 16
 * characters (padded or cut by AesCrypto.padToLength) taken as UTF-8 bytes, the fixed IV of sixteen
 * 0x01 bytes, UTF-8 text; the cipher text travels as one-line Base64.
 *
 * encode/decodeToStr use the client key that the device exchanged through saveSecretKey (kept
 * encodeUP-encoded under "appeeescheck"), or the protocol key while none was exchanged. The others
 * use the device-local key. The fixed IV makes every result deterministic, so an encoded value can
 * serve as a lookup key.
 */
class Cliper {

    /**
     * Encodes a request body for the server.
     */
    fun encode(plain: String): String = encrypt(plain, serverKey())

    /**
     * Decodes a response body of the server.
     */
    fun decodeToStr(encoded: String): String = decrypt(encoded, serverKey())

    /**
     * Encodes a value kept on this device (user rows, preferences).
     */
    fun encodeLocal(plain: String, ctx: Context): String = encrypt(plain, localKey(ctx))

    /**
     * Null in, null out.
     */
    fun decodeLocal(encoded: String?, ctx: Context): String? = encoded?.let { decrypt(it, localKey(ctx)) }

    /**
     * Encodes a value for the preferences (the client key, password hashes), as encodeLocal does.
     */
    fun encodeUP(plain: String, ctx: Context): String = encodeLocal(plain, ctx)

    /**
     * Inverse of encodeUP(plain, ctx), as decodeLocal; null in, null out.
     */
    fun decodeToStrUP(encoded: String?, ctx: Context): String? = decodeLocal(encoded, ctx)

    // The exchanged client key, or the protocol key while the device holds none.
    private fun serverKey(): String {
        val ctx: Context = OTPApplication.instance
        // With nothing stored under the key, decodeToStrUP gives null and the protocol key is
        // used.
        return decodeToStrUP(PreferenceHelper.getString(ctx, "appeeescheck"), ctx) ?: PROTOCOL_KEY
    }

    private fun encrypt(plain: String, key: String): String {
        val cipher = cipher(Cipher.ENCRYPT_MODE, key)
        // NO_WRAP keeps the cipher text on one line inside request bodies.
        return Base64.encodeToString(cipher.doFinal(plain.toByteArray(StandardCharsets.UTF_8)), Base64.NO_WRAP)
    }

    private fun decrypt(encoded: String, key: String): String {
        val cipher = cipher(Cipher.DECRYPT_MODE, key)
        // DEFAULT also accepts wrapped or padded text, so both one-line and stored forms decode.
        return String(cipher.doFinal(Base64.decode(encoded, Base64.DEFAULT)), StandardCharsets.UTF_8)
    }

    private fun cipher(mode: Int, key: String): Cipher {
        // The key must be ASCII so that its 16 characters give 16 bytes, an AES-128 key.
        val keySpec = SecretKeySpec(AesCrypto.padToLength(key, 16).toByteArray(StandardCharsets.UTF_8), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // Sixteen 0x01 bytes, one AES block; encryption and decryption must use the same IV.
        cipher.init(mode, keySpec, IvParameterSpec(ByteArray(16) { 0x1 }))
        return cipher
    }

    companion object {
        // Key of the protocol for bodies sent before a client key exists; the stand-in server
        // (stubs/server) holds the same value.
        private const val PROTOCOL_KEY = "q7Vn2LcR8wYx4KpD"

        /**
         * Changing this name makes the stored key unreachable, and every value encoded with it
         * undecodable.
         */
        private const val LOCAL_KEY_PREF = "cliper_local_key"
        private const val KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

        /**
         * The device-local key: 16 random characters made on first use and kept in the app's
         * preferences, so values encoded on this device decode only here.
         */
        @Synchronized
        private fun localKey(ctx: Context): String {
            val stored = PreferenceHelper.getString(ctx, LOCAL_KEY_PREF)
            if (stored != null) {
                return stored
            }
            // 62 characters drawn 16 times gives 62^16, about 4.8 × 10^28 possible keys.
            val random = SecureRandom()
            val key = StringBuilder()
            for (i in 0..15) {
                key.append(KEY_CHARS[random.nextInt(KEY_CHARS.length)])
            }
            // Stored before returning, so every later call reads back this same key.
            PreferenceHelper.putString(ctx, LOCAL_KEY_PREF, key.toString())
            return key.toString()
        }
    }
}
