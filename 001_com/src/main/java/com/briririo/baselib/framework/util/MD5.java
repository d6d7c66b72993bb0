/*
 * Hashes a string's bytes, in the platform default charset, with MD5 and returns the digest as 32
 * uppercase hex characters.
 */
package com.briririo.baselib.framework.util;

import java.security.MessageDigest;

/**
 * MD5 <BR>
 */
public final class MD5 {
	private MD5() {
	}

	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

	/** returns the input unchanged if hashing fails */
	public static String getMD5(String message) {
		String digest = message;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(message.getBytes());

			byte[] byteArray = md.digest();

			char[] resultCharArray = new char[byteArray.length * 2];
			int index = 0;
			for (byte b : byteArray) {
				// b is sign-extended to an int before the shift, so the mask keeps only the high
				// nibble: 0xA3 gives 'A' here and '3' on the next line.
				resultCharArray[index++] = HEX_DIGITS[b >>> 4 & 0xf];
				resultCharArray[index++] = HEX_DIGITS[b & 0xf];
			}
			digest = new String(resultCharArray);
		} catch (Exception e) {
		}
		return digest;
	}
	
	public static void main(String[] args) {
		new MD5();
		System.out.println(getMD5("user@mail.example"  ));
	}
}
