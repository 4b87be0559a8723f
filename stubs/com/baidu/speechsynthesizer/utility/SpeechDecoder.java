// Stand-in for the Baidu speech synthesis SDK's audio decoder (com.baidu.speechsynthesizer.utility), written
// from its callers in this tree. The real decoder is native; the stand-in has none and reports an error.
package com.baidu.speechsynthesizer.utility;

public class SpeechDecoder {
	/** Returns -1: no decoder. */
	public int decode(byte[] in, int length, short[] out, int[] outSize, int capacity, int flag) {
		outSize[0] = 0;
		return -1;
	}
}
