// Stand-in for the Baidu object storage part tag (com.baidubce.services.bos.model), written from its callers
// in this app.
package com.baidubce.services.bos.model;

public class PartETag {
	private final int partNumber;

	public PartETag(int partNumber, String eTag) {
		this.partNumber = partNumber;
	}

	public int getPartNumber() {
		return partNumber;
	}
}
