// Stand-in for the Baidu speech synthesis SDK's byte helpers (com.baidu.speechsynthesizer.utility), written
// from its callers in this tree.
package com.baidu.speechsynthesizer.utility;

import java.util.UUID;

public class ByteArrayUtils {
	/** The first index at or after from where pattern occurs in data, or -1. */
	public static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** The bytes from start (inclusive) to end (exclusive). */
	public static byte[] subArray(byte[] data, int start, int end) {
		byte[] sub = new byte[end - start];
		System.arraycopy(data, start, sub, 0, sub.length);
		return sub;
	}

	public static String newSessionId() {
		return UUID.randomUUID().toString();
	}

	/** 16-bit samples as little-endian bytes. */
	public static byte[] toByteArray(short[] samples) {
		byte[] bytes = new byte[samples.length * 2];
		for (int i = 0; i < samples.length; i++) {
			bytes[2 * i] = (byte) samples[i];
			bytes[2 * i + 1] = (byte) (samples[i] >> 8);
		}
		return bytes;
	}
}
