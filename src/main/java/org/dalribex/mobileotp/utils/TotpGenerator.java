package org.dalribex.mobileotp.utils;

import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TotpGenerator {

	/*
	 * Total OTP length is 8 digits, so generated OTP is fitted to this number(100000000).
	 */
	private static final int RETURN_DIGITS = 100000000;

	/*
	 * According to the specific interval, new OTP is generated. This interval is calculated in milliseconds.
	 */
	private static final long INTERVAL = 30000L;
	/*
	 * If any mathematical error happened during calculation, OTP would be 0(zero).
	 */
	private static final String ERROR_CODE = "000000";


	/***
	 * Generates OTP according to user's secret key and specified counter value.
	 *
	 * @param secretKey           User's specific key which is stored on device.
	 * @param correctionImplement The constant correction that shall be applied to device's current time.
	 * @return OTP string in '8-digit char array' type.
	 */
	public static String generateOtp(String secretKey, Long correctionImplement) {

		// Example: a time of 60,000 ms with no correction gives counter 2. The counter changes
		// every 30 seconds.
		final long generatedInterval = (System.currentTimeMillis() + correctionImplement) / INTERVAL;
		try {
			// getBytes uses the platform default charset, so the key bytes depend on it for
			// non-ASCII keys.
			return computeHotp(secretKey.getBytes(), generatedInterval);
		} catch (Exception e) {
			/*
			 * In case of mathematical error, OTP is returned zero.
			 */
			return ERROR_CODE;
		}
	}


	/***
	 * Implementation of HMAC-SHA256 mathematical model.
	 *
	 * @param secretKey User's secret key.
	 * @param counter   This is a dynamic value which is generated based on time and specified 'interval'
	 *                  that is defined in {@link #INTERVAL} parameter.
	 * @return OTP in '8-digit char array' type.
	 * @throws Exception In case the algorithm for OTP generation is not available or the
	 *                   secret key needed for HMAC operation is invalid.
	 */
	private static String computeHotp(byte[] secretKey, long counter) throws Exception {

		// specifies the algorithm used for generating OTP
		final Mac hmacSha256;

		// Throws if the algorithm is unavailable. generateOtp turns that into ERROR_CODE.
		hmacSha256 = Mac.getInstance("HmacSha256");

		// secret key generation needed for HMAC-SHA256 mathematical model.
		final SecretKeySpec keySpec = new SecretKeySpec(secretKey, "HmacSha256");

		// Throws for an unusable key, which is also caught by the caller.
		hmacSha256.init(keySpec);

		final byte[] allMessageDigestBytes = hmacSha256.doFinal(toBytes(counter));
		/*
		 * message digest for HMAC-SHA256 mathematical model is 256 bit which means
		 * 32 bytes of data.
		 */
		final byte defaultMessageDigestBytesLength = 32;

		/*
		 * number of bits in a byte, used for shifting the digest bytes.
		 */
		final byte bitsWhichShouldBeTruncated = 8;

		// The low 4 bits of the last byte give an offset from 0 to 15. Reading 4 bytes from there
		// ends at index 18 at most, inside the 32-byte digest.
		final byte offset = (byte) (allMessageDigestBytes[defaultMessageDigestBytesLength - 1] & 0xf);

		// Masking the first byte with 0x7f clears the sign bit, so binary is never negative and
		// the modulo stays non-negative.
		final int binary = (allMessageDigestBytes[offset] & 0x7f) << bitsWhichShouldBeTruncated * 3 | (allMessageDigestBytes[offset + 1] & 0xff) << bitsWhichShouldBeTruncated * 2 | (allMessageDigestBytes[offset + 2] & 0xff) << bitsWhichShouldBeTruncated | (allMessageDigestBytes[offset + 3] & 0xff);

		// Zero-padded to 8 digits. Locale.US keeps ASCII digits whatever the device locale. For
		// example, 12345 becomes "00012345".
		return String.format(Locale.US, "%08d", binary % RETURN_DIGITS);
	}


	/***
	 * Converts the counter to its 8-byte big endian representation.
	 * @param number counter which should be converted.
	 * @return converted value its representation includes 8 bytes.
	 */
	private static byte[] toBytes(long number) {

		/*
		 * Since OTP should be generated in Big endian pattern, byte array representation
		 * of current time should also be in Big endian pattern.
		 */
		final byte[] result = new byte[8];

		// Fills from the last index backwards, so the most significant byte ends up first (big
		// endian). Counter 2 gives seven zero bytes followed by 0x02.
		for (int i = result.length - 1; i >= 0; i--) {
			// reading the bits from least significant and generating
			// byte array with 8 byte length.
			result[i] = (byte) (number & 0xFFL);
			// The signed shift matters only for negative counters, which the loop still encodes in
			// 8 bytes.
			number >>= Byte.SIZE;
		}
		return result;
	}
}
