package de.rendavia.mobileshop.ticketkauf.mticket.common;

import java.io.UnsupportedEncodingException;

/**
 * Helper for transformations from bytes to hex.
 */
public class HexUtil {
	/**
	 * Contains all hex digits in right order. Is used for fast byte to hex conversion.
	 */
	private final static byte[] HEX_DIGITS = {
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	/**
	 * Do never instantiate the class externally.
	 */
	private HexUtil() {
	}

	/**
	 * Is used to convert a byte array into a string that contains only the hex values in lower case.
	 *
	 * @param bytes which should converted
	 * @return the string made of the hex values of the given byte array
	 */
	public static String toHex(byte[] bytes) {
		// Two lowercase hex characters per byte; {0x0F, (byte) 0xA0} gives "0fa0". A null array
		// throws NullPointerException.
		byte[] ret = new byte[2 * bytes.length];

		int i = 0;
		for (byte b : bytes) {
			// Masking with 0xFF before the shift stops negative bytes from sign-extending, so
			// (byte) 0xA0 maps to index 10, 'a'.
			ret[i++] = HEX_DIGITS[(b & 0xFF) >>> 4];
			ret[i++] = HEX_DIGITS[b & 0x0F];
		}

		try {
			// UTF-8 is a charset every Java platform must support, so the catch branch does not
			// run in practice.
			return new String(ret, "UTF-8");
		} catch (final UnsupportedEncodingException e) {
			LogCat.stackTrace("b", e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Converts a string of hex digits (either case, even length) into its bytes.
	 *
	 * @param hex the hex digits, e.g. "0fa0"
	 * @return the bytes, e.g. {0x0F, (byte) 0xA0}
	 */
	public static byte[] fromHex(String hex) {
		byte[] ret = new byte[hex.length() / 2];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4) + Character.digit(hex.charAt(2 * i + 1), 16));
		}
		return ret;
	}
}
