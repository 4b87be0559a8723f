/*
 * Holds string helpers and a keyed stream cipher that turns a string into a printable token.
 * encrypt hands its input to crypt, which derives sub-keys with md5Hex and substring and prefixes
 * a 4-character salt from randomString. It then encrypts with rc4Xor, which builds its starting
 * state through initKeyState. Decode mode reverses these steps and checks an embedded MD5 fragment
 * before returning the text. The methods share no state, and each cipher call rebuilds its key
 * schedule from scratch.
 */
package com.dordelix.best_learn.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

public class CryptoUtil {
	// A negative len takes the chars before start; the result is clamped to the end of str
	public static String substring(String str, int start, int len) {
		// On "abcdef", start 2 and len 3 give "cde". Start 4 and len -2 set begin to 2 and len to
		// 2, giving "cd". A negative start counts from index 0, so start -2 and len 5 give "abc".
		int begin = 0;
		if (start < 0) {
			if (len < 0) {
				return "";
			}

			if (start + len <= 0) {
				return "";
			}

			len = start + len;
		} else {
			if (len < 0) {
				if (start - len * -1 >= 0) {
					begin = start - len * -1;
					len = len * -1;
				} else {
					len = start;
				}
			} else {
				begin = start;
			}

			if (begin > str.length()) {
				return "";
			}
		}

		// Clamp so begin + len never passes the end: "abc" with start 1 and len 10 gives "bc".
		if (str.length() - begin < len)
			len = str.length() - begin;
		return str.substring(begin, begin + len);
	}

	/**
	 * Passing the full length as len and letting substring clamp it returns everything from start
	 * onward.
	 */
	public static String substringFrom(String str, int start) {
		return substring(str, start, str.length());
	}

	/**
	 * Builds the key-scheduling permutation. s starts as the identity, then each position is
	 * swapped with one picked by a running sum of state values and key bytes, which repeat
	 * cyclically. An empty key throws ArithmeticException from i % key.length.
	 */
	private static byte[] initKeyState(byte[] key, int array_len) {
		byte[] s = new byte[array_len];// State Array
		byte temp;

		// Initialize State array
		for (int i = 0; i < array_len; i++) {
			s[i] = (byte) i;
		}

		int j = 0;
		for (int i = 0; i < array_len; i++) {
			// (s[i] + 256) % 256 reads the signed state byte as a value from 0 to 255.
			j = (j + (s[i] + 256) % 256 + key[i % key.length]) % array_len;
			temp = s[i];
			s[i] = s[j];
			s[j] = temp;
		}

		return s;
	}

	/**
	 * Picks each character independently from 35 symbols: the lowercase letters without 'i', plus
	 * the digits. A length of zero or less gives an empty string.
	 */
	public static String randomString(int length) {
		char[] stringchar = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j',
				'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
				'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7',
				'8', '9' };

		int charlength = stringchar.length;
		String keystr = "";
		Random random = new SecureRandom();
		for (int i = 0; i < length; i++) {
			int pos = Math.abs(random.nextInt(charlength));
			keystr = keystr + stringchar[pos];
		}

		return keystr;
	}

	public enum CipherMode {
		Encode, Decode
	}

	public static String encrypt(String aInputString, String aKey) {
		return crypt(aInputString, aKey, CipherMode.Encode, 0);
	}

	/**
	 * Returns an empty string for a null input or key, or when any step throws. A decode that
	 * fails its check returns "2".
	 */
	@SuppressWarnings("unused")
	private static String crypt(String aInputString, String aKey,
			CipherMode aCipherMode, int cryptLength) {
		String result = "";
		if (aInputString == null || aKey == null) {
			return result;
		}

		// set initialize values
		try {
			// keya hashes the first 16 hex digits of MD5(key) and keyb the last 16. keyb
			// authenticates the text, and keya joined with the MD5 of keya + keyc forms the
			// 64-character cipher key keyd.
			String akeyMd5 = md5Hex(aKey);
			String keya = md5Hex(substring(akeyMd5, 0, 16));
			String keyb = md5Hex(substring(akeyMd5, 16, 16));
			String keyc = "";
			if (aCipherMode == CipherMode.Decode) {
				// The first four characters of a token are the salt that encode mode wrote there.
				keyc = substring(aInputString, 0, 4);
			} else {
				keyc = randomString(4);
			}

			System.out.println("keyC" + keyc);
			String keyd = keya + md5Hex(keya + keyc);

			// The rest of the token is hex-decoded and XORed back. Characters 10 to 25 must equal
			// the first 16 hex digits of MD5(plaintext + keyb), and the plaintext starts at index
			// 26.
			if (aCipherMode == CipherMode.Decode) {
				byte[] tResult = HexCodec.hexToBytes(substringFrom(
						aInputString, 4));
				// rc4
				String tCiphertext = new String(rc4Xor(tResult, keyd));
				if (substring(tCiphertext, 10, 16).equals(
						substring(md5Hex(substringFrom(tCiphertext, 26) + keyb),
								0, 16))) {
					return substringFrom(tCiphertext, 26);
				}

				// retry with restored padding
				tResult = HexCodec.hexToBytes(substringFrom(aInputString
						+ "=", 4));
				// This attempt and the next decode the token with "=" and then "==" appended. The
				// first attempt that passes the check is the one returned.
				tCiphertext = new String(rc4Xor(tResult, keyd));
				if (substring(tCiphertext, 10, 16).equals(
						substring(md5Hex(substringFrom(tCiphertext, 26) + keyb),
								0, 16))) {
					return substringFrom(tCiphertext, 26);
				}

				tResult = HexCodec.hexToBytes(substringFrom(aInputString
						+ "==", 4));
				tCiphertext = new String(rc4Xor(tResult, keyd));
				if (substring(tCiphertext, 10, 16).equals(
						substring(md5Hex(substringFrom(tCiphertext, 26) + keyb),
								0, 16))) {
					return substringFrom(tCiphertext, 26);
				}

				return "2";
			} else {
				// Before encryption the layout is ten '0' characters, then 16 hex digits of
				// MD5(input + keyb), then the input in GBK. So "ab" becomes 28 bytes, and the
				// token is keyc followed by the hex of those encrypted bytes.
				String aa = md5Hex(aInputString + keyb);
				byte[] cc = ("0000000000" + substring(aa, 0, 16) + aInputString)
						.getBytes("GBK");
				byte[] tCyrpttext = rc4Xor(cc, keyd);
				result = keyc + HexCodec.bytesToHex(tCyrpttext);
			}
		} catch (Exception ex) {
		}

		return result;
	}

	/**
	 * Runs the keystream from a fresh initKeyState of the key and XORs it into each byte. The
	 * output has the input's length, and applying the method twice with the same key restores the
	 * input. A null input or key returns null.
	 */
	private static byte[] rc4Xor(byte[] aInput, String key) {
		if (aInput == null || key == null) {
			return null;
		}

		// Initialization
		int i = 0, j = 0, crypt_int = 0;
		byte temp = 0;
		byte[] crypt = new byte[aInput.length];
		byte[] s = initKeyState(key.getBytes(), 256);

		// Encryption
		for (i = 0; i < aInput.length; i++) {
			j++;
			j %= s.length;
			// j advances by one and crypt_int accumulates state values, both wrapping at the state
			// length of 256.
			crypt_int = (crypt_int + toUnsigned(s[j])) % s.length;

			byte tempi = s[j];
			s[j] = s[crypt_int];
			s[crypt_int] = tempi;

			temp = (byte) toUnsigned(s[((toUnsigned(s[j]) + toUnsigned(s[crypt_int])) % s.length)]);

			// Encryption
			crypt[i] = (byte) (aInput[i] ^ temp);
		}

		return crypt;
	}

	/**
	 * Hashes the platform-default bytes of the string and writes each digest byte as two lowercase
	 * hex digits, for 32 characters. If MD5 cannot be obtained, the result is empty.
	 */
	public static String md5Hex(String container) {
		StringBuffer stringBuffer = new StringBuffer();
		byte[] byteArray = container.getBytes();
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			byte[] md5Bytes = messageDigest.digest(byteArray);

			for (int i = 0; i < md5Bytes.length; i++) {
				// Masking with 0xFF keeps negative bytes from expanding into eight hex digits;
				// values below 0x10 get a leading 0 next.
				String str = Integer.toHexString(0xFF & md5Bytes[i]);
				if (str.length() == 1) {
					str = "0" + str;
				}

				stringBuffer.append(str);
			}
		} catch (NoSuchAlgorithmException e) {
		}

		return stringBuffer.toString();
	}

	/**
	 * Maps a signed byte to the range 0 to 255: -1 gives 255, and 5 stays 5.
	 */
	public static int toUnsigned(byte byteVal) {
		return (byteVal + 256) % 256;
	}
}
