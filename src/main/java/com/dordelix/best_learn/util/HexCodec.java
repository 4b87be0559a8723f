/*
 * Converts each byte to two lower-case hex digits, and back.
 */
package com.dordelix.best_learn.util;

/**
 * 字节与十六进制文字互转（小写）
 */
public class HexCodec {

	private static final char[] DIGITS = "0123456789abcdef".toCharArray();

	public static String bytesToHex(byte[] bytes) {
		char[] chars = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			// The mask undoes sign extension: byte 0xAB shifts to -6, and & 0x0f gives 10, so the
			// pair is 'a' then 'b'.
			chars[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0f];
			chars[i * 2 + 1] = DIGITS[bytes[i] & 0x0f];
		}
		return new String(chars);
	}

	/**
	 * 奇数长度时忽略最后一个字符
	 */
	public static byte[] hexToBytes(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			// parseInt also accepts upper case. 'ff' gives 255, which the cast turns into -1.
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}
}
