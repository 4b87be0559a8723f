// Stand-in for the Baidu speech synthesis SDK's response chunk (com.baidu.speechsynthesizer.playback),
// written from its callers in this tree.
package com.baidu.speechsynthesizer.playback;

public class SynthesisResponse {
	public Integer errNo;
	public String errMsg;
	public String sn;
	public int index;
	public int percent;
	public byte[] data;
}
