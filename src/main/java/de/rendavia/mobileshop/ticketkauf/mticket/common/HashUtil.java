package de.rendavia.mobileshop.ticketkauf.mticket.common;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utility class for calculating hash values.
 * <p>
 * Currently supports:
 * <ul>
 * <li>HMAC using SHA-512
 * <li>SHA-1
 * </ul>
 */
public class HashUtil {

	private static final String TAG = "f";

	/**
	 * Utility class, do not instantiate it.
	 */
	private HashUtil() {
	}

	/**
	 * Calculates a HMAC for the given data with the given key and the
	 * SHA-512 algorithm and returns it as string.
	 *
	 * @param data string data what should be hashed
	 * @param key  string key for this method call
	 * @return HMAC as String
	 */
	public static String hmacSha512(String data, String key) {
		try {
			// Uses the platform default charset, which on Android is UTF-8. The same applies to
			// data below.
			byte[] keyBytes = key.getBytes();
			// An empty key makes SecretKeySpec throw IllegalArgumentException, which ends in the
			// empty result.
			SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "HmacSHA512");

			Mac mac = Mac.getInstance("HmacSHA512");
			mac.init(secretKeySpec);

			// Create hashed data byte array
			byte[] hmacBytes = mac.doFinal(data.getBytes());

			// A 64-byte MAC gives 128 hex characters.
			return HexUtil.toHex(hmacBytes);
		} catch (IllegalArgumentException e) {
			LogCat.e(TAG, "IllegalArgumentException in getHmacSha512(): " + e.getMessage());
		} catch (NoSuchAlgorithmException e) {
			LogCat.e(TAG, "NoSuchAlgorithmException in getHmacSha512(): " + e.getMessage());
		} catch (InvalidKeyException e) {
			LogCat.e(TAG, "InvalidKeyException in getHmacSha512(): " + e.getMessage());
		} catch (IllegalStateException e) {
			LogCat.e(TAG, "IllegalStateException in getHmacSha512(): " + e.getMessage());
		}
		// Every caught failure returns an empty string. A null data or key is not caught and
		// throws NullPointerException.
		return "";
	}

	/**
	 * Calculates a SHA-1 hash for the given data and returns it as string.
	 *
	 * @param data string data what should be hashed
	 * @return SHA-1 hash as String
	 */
	public static String sha1(String data) {
		String sha1 = "";
		MessageDigest digest;
		try {
			digest = java.security.MessageDigest.getInstance("SHA-1");
			digest.update(data.getBytes());
			// A 20-byte digest gives 40 hex characters. On failure the result stays empty.
			sha1 = HexUtil.toHex(digest.digest());
		} catch (NoSuchAlgorithmException e) {
			LogCat.e(TAG, "NoSuchAlgorithmException in getSha1(): " + e.getMessage());
		}

		return sha1;
	}
}
